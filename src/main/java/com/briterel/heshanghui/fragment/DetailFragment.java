/*
 * Shows a web page inside the fragment. newInstance puts the URL into the arguments bundle, and
 * onCreateView copies it into url before the base class creates the view. initView then hides the
 * title bar and loads the URL into the WebView.
 */
package com.briterel.heshanghui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.base.BaseFragment;

public class DetailFragment extends BaseFragment {

    @Override
    protected void initView() {
        mRlTitleBar.setVisibility(View.GONE);
        webView.loadUrl(url);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser app.
        webView.setWebViewClient(new WebViewClient());
    }

    @BindView(R.id.webView)
    WebView webView;

    public static DetailFragment newInstance(String url) {
        DetailFragment fragment = new DetailFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    private String url;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments() is null if the fragment was built without newInstance, and then this line
        // throws.
        url = getArguments().getString("url");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_webview;
    }
}
