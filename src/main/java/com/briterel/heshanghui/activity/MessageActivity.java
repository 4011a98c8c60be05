/*
 * Shows the user's messages and marks them all as read. Without a login the page closes at once.
 * Otherwise it starts loading the message list into dataList, resets the stored unread count to
 * zero and posts an event so the home screen can update its badge.
 */
package com.briterel.heshanghui.activity;

import android.widget.TextView;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.event.HomeMessageNumEvent;
import com.briterel.heshanghui.model.MessageModel;
import com.briterel.heshanghui.util.LD_PreferencesUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 消息中心。打开即视为已读：未读数 "messageNum" 清零并通知首页刷新角标
 */
public class MessageActivity extends BaseTitleActivity {

    /**
     * The same list object is given to the adapter and to ReturnListActivity.loadList.
     */
    private List<MessageModel> dataList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_return_list;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("消息中心");
        if (!checkLogin()) {
            finish();
            // Returning here skips the load and leaves the unread count unchanged.
            return;
        }
        ((TextView) findViewById(R.id.empty_title)).setText("暂无消息");
        CommonAdapter<MessageModel> adapter = new CommonAdapter<MessageModel>(this, R.layout.recycler_list_item, dataList) {
            @Override
            protected void convert(ViewHolder holder, MessageModel model, int position) {
                holder.setText(R.id.item_title, model._title);
                holder.setText(R.id.item_content, model._content);
                holder.setText(R.id.item_time, model._createdatevalue);
            }
        };
        ReturnListActivity.loadList(this, NEWURLAPI.MESSAGELIST, MessageModel.class, new HashMap<String, Object>(), dataList, adapter);
        // The count is reset unconditionally once the page opens, whatever the list load returns.
        LD_PreferencesUtil.saveIntData("messageNum", 0);
        EventBus.getDefault().post(new HomeMessageNumEvent());
    }
}
