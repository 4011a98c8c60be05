/*
 * Assigns the seven payment-page views of LiuLiangBaoPayActivity from source after the base
 * binding has run; unbind sets the same seven fields back to null after the base unbind. Each
 * lookup raises an error naming the quoted field if its id is missing or the view has another
 * type.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;

public class LiuLiangBaoPayActivity_ViewBinding<T extends LiuLiangBaoPayActivity> extends BaseTitleActivity_ViewBinding<T> {
    public LiuLiangBaoPayActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.ivWeixin = Utils.findRequiredViewAsType(source, R.id.iv_weixin, "field 'ivWeixin'", ImageView.class);
        target.ivZhifubao = Utils.findRequiredViewAsType(source, R.id.iv_zhifubao, "field 'ivZhifubao'", ImageView.class);
        target.llWeixin = Utils.findRequiredViewAsType(source, R.id.ll_weixin, "field 'llWeixin'", LinearLayout.class);
        target.llAlipay = Utils.findRequiredViewAsType(source, R.id.ll_alipay, "field 'llAlipay'", LinearLayout.class);
        target.llAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'llAll'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Kept in a local so the fields can still be cleared even if super.unbind() resets
        // this.target.
        T target = this.target;
        super.unbind();

        target.tvSure = null;
        target.tvPrice = null;
        target.ivWeixin = null;
        target.ivZhifubao = null;
        target.llWeixin = null;
        target.llAlipay = null;
        target.llAll = null;
    }
}
