/*
 * Shows the user's purchase records in a list. On start it picks one of two server queries based
 * on the logged-in card type. It fills dataList with LiuliangKaHisModel rows and refreshes an
 * adapter bound to an empty-aware recycler. Both request paths replace dataList's contents in
 * place and notify the adapter, so the adapter must be built before either request is sent. On
 * failure the server message is shown instead.
 */
package com.briterel.heshanghui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.MultiItemTypeAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.model.LiuliangKaHisModel;
import com.briterel.heshanghui.model.kotlin.ConsumptionList;
import com.briterel.heshanghui.model.kotlin.ConsumptionModel;
import com.briterel.heshanghui.myhttp.CardRequest;
import com.briterel.heshanghui.myhttp.LiuLiangKaRequest;
import com.briterel.heshanghui.util.LD_PreferencesUtil;
import com.briterel.heshanghui.util.LogUtil;
import com.briterel.heshanghui.util.LoginInfoUtil;
import com.briterel.heshanghui.view.LD_EmptyRecycleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LiuliangkaRecordActivity extends BaseTitleActivity {

    /**
     * Shared by reference with the adapter; it is only cleared and refilled, never reassigned, so
     * the adapter keeps reading the same list.
     */
    private List<LiuliangKaHisModel> dataList;
    CommonAdapter<LiuliangKaHisModel> adapter;
    @BindView(R.id.recycler)
    LD_EmptyRecycleView recycler;
    @BindView(R.id.emptyview)
    RelativeLayout emptyview;

    /**
     * Created in the constructor so the list already exists when initView passes it to the
     * adapter.
     */
    public LiuliangkaRecordActivity() {
        dataList = new ArrayList<>();
    }

    int type=-1;
    @Override
    protected void initView() {
        mTvTitle.setText("购买记录");
        type = getIntent().getIntExtra("type", -1);
        // Must come before the request, because both success callbacks call
        // adapter.notifyDataSetChanged.
        initAdapter();

        Log.d("TAG", "initView: "+LoginInfoUtil.getCardType());
        // Card type 0 uses the phone-number record query; any other value uses the Iccid-based
        // query.
        if (LoginInfoUtil.getCardType()==0){
            requestCard();
        }else {
            requestNewCard();
        }


    }

    private void requestNewCard() {
        CardRequest cardRequest = new CardRequest();
        HashMap<String, Object> map = new HashMap<>();
        // The Iccid sent here is read from the same "phoneNum" preference that requestCard sends
        // as phoneNum.
        map.put("Iccid", LD_PreferencesUtil.getStringData("phoneNum", ""));

        cardRequest.queryModel("Transfer/EcQueryRecordsApi",map,ConsumptionList.class,new CardRequest.OnModelListener<ConsumptionList>() {
            @Override
            public void onSuccess(ConsumptionList model, String msg) {
                dialogDismiss();
                showConsumptionRecords(model.getList());
            }

            @Override
            public void onFail(String msg) {
                dialogDismiss();
                displayMessage(msg);
            }
        });
    }

    /**
     * Maps each ConsumptionModel to a display row: content becomes the name, price is turned into
     * text by string concatenation, and shijian is copied as is; a price of 30 gives "30". Old
     * rows are cleared first, so a repeated load does not duplicate entries.
     */
    private void showConsumptionRecords(ArrayList<ConsumptionModel> list) {
        dataList.clear();
        for (int i =0;i< list.size();i++){
          String name =list.get(i).getContent();
          String price =list.get(i).getPrice()+"";
          String shijian =list.get(i).getShijian();
            dataList.add(new LiuliangKaHisModel(name,
                    price,
                    shijian));
        }
        adapter.notifyDataSetChanged();
    }



    private void initAdapter() {
        adapter = new CommonAdapter<LiuliangKaHisModel>(this, R.layout.recycleitem_record, dataList) {
            @Override
            protected void convert(ViewHolder holder, LiuliangKaHisModel item, int position) {
                holder.setText(R.id.recycler_record_name, item.tc_name);
                holder.setText(R.id.recycler_record_data, item.shijian);
                // The price is shown with a yuan sign in front, and every row gets the same fixed
                // completed-status text whatever the record holds.
                holder.setText(R.id.recycler_record_money, "￥" + item.tc_price);
                holder.setText(R.id.recycler_record_stale, "交易完成");

            }
        };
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
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setEmptyView(emptyview);
    }


    private void requestCard() {
        LogUtil.d("TAG", ": requestCard");
        LiuLiangKaRequest<LiuliangKaHisModel> requestImp = new LiuLiangKaRequest<>();
        dialogShow();
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("phoneNum",LD_PreferencesUtil.getStringData("phoneNum",""));
        // This endpoint's list is parsed straight into LiuliangKaHisModel, so unlike the Iccid
        // path no field mapping is needed before the list is copied into dataList.
        requestImp.queryList("Transfer/queryRecords", LiuliangKaHisModel.class, map, new LiuLiangKaRequest.OnQueryListListener2<LiuliangKaHisModel>() {
            @Override
            public void success(List<LiuliangKaHisModel> baseModelList, String msg) {
                dialogDismiss();
                dataList.clear();
                dataList.addAll(baseModelList);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void login(String msg) {
                dialogDismiss();
                displayMessage(msg);
            }


            @Override
            public void fail(String msg) {
                LogUtil.d("TAG", ": requestCard"+msg);
                dialogDismiss();
                displayMessage(msg);
            }
        });
    }

    @Override
    protected void onBackClick() {
        // Runs the base back handling first, then finish closes this screen.
        super.onBackClick();
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_liuliangbao_record;
    }

}
