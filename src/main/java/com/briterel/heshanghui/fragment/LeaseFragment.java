/*
 * Shows the detail page of a lease product. newInstance stores its id, onCreateView reads it back,
 * and initView sizes the product image and calls requestData. The request sends that id and the
 * customer id. On success the result is saved in model, and initData fills the title, deposit,
 * monthly rent, image and the WebView, whose address comes from the model's _content. onDestroy
 * releases the WebView.
 */
package com.briterel.heshanghui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.base.BaseApplication;
import com.briterel.heshanghui.base.BaseFragmentNoTitle;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.imageloader.GlideImageLoader;
import com.briterel.heshanghui.model.FlowProductModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.LD_SystemUtils;

import java.util.HashMap;
import java.util.Map;

public class LeaseFragment extends BaseFragmentNoTitle {

    @Override
    protected void initView() {
        // The image height is set to the screen width in pixels, for example 1080 on a
        // 1080-pixel-wide screen, before any image is loaded.
        productImg.getLayoutParams().height = LD_SystemUtils.getScreenWidth(getActivity());
        requestData();
    }

    private void initData() {
        // A successful reply that carries no model leaves every view untouched.
        if (model != null) {
            webView.loadUrl(model._content);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(new WebViewClient());
            productTitle.setText(model._productname);
            // The deposit comes from _price and the monthly rent from _calcamount, and each is
            // shown as received, without formatting.
            productPrice.setText("押金：￥" + model._price);
            tvLeasePrice.setText("月租金：￥" + model._calcamount);
            GlideImageLoader.getInstance().displayImage(getContext(), model._picpath, productImg, false, 3);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling the field after destroy() means the check above skips the WebView on any later
        // call.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }

    FlowProductModel model;

    private void requestData() {
        dialogShow();
        NewNetRequest<FlowProductModel> request = new NewNetRequest<>();
        Map<String, Object> map = new HashMap<>();
        map.put("FlowProductID", flowProductID);
        // Without a logged-in user, 0 is sent as CustomerID.
        map.put("CustomerID", BaseApplication.loginModel == null ? Integer.valueOf(0) : BaseApplication.loginModel.CustomerID);
        request.queryModel(NEWURLAPI.FLOWPRODUCTDETAIL, FlowProductModel.class, map, new NewNetRequest.OnQueryModelListener<FlowProductModel>() {
            @Override
            public void success(FlowProductModel newFlowProductModel) {
                dialogDismiss();
                // The views are gone once the fragment's view is destroyed.
                if (isDestroy) {
                    return;
                }
                model = newFlowProductModel;
                initData();
            }

            // A login reply here only shows its message; unlike the review list, it does not open
            // the login screen.
            @Override
            public void login(String resultInfo) {
                dialogDismiss();
                displayMessage(resultInfo);
            }

            @Override
            public void fail(String resultInfo) {
                dialogDismiss();
                displayMessage(resultInfo);
            }
        });
    }

    /**
     * 租赁商品详情的id
     */
    private String flowProductID;

    public static LeaseFragment newInstance(String flowProductID) {
        LeaseFragment fragment = new LeaseFragment();
        Bundle args = new Bundle();
        args.putString("flowProductID", flowProductID);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments() is null unless the fragment came from newInstance or was given arguments
        // some other way, and then this line throws.
        flowProductID = getArguments().getString("flowProductID");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_lease;
    }

    @BindView(R.id.webView)
    WebView webView;

    @BindView(R.id.product_title)
    TextView productTitle;
    @BindView(R.id.product_price)
    TextView productPrice;
    @BindView(R.id.product_img)
    ImageView productImg;
    @BindView(R.id.tv_lease_pirce)
    TextView tvLeasePrice;
}
