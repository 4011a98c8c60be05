/*
 * Full-screen picture popup on the popup_home_ad layout; tapping the picture closes it and opens
 * jumpUrl in WebActivity.
 */
package com.briterel.heshanghui.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.activity.WebActivity;
import com.briterel.heshanghui.imageloader.GlideImageLoader;

public class LLKPopupWindow extends FullScreenPopupWindow {

    public LLKPopupWindow(final Activity activity, String picUrl, final String jumpUrl) {
        super(activity, R.layout.popup_home_ad);
        ImageView img = getContentView().findViewById(R.id.popup_image);
        // Loaded with the same loader call and arguments as HPopupWindow.
        GlideImageLoader.getInstance().displayImage(activity, picUrl, img, true, 3);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // With no jumpUrl, the tap only closes the popup.
                if (jumpUrl != null && !jumpUrl.isEmpty()) {
                    // The URL goes in the "weburl" extra.
                    activity.startActivity(new Intent(activity, WebActivity.class).putExtra("weburl", jumpUrl));
                }
            }
        });
    }
}
