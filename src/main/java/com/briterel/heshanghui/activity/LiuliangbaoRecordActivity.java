/*
 * Lists a user's purchase records in one recycler view, using one of two row models. initView
 * reads the "type" extra, initAdapter builds only the adapter for that type on the shared
 * recycler, and then one of two network requests fetches the records. Each success callback clears
 * the matching list (dataList1 for type 0, dataList2 otherwise) and refreshes its adapter, so the
 * type tests in the callbacks must agree with the one in initAdapter. recycler and emptyview have
 * to be bound before initView runs, since initAdapter uses both straight away.
 */
package com.briterel.heshanghui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.MultiItemTypeAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.LiuliangkaConstant;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.model.LiuliangKaHisModel;
import com.briterel.heshanghui.model.LiuliangbaoHisBean;
import com.briterel.heshanghui.model.kotlin.ConsumptionList;
import com.briterel.heshanghui.model.kotlin.ConsumptionModel;
import com.briterel.heshanghui.myhttp.CardRequest;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.LD_PreferencesUtil;
import com.briterel.heshanghui.util.LoginInfoUtil;
import com.briterel.heshanghui.util.SomeUtil;
import com.briterel.heshanghui.view.LD_EmptyRecycleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class LiuliangbaoRecordActivity extends BaseTitleActivity {

    /**
     * Set by LiuliangbaoRecordActivity_ViewBinding and reset to null by its unbind.
     */
    LD_EmptyRecycleView recycler;
    RelativeLayout emptyview;

    /**
     * Rows for type 0 only; filled by requestCard and shown through adapter.
     */
    private List<LiuliangbaoHisBean> dataList1 = new ArrayList<>();
    CommonAdapter<LiuliangbaoHisBean> adapter;
    /**
     * Rows for every other type; filled by either request and shown through adapter2.
     */
    private List<LiuliangKaHisModel> dataList2 = new ArrayList<>();
    CommonAdapter<LiuliangKaHisModel> adapter2;
    /**
     * Stays -1 until initView reads the extra; 0 selects the flow-box list and adapter.
     */
    int type = -1;

    @Override
    protected void initView() {
        mTvTitle.setText("购买记录");
        // Has to be read before initAdapter, which branches on it. It is -1 when the extra is
        // absent, and then the records are shown as type 1's.
        type = getIntent().getIntExtra("type", -1);
        initAdapter();
        // Flow-box records (type 0) and card type 0 use the signed QUERYRECORDS request. Any
        // other value uses EcQueryRecordsApi, keyed by Iccid.
        if (type == 0 || LoginInfoUtil.getCardType() == 0) {
            requestCard();
        }else {
            requestNewCard();
        }

    }

    //converts consumption records into history rows
    private void showConsumptionRecords(ArrayList<ConsumptionModel> list) {
        // Replaces the rows and never appends, so a repeated response shows each record once.
        // Relies on adapter2, which initAdapter creates for every type but 0.
        dataList2.clear();
        // Each ConsumptionModel becomes one row of name, price and time, and the price is turned
        // into text by string concatenation.
        for (int i = 0; i < list.size(); i++) {
            String name = list.get(i).getContent();
            String price = list.get(i).getPrice()+"";
            String date = list.get(i).getShijian();
            dataList2.add(new LiuliangKaHisModel(name,price,date));
        }
        // One refresh after the whole loop, not one per row.
        adapter2.notifyDataSetChanged();
    }

    private void requestNewCard() {
        CardRequest cardRequest = new CardRequest();
        HashMap<String, Object> map = new HashMap<>();
        // The card is named by the stored "phoneNum" preference, or by an empty string if none is
        // saved.
        map.put("Iccid", LD_PreferencesUtil.getStringData("phoneNum",""));
        cardRequest.queryModel("Transfer/EcQueryRecordsApi",map, ConsumptionList.class,new CardRequest.OnModelListener<ConsumptionList>(){
            @Override
            public void onSuccess(ConsumptionList data, String message) {
                dialogDismiss();
                showConsumptionRecords(data.getList());
            }

            @Override
            public void onFail(String message) {
                dialogDismiss();
                // On failure the message is shown and the rows already on screen stay.
                displayMessage(message);
            }
        });
    }


    /**
     * Creates only one of adapter and adapter2, and the other stays null, so any code that
     * refreshes a list has to use the same type test.
     */
    private void initAdapter() {
        if (type == 0) {
            adapter = new CommonAdapter<LiuliangbaoHisBean>(this, R.layout.recycleitem_record, dataList1) {
                @Override
                protected void convert(ViewHolder holder, LiuliangbaoHisBean liuliangbaoModel, int position) {
                    holder.setText(R.id.recycler_record_name, liuliangbaoModel.tcName);
                    holder.setText(R.id.recycler_record_data, liuliangbaoModel.chargeTime);
                    // The price is shown after a "￥" sign, and the status cell gets the same fixed
                    // text whatever the record.
                    holder.setText(R.id.recycler_record_money, "￥" + liuliangbaoModel.tc_price);
                    holder.setText(R.id.recycler_record_stale, "交易完成");
                }
            };
            // A click does nothing and a long click returns false, so the long press is not
            // consumed.
            adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
            recycler.setAdapter(adapter);
        } else {
            adapter2 = new CommonAdapter<LiuliangKaHisModel>(this, R.layout.recycleitem_record, dataList2) {
                @Override
                protected void convert(ViewHolder holder, LiuliangKaHisModel liuliangKaHisModel, int position) {
                    holder.setText(R.id.recycler_record_name, liuliangKaHisModel.tc_name);
                    holder.setText(R.id.recycler_record_data, liuliangKaHisModel.shijian);
                    holder.setText(R.id.recycler_record_money, "￥" + liuliangKaHisModel.tc_price);
                    holder.setText(R.id.recycler_record_stale, "交易完成");
                }
            };
            adapter2.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
            recycler.setAdapter(adapter2);
        }

        // The layout manager and empty view are set for every type.
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setEmptyView(emptyview);
    }

    /**
     * Sends a signed, timestamped request for the records of a flow box (type 0) or a card, and
     * shows the waiting dialog that every callback closes.
     */
    private void requestCard() {
        NewNetRequest newNetRequest = new NewNetRequest();
        dialogShow();
        Map<String, Object> map = new HashMap<>();
        // A flow box's records are asked for by its ssid.
        String phoneNum = LD_PreferencesUtil.getStringData(type == 0 ? "ssid" : "phoneNum", "");
        map.put("phoneNum", phoneNum);
        // Seconds, not milliseconds: 1,700,000,000,123 ms becomes 1,700,000,000, and the same
        // value goes into both the body and the sign.
        long timeStamp = System.currentTimeMillis()/1000;
        map.put("timeStamp",timeStamp);
        //sign = MD5(phone number + timestamp + key)
        map.put("sign", SomeUtil.getMD5ofStr(phoneNum + timeStamp + LiuliangkaConstant.MD5KEY));
        // The body is the JSON text of phoneNum, timeStamp and sign, and queryList reads the
        // "list" field of the reply as LiuliangKaHisModel rows.
        JSONObject jsonObject = new JSONObject(map);
        newNetRequest.queryList(NEWURLAPI.QUERYRECORDS,LiuliangKaHisModel.class,"list",
                jsonObject.toString(), new NewNetRequest.OnQueryListListener2<LiuliangKaHisModel>() {
                    @Override
                    public void success(List<LiuliangKaHisModel> list, String message) {
                        dialogDismiss();
                        // Type 0 shows them in its own list, as flow-box rows.
                        if (type == 0) {
                            dataList1.clear();
                            for (LiuliangKaHisModel m : list) {
                                dataList1.add(new LiuliangbaoHisBean(m.tc_name, m.tc_price, m.shijian));
                            }
                            adapter.notifyDataSetChanged();
                            return;
                        }
                        // Other types already use LiuliangKaHisModel, so the rows are copied in as
                        // they come.
                        dataList2.clear();
                        dataList2.addAll(list);
                        adapter2.notifyDataSetChanged();
                    }

                    @Override
                    public void login(String message) {
                        // A login response is handled like a failure: the message is shown and the
                        // rows stay as they were.
                        dialogDismiss();
                        displayMessage(message);
                    }

                    @Override
                    public void fail(String message) {
                        dialogDismiss();
                        displayMessage(message);
                    }
                });
    }


    @Override
    protected void onBackClick() {
        // finish runs after the base class has handled the back click, so the screen closes.
        super.onBackClick();
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_liuliangbao_record;
    }
}
