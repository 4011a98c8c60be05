/*
 * Shows one store: a header with its name, star rating, fan count and a follow toggle above three
 * tab fragments (home, all goods, categories), all built for the same storeId. Intent extras
 * supply storeId, an optional businessModel, the starting tab type and the name. The header is
 * filled from businessModel at once when it is present, and otherwise from the store detail reply.
 * fans is a local counter that the detail reply sets and the follow toggle raises or lowers by
 * one, and a StoreCollectionEvent refetches the detail so both stay in step.
 */
package com.briterel.heshanghui.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dream.liuliangdaren.R;
import com.jaeger.library.StatusBarUtil;
import com.briterel.heshanghui.base.BaseActivity;
import com.briterel.heshanghui.base.BaseApplication;
import com.briterel.heshanghui.base.BaseEvent;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.event.StoreCollectionEvent;
import com.briterel.heshanghui.fragment.StoreAllFragment;
import com.briterel.heshanghui.fragment.StoreCategoryFragment;
import com.briterel.heshanghui.fragment.StoreHomeFragment;
import com.briterel.heshanghui.model.BusinessModel;
import com.briterel.heshanghui.model.StoreHomeDetailModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.view.StarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @描述 店铺首页 activity
 */

public class StoreActivity extends BaseActivity {
    RadioButton rbtnStoreHome;
    RadioButton rbtnStoreAll;
    RadioButton rbtnStoreCategory;
    Button rbtnStoreCall;
    RadioGroup radioGroup;
    RelativeLayout fragmentView;
    LinearLayout head;
    ImageView storeImgClose;
    TextView storeName;
    StarView starView;
    TextView storeFans;
    TextView storeFocus;
    TextView storeTohome;
    LinearLayout storeLlInfo;
    /**
     * -1 matches no tab, so the first changeFragment call always runs its transaction.
     */
    int currentIndex = -1;
    /**
     * Its order is the tab index used by changeFragment: 0 home, 1 all, 2 category.
     */
    List<Fragment> fragments = new ArrayList<>();
    private int storeId;
    private BusinessModel businessModel;
    private StoreHomeDetailModel model;
    /**
     * Fan count shown in storeFans. It is parsed from the detail reply and then changed locally by
     * each follow toggle.
     */
    int fans;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setTranslucent(this);
        //修改状态栏颜色
        StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.colorYellow_pay));
        // StoreID defaults to 0 when missing, and that value still reaches all three fragments and
        // both requests.
        storeId = getIntent().getIntExtra("StoreID", 0);
        businessModel = (BusinessModel) getIntent().getSerializableExtra("businessModel");
        int type = getIntent().getIntExtra("type", 0);
        storeName.setText(getIntent().getStringExtra("businessName"));
        initFragment();
        // A nonzero type selects the all-goods tab. Checking rbtnStoreAll fires the group
        // listener, which calls changeFragment(1); for type 1 that second call does nothing
        // because currentIndex is already 1.
        changeFragment(type);
        if (type != 0) {
            rbtnStoreAll.setChecked(true);
        }
        requestHomeData();
        // A businessModel passed in fills the header before the network reply, and requestHomeData
        // then leaves the name and rating alone.
        if (businessModel != null)
            initData(businessModel);

    }

    /**
     * Sets resId as the left drawable and colorId as the text color of tv.
     */
    private void changeDarwable(int resId, TextView tv, int colorId) {
        tv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(resId), null, null, null);
        tv.setTextColor(getResources().getColor(colorId));
    }

    private void initFragment() {
        StoreHomeFragment homeFragment = StoreHomeFragment.newInstance(storeId);
        StoreAllFragment allFragment = StoreAllFragment.newInstance(storeId);
        StoreCategoryFragment categoryFragment = StoreCategoryFragment.newInstance(storeId);
        fragments.add(homeFragment);
        fragments.add(allFragment);
        fragments.add(categoryFragment);
        findViewById(R.id.rbtn_store_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestKefuUrl();
            }
        });
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbtn_store_home:
                        changeFragment(0);
                        break;
                    case R.id.rbtn_store_all:
                        changeFragment(1);
                        break;
                    case R.id.rbtn_store_category:
                        changeFragment(2);
                        break;
                }
            }
        });
    }

    /**
     * Fragments are added lazily on first selection and then shown or hidden, never replaced, so
     * each tab keeps its state. Example: going from 0 to 2 hides home and adds category; going
     * back to 0 shows home and hides category.
     */
    public void changeFragment(int pos) {
        if (pos != currentIndex) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            Fragment fragment;
            for (int i = 0; i < fragments.size(); i++) {
                fragment = fragments.get(i);
                if (i == pos) {
                    if (fragment.isAdded()) {
                        transaction.show(fragment);
                    } else {
                        transaction.add(R.id.fragmentView, fragment);
                    }
                    currentIndex = i;
                } else {
                    if (fragment.isAdded()) {
                        transaction.hide(fragment);
                    }
                }
            }
            // commitAllowingStateLoss lets the switch proceed even after the state has been saved,
            // instead of throwing.
            transaction.commitAllowingStateLoss();
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.store_img_close:
                finish();
                break;
            case R.id.store_focus:
                //关注
                doCollection();
                break;
            case R.id.store_tohome:
                //去首页
                startActivity(new Intent(this, MainActivity.class));
                break;
            // The info row and the store name both open the store info page for the same storeId.
            case R.id.store_ll_info:
            case R.id.store_name:
                //跳转商户首页
                startActivity(new Intent(this, StoreInfoActivity.class).putExtra("storeId", storeId));
                break;
        }
    }

    private void requestKefuUrl() {
        NewNetRequest netRequest = new NewNetRequest<>();
        Map<String, Object> params = new HashMap<>();
        params.put("KefuType", 1);
        params.put("Version", 2);
        // The reply must be a JSON object with a _url string. A parse failure is only logged, and
        // no page opens.
        netRequest.queryString(NEWURLAPI.MINEKEFU, params, new NewNetRequest.OnQueryStringListener() {
            @Override
            public void success(String m) {
                try {
                    JSONObject object = new JSONObject(m);
                    String url = object.getString("_url");
                    startActivity(new Intent(StoreActivity.this, LiuliangBaoKeFuActivity.class).
                            putExtra("weburl", url));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(String message) {
                displayMessage(message);
            }

            @Override
            public void login(String message) {

            }
        });
    }

    private void doCollection() {
        NewNetRequest netRequest = new NewNetRequest<>();
        Map params = new HashMap<>();
        params.put("BusinessID", storeId);
        // A guest is sent as CustomerID 0; the server then answers through login, which opens the
        // login screen.
        params.put("CustomerID", BaseApplication.loginModel == null ? Integer.valueOf(0) : BaseApplication.loginModel.CustomerID);
        netRequest.queryString(NEWURLAPI.FANS, params, new NewNetRequest.OnQueryStringListener() {
            @Override
            public void success(String m) {
                displayMessage(m);
                // The new state is chosen from the button's current text, not from the reply.
                // Example: with 关注 showing and fans 12, success shows 已关注 and 13.
                if (storeFocus.getText().toString().equals("关注")) {
                    storeFocus.setText("已关注");
                    fans = fans + 1;
                    storeFans.setText(fans + "");
                } else {
                    storeFocus.setText("关注");
                    fans = fans - 1;
                    storeFans.setText(fans + "");
                }

            }

            @Override
            public void login(String message) {
                displayMessage(message);
                gotoLogin();
            }

            @Override
            public void fail(String message) {
                displayMessage(message);
            }
        });

    }

    private void requestHomeData() {
        NewNetRequest netRequest = new NewNetRequest<>();
        Map params = new HashMap<>();
        // pageNum and pageSize are inherited fields sent as paging parameters.
        params.put("pagenum", pageNum);
        params.put("pagesize", pageSize);
        params.put("CustomerID", BaseApplication.loginModel == null ? Integer.valueOf(0) : BaseApplication.loginModel.CustomerID);
        params.put("BusinessID", storeId);
        netRequest.queryModel(NEWURLAPI.BUSINESSDETAIL, StoreHomeDetailModel.class, params, new NewNetRequest.OnQueryModelListener<StoreHomeDetailModel>() {
            @Override
            public void success(StoreHomeDetailModel m) {
                // A reply that arrives after the activity is destroyed is dropped before it
                // touches any view.
                if (isDestroy) return;
                // A reply without Business leaves the header and fans unchanged.
                if (m.Business != null) {
                    model = m;
                    // parseInt requires _fans to hold a decimal integer string.
                    fans = Integer.parseInt(model.Business._fans);
                    // IsFans 0 means the customer does not follow the store; any other value shows
                    // 已关注.
                    if (model.IsFans == 0) {
                        storeFocus.setText("关注");
                    } else {
                        storeFocus.setText("已关注");
                    }
                    if (businessModel == null)
                        initData(model.Business);
                    // This overwrites the _fans text that initData may have set, so the shown
                    // count and the counter agree.
                    storeFans.setText(fans + "");
                }
            }

            @Override
            public void login(String message) {
                gotoLogin();
            }

            @Override
            public void fail(String message) {

            }
        });
    }

    private void initData(BusinessModel model) {
        storeName.setText(model._businessname);
        storeFans.setText(model._fans);
        // _evaluate is scaled by 20 for the star view; a value of 4 is passed as 80.0.
        starView.setSelectNum(model._evaluate * 20f);
    }

    @Override
    public void event(BaseEvent event) {
        super.event(event);
        if (event instanceof StoreCollectionEvent) {
            // Refetching after a follow change elsewhere resets fans and the focus text from the
            // server.
            requestHomeData();
        }
    }


}
