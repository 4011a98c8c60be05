/*
 * Full-screen ad popup that shows the ad picture; a tap closes it and hands the ad's type and
 * target id to advTo.
 */
package com.briterel.heshanghui.view;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.base.BaseFragmentNoTitle;
import com.briterel.heshanghui.imageloader.GlideImageLoader;
import com.briterel.heshanghui.model.HomeAdPicList;

public class HPopupWindow extends FullScreenPopupWindow {

    public HPopupWindow(final Activity activity, final HomeAdPicList adPic) {
        super(activity, R.layout.popup_home_ad);
        ImageView img = getContentView().findViewById(R.id.popup_image);
        GlideImageLoader.getInstance().displayImage(activity, adPic._picpath, img, true, 3);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed first, so the popup does not stay over the destination.
                dismiss();
                // The ad's own _pictype and _toid are passed on unchanged.
                BaseFragmentNoTitle.advTo(activity, adPic._pictype, adPic._toid);
            }
        });
    }
}
