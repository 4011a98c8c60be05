/*
 * Collects an after-sale request for the order items passed in the "list" extra and posts it to
 * RETURNORDERSAVE. initView works out the refundable maximum, puts it in the amount field and sets
 * up the picture grid. The grid is backed by pics, whose trailing null is the add button.
 * onActivityResult inserts picked images before that slot and trims the list to MAX_PICS. On
 * submit, onViewClicked checks the reason and the amount. submit then builds the JSON body,
 * reading each picked image as Base64, and on success opens ReturnListActivity and finishes.
 */
package com.briterel.heshanghui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Base64;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.MultiItemTypeAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.imageloader.GlideImageLoader;
import com.briterel.heshanghui.model.OrderDetailModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.SomeUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 申请售后：type 2 仅退款，3 退货退款。选原因、填金额（最多为所选商品金额，整单全退时加运费）、说明和
 * 最多 3 张凭证图片（随申请以 Base64 提交）后提交，成功后进入售后记录。
 */
public class ApplyReturnActivity extends BaseTitleActivity {
    /**
     * Request code that onActivityResult matches to recognise the image picker's reply.
     */
    private static final int PICK_IMAGE = 1;
    /**
     * Cap on the size of pics including the add slot. Once three images are in, the null slot is
     * dropped, so no fourth can be added.
     */
    private static final int MAX_PICS = 3;
    /**
     * Fixed reason choices. The chosen text is shown in tvWhy and later sent as "Reason" exactly
     * as written.
     */
    private static final String[] REASONS = {"不想要了", "商品与描述不符", "质量问题", "发错货/漏发", "其他"};

    ImageView imgPro;
    TextView tvProName;
    TextView tvSkuName;
    RecyclerView recyclerPro;
    TextView tvWhy;
    EditText edtInfo;
    RecyclerView recyclerImg;
    TextView tvSumbit;
    LinearLayout llOnePro;
    EditText edtPrice;

    private List<OrderDetailModel> list;
    /**
     * Refund cap summed in initView. It is also shown in the field hint and in the over-limit
     * message.
     */
    private float maxPrice;
    /**
     * 已选的凭证图片，不满 MAX_PICS 张时末尾的 null 是添加按钮
     */
    private final List<Uri> pics = new ArrayList<>();
    /**
     * Kept as a field so the click handler and onActivityResult can both call notifyDataSetChanged
     * after changing pics.
     */
    private CommonAdapter<Uri> picAdapter;

    /**
     * 未发货的订单由选择商品页直接进入：仅退款
     */
    public static void startToMe(Context context, List<OrderDetailModel> list, String orderID, int type, boolean allSelected, float _expressamount) {
        // Passes a null title, so initView falls back to the default refund-only title.
        startToMe(context, list, orderID, type, null, allSelected, _expressamount);
    }

    /**
     * The list travels as a Serializable extra and is read back with getSerializableExtra. "type"
     * is later sent as ReturnType and defaults to 2 when it is absent.
     */
    public static void startToMe(Context context, List<OrderDetailModel> list, String orderID, int type, String title, boolean allSelected, float _expressamount) {
        context.startActivity(new Intent(context, ApplyReturnActivity.class)
                .putExtra("list", (Serializable) list)
                .putExtra("orderID", orderID)
                .putExtra("type", type)
                .putExtra("title", title)
                .putExtra("allSelected", allSelected)
                .putExtra("_expressamount", _expressamount));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_return;
    }

    @Override
    protected void initView() {
        String title = getIntent().getStringExtra("title");
        mTvTitle.setText(title == null ? "我要退款(无需退货)" : title);
        list = (List<OrderDetailModel>) getIntent().getSerializableExtra("list");
        // One item gets the single-product header. Several items get a list built by
        // OrderDetailActivity.itemAdapter, and the other view is hidden.
        if (list.size() == 1) {
            recyclerPro.setVisibility(View.GONE);
            GlideImageLoader.getInstance().displayImage(this, list.get(0)._productpic, imgPro, true, 3);
            tvProName.setText(list.get(0)._productname);
            tvSkuName.setText(list.get(0)._skuname);
        } else {
            llOnePro.setVisibility(View.GONE);
            recyclerPro.setLayoutManager(new LinearLayoutManager(this));
            recyclerPro.setAdapter(OrderDetailActivity.itemAdapter(this, list));
        }
        // Example: items at 12.5 x 2 and 3 x 1 give 28. With allSelected and an express amount of
        // 6, the cap becomes 34.
        for (OrderDetailModel model : list) maxPrice += model._price * model.selectCount;
        // 整单全退时运费一并退还
        if (getIntent().getBooleanExtra("allSelected", false))
            maxPrice += getIntent().getFloatExtra("_expressamount", 0f);
        edtPrice.setText(SomeUtil.killzero(maxPrice));
        edtPrice.setHint("最多可退￥" + SomeUtil.killzero(maxPrice));
        initPics();
    }

    private void initPics() {
        // Seeds the add slot, so the grid starts with only the add button.
        pics.add(null);
        picAdapter = new CommonAdapter<Uri>(this, R.layout.item_goodthing, pics) {
            @Override
            protected void convert(ViewHolder holder, Uri uri, int position) {
                ImageView imageView = holder.getView(R.id.img_good_thing);
                if (uri == null) imageView.setImageResource(android.R.drawable.ic_input_add);
                else imageView.setImageURI(uri);
            }
        };
        picAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Tapping the add slot opens the system content picker for images. Tapping a
                // picked image removes it instead.
                if (pics.get(position) == null) {
                    startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE);
                    return;
                }
                pics.remove(position);
                // Removing from a full list such as [a, b, c] leaves an image last, so the add
                // slot is appended back. If the slot is already there it stays the only null.
                if (pics.get(pics.size() - 1) != null) pics.add(null);
                picAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recyclerImg.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerImg.setAdapter(picAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled picks and replies that carry no content URI.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // Inserting at size - 1 keeps the add slot last. Example: [a, null] becomes [a, b,
            // null]. A third image makes [a, b, c, null]; that is size 4, above MAX_PICS, so index
            // 3, the add slot, is removed.
            pics.add(pics.size() - 1, data.getData());
            if (pics.size() > MAX_PICS) pics.remove(MAX_PICS);
            picAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Reads the whole image into memory through the content resolver. Returns it Base64-encoded
     * with NO_WRAP, so the string has no line breaks, which is the form each Pics entry takes.
     */
    private String readBase64(Uri uri) throws IOException {
        InputStream in = getContentResolver().openInputStream(uri);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        in.close();
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_why:
                new AlertDialog.Builder(this).setTitle("退款原因").setItems(REASONS, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        tvWhy.setText(REASONS[which]);
                    }
                }).show();
                break;
            case R.id.tv_sumbit:
                // Checks run in order: a reason was chosen, the amount is a positive decimal, and
                // the amount is within maxPrice. Only the first failure is shown.
                String price = edtPrice.getText().toString().trim();
                if (tvWhy.getText().length() == 0) {
                    displayMessage("请选择退款原因");
                } else if (!SomeUtil.isNumberDecimal(price) || Float.parseFloat(price) <= 0) {
                    displayMessage("请输入退款金额");
                } else if (Float.parseFloat(price) > maxPrice + 0.001f) {
                    displayMessage("退款金额不能超过￥" + SomeUtil.killzero(maxPrice));
                } else {
                    submit(Float.parseFloat(price));
                }
                break;
        }
    }

    private void submit(float price) {
        // ReturnOrderSaveDetailJson holds one entry per item, with its detail id and selected
        // return quantity. OrderID, ReturnType, Reason, Remark, Amount and Pics sit beside it.
        JSONObject object = new JSONObject();
        try {
            JSONArray array = new JSONArray();
            for (OrderDetailModel model : list) {
                array.put(new JSONObject().put("DetailId", model._detailid).put("ReturnQty", model.selectCount));
            }
            object.put("ReturnOrderSaveDetailJson", array);
            object.put("OrderID", getIntent().getStringExtra("orderID"));
            object.put("ReturnType", getIntent().getIntExtra("type", 2));
            object.put("Reason", tvWhy.getText().toString());
            object.put("Remark", edtInfo.getText().toString().trim());
            object.put("Amount", price);
            JSONArray images = new JSONArray();
            // Skips the null add slot. Each image is read here, before the request starts.
            for (Uri uri : pics) if (uri != null) images.put(readBase64(uri));
            object.put("Pics", images);
        } catch (JSONException | IOException e) {
            e.printStackTrace();
        }
        dialogShow();
        // The body is the JSON text itself, unlike the other pages here that upload a map.
        new NewNetRequest().upLoadData(NEWURLAPI.RETURNORDERSAVE, object.toString(), new NewNetRequest.OnUploadListener() {
            @Override
            public void success(String msg) {
                dialogDismiss();
                displayMessage(msg);
                // On success the user lands on the after-sale record list and this page closes, so
                // Back does not return to the filled form.
                startActivity(new Intent(ApplyReturnActivity.this, ReturnListActivity.class));
                finish();
            }

            @Override
            public void login(String msg) {
                dialogDismiss();
                displayMessage(msg);
                // When login has expired, the message is shown and the user is sent to log in.
                gotoLogin();
            }

            @Override
            public void fail(String msg) {
                dialogDismiss();
                displayMessage(msg);
            }
        });
    }
}
