package com.briterel.heshanghui.activity;

import android.support.v7.widget.LinearLayoutManager;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.model.CardHistoryModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.LD_PreferencesUtil;
import com.briterel.heshanghui.view.LD_EmptyRecycleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 补卡记录：当前卡的补卡申请及其进度（补卡申请成功后提示在此页查看进度）。
 */
public class CardHistoryActivity extends BaseTitleActivity {
    private List<CardHistoryModel> dataList = new ArrayList<>();
    private CommonAdapter<CardHistoryModel> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_card_history;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("补卡记录");
        LD_EmptyRecycleView recycler = (LD_EmptyRecycleView) findViewById(R.id.card_history_recycler);
        adapter = new CommonAdapter<CardHistoryModel>(this, R.layout.item_card_history, dataList) {
            @Override
            protected void convert(ViewHolder holder, CardHistoryModel model, int position) {
                holder.setText(R.id.card_history_iccid, model._iccid);
                holder.setText(R.id.card_history_status, model._statusvalue);
                holder.setText(R.id.card_history_time, "申请时间：" + model._createdatevalue);
            }
        };
        recycler.setEmptyView(findViewById(R.id.emptyview));
        recycler.setAdapter(adapter);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        requestData();
    }

    private void requestData() {
        dialogShow();
        Map<String, Object> map = new HashMap<>();
        map.put("Iccid", LD_PreferencesUtil.getStringData("phoneNum", ""));
        new NewNetRequest<CardHistoryModel>().queryList(NEWURLAPI.RECARDLIST, CardHistoryModel.class, map, new NewNetRequest.OnQueryListListener<CardHistoryModel>() {
            @Override
            public void success(List<CardHistoryModel> result) {
                dialogDismiss();
                if (isDestroy) return;
                dataList.addAll(result);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void login(String msg) {
                dialogDismiss();
                displayMessage(msg);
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
