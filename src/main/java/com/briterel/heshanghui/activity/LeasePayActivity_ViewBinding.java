/*
 * Binds the nine views of LeasePayActivity's payment layout to its fields and later releases them.
 * The constructor runs the base binding first, then looks up each id in source and casts it to the
 * declared widget type; unbind clears the same nine fields after the base class has unbound its
 * own.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;

public class LeasePayActivity_ViewBinding<T extends LeasePayActivity> extends BaseTitleActivity_ViewBinding<T> {
    public LeasePayActivity_ViewBinding(T target, View source) {
        super(target, source);

        // Each lookup is required: the quoted field text is used in the error Butter Knife raises
        // when the id is missing from source or the view has another type.
        target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.ivWeixin = Utils.findRequiredViewAsType(source, R.id.iv_weixin, "field 'ivWeixin'", ImageView.class);
        target.ivZhifubao = Utils.findRequiredViewAsType(source, R.id.iv_zhifubao, "field 'ivZhifubao'", ImageView.class);
        target.llWeixin = Utils.findRequiredViewAsType(source, R.id.ll_weixin, "field 'llWeixin'", LinearLayout.class);
        target.llAlipay = Utils.findRequiredViewAsType(source, R.id.ll_alipay, "field 'llAlipay'", LinearLayout.class);
        target.llAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'llAll'", LinearLayout.class);
        target.ivZhifubaoMy = Utils.findRequiredViewAsType(source, R.id.iv_zhifubao_my, "field 'ivZhifubaoMy'", ImageView.class);
        target.llAliMy = Utils.findRequiredViewAsType(source, R.id.ll_aliMy, "field 'llAliMy'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The target is held in a local before super.unbind() so the fields below can still be
        // cleared even if the base call resets this.target.
        T target = this.target;
        super.unbind();

        target.tvSure = null;
        target.tvPrice = null;
        target.ivWeixin = null;
        target.ivZhifubao = null;
        target.llWeixin = null;
        target.llAlipay = null;
        target.llAll = null;
        target.ivZhifubaoMy = null;
        target.llAliMy = null;
    }
}
