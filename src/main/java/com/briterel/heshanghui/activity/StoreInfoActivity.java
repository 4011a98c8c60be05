/*
 * Shows a store's details and lets the user follow or unfollow it. initView reads a serialized
 * model and a store id from the launching intent, then requestHomeData fetches details by that id.
 * On success the reply replaces detailModel, and initData fills the labels, logo and stars and
 * attaches the follow handler. doCollection sends the business and customer ids, flips the follow
 * label and moves the local fan count by one, so the shown count is kept in the fans field and not
 * fetched again. Each callback checks isDestroy before it touches views.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.base.BaseApplication;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.event.StoreCollectionEvent;
import com.briterel.heshanghui.imageloader.GlideImageLoader;
import com.briterel.heshanghui.model.StoreHomeDetailModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.view.StarView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 店铺信息
 */

public class StoreInfoActivity extends BaseTitleActivity {
    /**
     * Starts as the model passed by the caller and is replaced by the server reply; doCollection
     * reads its business id.
     */
    private StoreHomeDetailModel detailModel;

    ImageView titlebarImgKefu;
    TextView searchHead;
    CircleImageView productImgStoreIcon;
    TextView productTvStorename;
    TextView productTvStorefans;
    TextView productTvStoregoin;
    StarView starView;
    RelativeLayout productRlStore;
    /**
     * Sent as BusinessID; it is 0 when the intent has no storeId extra.
     */
    private int storeId;
    /**
     * Fan count, parsed from the server string and moved up or down by one after each follow
     * toggle, so the label stays in step without another request.
     */
    private int fans;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_info;
    }

    TextView infoTvGoodevaluate;

    @Override
    protected void initView() {
        mTvTitle.setText("店铺信息");
        // The intent's model is stored but not shown here; the labels stay empty until the request
        // below succeeds and calls initData.
        detailModel = (StoreHomeDetailModel) getIntent().getExtras().getSerializable("model");
        storeId = getIntent().getIntExtra("storeId", 0);
        requestHomeData();
    }

    private void doCollection() {
        NewNetRequest<String> request = new NewNetRequest<>();
        Map<String, Object> map = new HashMap<>();
        map.put("BusinessID", detailModel.Business._businessid);
        // Without a login, CustomerID 0 is sent rather than stopping here; a reply through login
        // shows the message and opens the login screen.
        map.put("CustomerID", BaseApplication.loginModel == null ? 0 : BaseApplication.loginModel.CustomerID);
        request.queryString(NEWURLAPI.FANS, map, new NewNetRequest.OnQueryStringListener() {
            @Override
            public void success(String data) {
                displayMessage(data);
                EventBus.getDefault().post(new StoreCollectionEvent());
                // The label is gone once the screen is, and only the event above still counts.
                if (isDestroy) return;
                // The label text is the follow state: "关注" means not followed. For example, with
                // the label "关注" and fans 12, success sets "已关注" and shows 13; any other text is
                // treated as followed and reverts.
                if (productTvStoregoin.getText().toString().equals("关注")) {
                    productTvStoregoin.setText("已关注");
                    displayMessage("关注成功");
                    // The pre-increment updates the field before it is shown, so the next toggle
                    // starts from the new value.
                    productTvStorefans.setText((++fans) + "");
                } else {
                    productTvStoregoin.setText("关注");
                    displayMessage("取关成功");
                    productTvStorefans.setText((--fans) + "");
                }
            }

            @Override
            public void login(String s) {
                displayMessage(s);
                gotoLogin();
            }

            @Override
            public void fail(String s) {
                displayMessage(s);
            }
        });
    }

    private void requestHomeData() {
        NewNetRequest<StoreHomeDetailModel> request = new NewNetRequest<>();
        Map<String, Object> map = new HashMap<>();
        // pageNum and pageSize are inherited; this class does not set them.
        map.put("pagenum", pageNum);
        map.put("pagesize", pageSize);
        map.put("CustomerID", BaseApplication.loginModel == null ? 0 : BaseApplication.loginModel.CustomerID);
        map.put("BusinessID", storeId);
        request.queryModel(NEWURLAPI.BUSINESSDETAIL, StoreHomeDetailModel.class, map, new NewNetRequest.OnQueryModelListener<StoreHomeDetailModel>() {
            @Override
            public void success(StoreHomeDetailModel model) {
                if (isDestroy) return;
                // A reply with no Business is ignored, which leaves the intent's model in place
                // and the labels empty.
                if (model.Business != null) {
                    detailModel = model;
                    fans = Integer.parseInt(detailModel.Business._fans);
                    initData();
                }
            }

            @Override
            public void login(String s) {
                gotoLogin();
            }

            // Failures are dropped without a message, so the screen stays as it was.
            @Override
            public void fail(String s) {

            }
        });
    }

    private void initData() {
        if (detailModel != null) {
            fans = Integer.parseInt(detailModel.Business._fans);
            productTvStorename.setText(detailModel.Business._businessname);
            productTvStorefans.setText(detailModel.Business._fans);
            // IsFans 1 shows "已关注" and any other value shows "关注", which is the text doCollection
            // later reads as the state.
            productTvStoregoin.setText(detailModel.IsFans == 1 ? "已关注" : "关注");
            infoTvZizhi.setText(detailModel.Business._zizhi);
            infoTvQiyezizhi.setText(detailModel.Business._qiyezizhi);
            GlideImageLoader.getInstance().displayImage(this, detailModel.Business._logpic, productImgStoreIcon, true, 3);
            infoTvCreatdate.setText(detailModel.Business._createdatevalue);
            // _favorable is scaled by 100 and joined to a percent sign; a fraction such as 0.5
            // shows as "50.0%".
            infoTvGoodevaluate.setText(detailModel.Business._favorable * 100f + "%");
            // The listener is set again on each initData call and replaces the earlier one.
            productTvStoregoin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doCollection();
                }
            });
            // _evaluate is multiplied by 20 before it goes to the star view; for example, 4
            // becomes 80f.
            starView.setSelectNum(detailModel.Business._evaluate * 20f);
        }
    }

    /**
     * These three labels, like the other view fields, are filled by the matching binding class
     * before initView runs.
     */
    TextView infoTvZizhi;
    TextView infoTvQiyezizhi;
    TextView infoTvCreatdate;

}
