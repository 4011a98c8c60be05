package com.briterel.heshanghui.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.activity.GoodsListActivity;
import com.briterel.heshanghui.activity.ProductDetailActivity;
import com.briterel.heshanghui.activity.WebActivity;
import com.briterel.heshanghui.imageloader.GlideImageLoader;
import com.briterel.heshanghui.model.HomeAdPicList;

/**
 * 首页广告弹窗：点击图片按 _pictype 跳转（1 商品详情 2 商品分类 5 网页 6 优惠券，其它不跳）
 */
public class HPopupWindow extends FullScreenPopupWindow {

    public HPopupWindow(Activity activity, final HomeAdPicList adPic) {
        super(activity, R.layout.popup_home_ad);
        ImageView img = (ImageView) getContentView().findViewById(R.id.popup_image);
        GlideImageLoader.getInstance().displayImage(activity, adPic._picpath, img, true, 3);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                advTo(adPic._pictype, adPic._toid);
            }
        });
    }

    private void advTo(int type, String id) {
        switch (type) {
            case 1:
                activity.startActivity(new Intent(activity, ProductDetailActivity.class).putExtra("productId", id));
                break;
            case 2:
                activity.startActivity(new Intent(activity, GoodsListActivity.class).putExtra("typeID", id));
                break;
            case 5:
                activity.startActivity(new Intent(activity, WebActivity.class).putExtra("weburl", id));
                break;
            case 6:
                HCouponPopupWindow.toCoupon(activity);
                break;
            default:
                break;
        }
    }
}
