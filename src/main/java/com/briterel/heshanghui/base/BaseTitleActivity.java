package com.briterel.heshanghui.base;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A BaseActivity whose layout includes layout_title_bar; BaseTitleActivity_ViewBinding binds the
 * bar and sends its clicks to the hooks below.
 */
public abstract class BaseTitleActivity extends BaseActivity {
    protected TextView mTvTitle;
    protected ImageView mImgBack;
    protected TextView mTvRight;
    protected ImageView mImgRight;
    protected RelativeLayout mRlTitleBar;

    protected void onBackClick() {
        finish();
    }

    protected void onTvRClick() {
    }

    protected void onImgRClick() {
    }

    protected void reloadData() {
    }
}
