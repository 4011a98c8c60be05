/*
 * Lists the replacement-card requests for the card number stored in preferences under "phoneNum".
 * Each row shows the ICCID, the status text and the request time. It reuses the return-list layout
 * with its own empty text, and loads through ReturnListActivity.loadList with an "Iccid"
 * parameter.
 */
package com.briterel.heshanghui.activity;

import android.widget.TextView;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.model.CardHistoryModel;
import com.briterel.heshanghui.util.LD_PreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 补卡记录：当前卡的补卡申请及其进度（补卡申请成功后提示在此页查看进度）。
 */
public class CardHistoryActivity extends BaseTitleActivity {
    private List<CardHistoryModel> dataList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_return_list;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("补卡记录");
        ((TextView) findViewById(R.id.empty_title)).setText("暂无记录");
        CommonAdapter<CardHistoryModel> adapter = new CommonAdapter<CardHistoryModel>(this, R.layout.recycler_list_item, dataList) {
            @Override
            protected void convert(ViewHolder holder, CardHistoryModel model, int position) {
                holder.setText(R.id.item_title, model._iccid);
                holder.setText(R.id.item_state, model._statusvalue);
                holder.setText(R.id.item_time, "申请时间：" + model._createdatevalue);
            }
        };
        Map<String, Object> map = new HashMap<>();
        // The stored "phoneNum" value is sent as "Iccid". If nothing is stored, an empty string is
        // sent.
        map.put("Iccid", LD_PreferencesUtil.getStringData("phoneNum", ""));
        ReturnListActivity.loadList(this, NEWURLAPI.RECARDLIST, CardHistoryModel.class, map, dataList, adapter);
    }
}
