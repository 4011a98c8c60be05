/*
 * Fills the twenty view fields of OrderConfirmActivity from the inflated layout: the address
 * block, confirm button, price lines, product list, remark and points inputs, and coupon rows.
 * Clicks on the address block and on the confirm button both go to the same onViewClicked(View),
 * which gets the tapped view to tell them apart. Both clickable views are also kept in fields of
 * this binding. unbind first nulls the activity's fields and then uses these references to detach
 * the listeners.
 */
package com.briterel.heshanghui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;

public class OrderConfirmActivity_ViewBinding<T extends OrderConfirmActivity> extends BaseTitleActivity_ViewBinding<T> {
    /**
     * The address block, held so unbind can remove its listener.
     */
    private View llAddressClickView;
    /**
     * The confirm button, held for the same reason.
     */
    private View confirmClickView;

    /**
     * Every lookup here is required: a missing id or a wrong view class makes construction throw,
     * with the quoted field named in the message.
     */
    public OrderConfirmActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.orderconfirmAddressContact = Utils.findRequiredViewAsType(source, R.id.orderconfirm_addressContact, "field 'orderconfirmAddressContact'", TextView.class);
        target.orderconfirmAddressPhone = Utils.findRequiredViewAsType(source, R.id.orderconfirm_addressPhone, "field 'orderconfirmAddressPhone'", TextView.class);
        target.orderconfirmAddressAddress = Utils.findRequiredViewAsType(source, R.id.orderconfirm_addressAddress, "field 'orderconfirmAddressAddress'", TextView.class);
        View view;
        // The local view is reused for both clickable views. Each one is saved into its own field
        // before view is reassigned by the next lookup, or its listener could not be removed
        // later.
        view = Utils.findRequiredView(source, R.id.orderconfirm_llAddress, "field 'orderconfirmLlAddress' and method 'onViewClicked'");
        target.orderconfirmLlAddress = Utils.castView(view, R.id.orderconfirm_llAddress, "field 'orderconfirmLlAddress'", LinearLayout.class);
        llAddressClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passes the clicked view so the shared handler can branch on it; the confirm
                // button below calls the same method.
                target.onViewClicked(v);
            }
        });
        // Same pattern as the address block: look up, cast into the field, keep the view, attach a
        // listener.
        view = Utils.findRequiredView(source, R.id.orderconfirm_confirm, "field 'orderconfirmConfirm' and method 'onViewClicked'");
        target.orderconfirmConfirm = Utils.castView(view, R.id.orderconfirm_confirm, "field 'orderconfirmConfirm'", TextView.class);
        confirmClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The remaining fifteen views get no listener from this binding; only their fields are
        // set.
        target.orderitemTotaltitle = Utils.findRequiredViewAsType(source, R.id.orderitem_totaltitle, "field 'orderitemTotaltitle'", TextView.class);
        target.orderconfirmMoney = Utils.findRequiredViewAsType(source, R.id.orderconfirm_money, "field 'orderconfirmMoney'", TextView.class);
        target.orderconfirmDikou = Utils.findRequiredViewAsType(source, R.id.orderconfirm_dikou, "field 'orderconfirmDikou'", TextView.class);
        target.orderconfirmReal = Utils.findRequiredViewAsType(source, R.id.orderconfirm_real, "field 'orderconfirmReal'", TextView.class);
        target.orderconfirmBottomview = Utils.findRequiredViewAsType(source, R.id.orderconfirm_bottomview, "field 'orderconfirmBottomview'", RelativeLayout.class);
        // No adapter or layout manager is attached to this RecyclerView here.
        target.orderconfirmProductlist = Utils.findRequiredViewAsType(source, R.id.orderconfirm_productlist, "field 'orderconfirmProductlist'", RecyclerView.class);
        // The remark and the score are the only EditText views in this binding; every other text
        // view is a TextView.
        target.orderconfirmRemark = Utils.findRequiredViewAsType(source, R.id.orderconfirm_remark, "field 'orderconfirmRemark'", EditText.class);
        target.orderconfirmUserScore = Utils.findRequiredViewAsType(source, R.id.orderconfirm_userScore, "field 'orderconfirmUserScore'", TextView.class);
        target.orderconfirmMaxScore = Utils.findRequiredViewAsType(source, R.id.orderconfirm_maxScore, "field 'orderconfirmMaxScore'", TextView.class);
        target.orderconfirmScoreratio = Utils.findRequiredViewAsType(source, R.id.orderconfirm_scoreratio, "field 'orderconfirmScoreratio'", TextView.class);
        target.orderconfirmScorestart = Utils.findRequiredViewAsType(source, R.id.orderconfirm_scorestart, "field 'orderconfirmScorestart'", TextView.class);
        target.orderconfirmScore = Utils.findRequiredViewAsType(source, R.id.orderconfirm_score, "field 'orderconfirmScore'", EditText.class);
        target.orderconfirmLlscore = Utils.findRequiredViewAsType(source, R.id.orderconfirm_llscore, "field 'orderconfirmLlscore'", LinearLayout.class);
        target.orderconfirmCouponUser = Utils.findRequiredViewAsType(source, R.id.orderconfirm_coupon_user, "field 'orderconfirmCouponUser'", TextView.class);
        target.orderconfirmCoupon = Utils.findRequiredViewAsType(source, R.id.orderconfirm_coupon, "field 'orderconfirmCoupon'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Captured before super.unbind() so the twenty fields can still be nulled through this
        // reference.
        T target = this.target;
        super.unbind();

        // Each field set in the constructor is nulled here, so a view added there needs a matching
        // line in this list.
        target.orderconfirmAddressContact = null;
        target.orderconfirmAddressPhone = null;
        target.orderconfirmAddressAddress = null;
        target.orderconfirmLlAddress = null;
        target.orderconfirmConfirm = null;
        target.orderitemTotaltitle = null;
        target.orderconfirmMoney = null;
        target.orderconfirmDikou = null;
        target.orderconfirmReal = null;
        target.orderconfirmBottomview = null;
        target.orderconfirmProductlist = null;
        target.orderconfirmRemark = null;
        target.orderconfirmUserScore = null;
        target.orderconfirmMaxScore = null;
        target.orderconfirmScoreratio = null;
        target.orderconfirmScorestart = null;
        target.orderconfirmScore = null;
        target.orderconfirmLlscore = null;
        target.orderconfirmCouponUser = null;
        target.orderconfirmCoupon = null;

        // The listeners are removed through this binding's own references, since the matching
        // activity fields are already null at this point.
        llAddressClickView.setOnClickListener(null);
        llAddressClickView = null;
        confirmClickView.setOnClickListener(null);
        confirmClickView = null;
    }
}
