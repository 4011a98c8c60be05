package com.briterel.heshanghui.base;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A fragment whose layout includes layout_title_bar, bound by BaseFragment_ViewBinding.
 */
public abstract class BaseFragment extends BaseFragmentNoTitle {
    protected TextView mTvTitle;
    protected ImageView mImgBack;
    protected RelativeLayout mRlTitleBar;

    protected void onBackClick() {
        getActivity().finish();
    }
}
