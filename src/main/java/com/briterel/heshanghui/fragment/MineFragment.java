/*
 * Builds the "mine" tab from the logged-in state in BaseApplication.loginModel and the account
 * summary from MINEINFO. It shows the head picture, score and SVIP state, five order-count badges
 * and the shared "guess you like" list, which ShopCartFragment.loadLike fills. requestData is the
 * one refresh path, started by pull-to-refresh, onResume, un-hiding and MyInfoRefreshEvent. When
 * no one is logged in, it resets the view locally without a request. onViewClicked opens the
 * service and settings entries without a login check and puts every other entry behind checkLogin.
 * The badges array is created in initView and must exist before showInfo or event use it.
 */
package com.briterel.heshanghui.fragment;

import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.activity.AddressListActivity;
import com.briterel.heshanghui.activity.CouponActivity;
import com.briterel.heshanghui.activity.IncomeDetailsActivty;
import com.briterel.heshanghui.activity.IntegrationActivity;
import com.briterel.heshanghui.activity.LiuliangBaoKeFuActivity;
import com.briterel.heshanghui.activity.LiuliangKaActivity;
import com.briterel.heshanghui.activity.LiuliangbaoGLActivity;
import com.briterel.heshanghui.activity.MessageActivity;
import com.briterel.heshanghui.activity.MyLeaseListActivity;
import com.briterel.heshanghui.activity.MyOrderActivity;
import com.briterel.heshanghui.activity.SafetyActivity;
import com.briterel.heshanghui.activity.SetActivity;
import com.briterel.heshanghui.activity.kotact.NewCardInfoActivity;
import com.briterel.heshanghui.base.BaseApplication;
import com.briterel.heshanghui.base.BaseEvent;
import com.briterel.heshanghui.base.BaseFragment;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.event.MineLikeVisibilityEvent;
import com.briterel.heshanghui.event.MineQbageEvent;
import com.briterel.heshanghui.event.MyInfoRefreshEvent;
import com.briterel.heshanghui.imageloader.GlideImageLoader;
import com.briterel.heshanghui.model.MineInfoModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.LD_DialogUtil;
import com.briterel.heshanghui.util.LoginInfoUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;

import de.hdodenhof.circleimageview.CircleImageView;
import q.rorbin.badgeview.QBadgeView;

/**
 * 我的：登录状态（手机号、头像、金豆、SVIP）、各状态订单数角标和猜你喜欢，以及各功能入口。
 * 显示时刷新；登录后 MyInfoRefreshEvent 刷新，退出后 MineLikeVisibilityEvent / MineQbageEvent 收起猜你喜欢、清掉角标。
 */
public class MineFragment extends BaseFragment {
    ImageView mineImgMsg;
    ImageView mineImgSet;
    ImageView mineImgVip;
    TextView mineTxtTel;
    TextView mineTxtJifen;
    RelativeLayout mineLlGoMyInfo;
    TextView mineTxtGoJifen;
    TextView mine_txt_goMemberCentre;
    TextView mineTxtGoLiuliangKa;
    TextView mineTxtGoQuan;
    TextView mineTxtGoAllOrder;
    TextView mineTxtGoPay;
    TextView mineTxtGoSend;
    TextView mineTxtGoDelivery;
    TextView mineTxtGoRemark;
    TextView mineTxtGoEnd;
    LinearLayout mineLlGoMyCollect;
    LinearLayout mineLlGoSafety;
    LinearLayout mineLlGoAddress;
    LinearLayout mineLlGoKefu;
    SmartRefreshLayout refreshLayout;
    LinearLayout mineLlGoPay;
    LinearLayout mineLlGoSend;
    LinearLayout mineLlGoDelivery;
    LinearLayout mineLlGoRemark;
    LinearLayout mineLlGoEnd;
    CircleImageView mineHead;
    LinearLayout mineLikeLl;
    RecyclerView mineRecycler;
    NestedScrollView mineNsvScroll;
    TextView mineTxtSuperSharer;
    TextView mineTxtTjcode;
    TextView mineTxtIncome;
    TextView mineTxtSviptime;
    LinearLayout mineLlGoSvip;

    /**
     * 待付款、待发货、待收货、待评价、售后的订单数
     */
    private QBadgeView[] badges;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("我的");
        mImgBack.setVisibility(View.GONE);
        // The order of these targets must match the counts array in showInfo, because badge i
        // shows counts[i]; for example, counts[0] (_waitpay) lands on the badge bound to
        // mineLlGoPay.
        LinearLayout[] targets = {mineLlGoPay, mineLlGoSend, mineLlGoDelivery, mineLlGoRemark, mineLlGoEnd};
        badges = new QBadgeView[targets.length];
        for (int i = 0; i < targets.length; i++) badges[i] = new QBadgeView(getContext()).bindTarget(targets[i]);
        // The page is a single summary, not a paged list, so only pull-to-refresh is enabled.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestData();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs while the tab is hidden in a show/hide container, so the request is
        // skipped then; onHiddenChanged covers the moment the tab becomes visible.
        if (!isHidden()) requestData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads only when the tab is shown, not when it is hidden, and skips the request once
        // the fragment is marked destroyed.
        if (!hidden && !isDestroy) requestData();
    }

    private void requestData() {
        // Logged out: no request is sent, so the refresh spinner is stopped here, and an empty
        // model is drawn so the avatar, score, SVIP and badges show its default values instead of
        // the previous account's.
        if (BaseApplication.loginModel == null) {
            refreshLayout.finishRefresh();
            mineTxtTel.setText("点击登录");
            showInfo(new MineInfoModel());
            mineLikeLl.setVisibility(View.GONE);
            return;
        }
        // The phone number comes from the local login model and is shown before the reply arrives.
        mineTxtTel.setText(BaseApplication.loginModel.Mobile);
        new NewNetRequest<MineInfoModel>().queryModel(NEWURLAPI.MINEINFO, MineInfoModel.class, new HashMap<String, Object>(), new NewNetRequest.OnQueryModelListener<MineInfoModel>() {
            @Override
            public void success(MineInfoModel model) {
                // The reply arrives asynchronously; once the fragment is destroyed its views are
                // not touched.
                if (isDestroy) return;
                refreshLayout.finishRefresh();
                showInfo(model);
                // The like list is loaded only after a successful summary; the logged-out path
                // hides it instead.
                ShopCartFragment.loadLike(mineLikeLl, mineRecycler);
            }

            @Override
            public void login(String msg) {
                // A login reply only stops the spinner and shows the message; the previously drawn
                // values stay on screen.
                if (isDestroy) return;
                refreshLayout.finishRefresh();
                displayMessage(msg);
            }

            @Override
            public void fail(String msg) {
                // On failure, the previous values also stay; only the spinner and a message
                // change.
                if (isDestroy) return;
                refreshLayout.finishRefresh();
                displayMessage(msg);
            }
        });
    }

    private void showInfo(MineInfoModel model) {
        // A null picture shows the stub image; any other value, even an empty string, is handed to
        // the Glide loader.
        if (model._headpic == null) mineHead.setImageResource(R.mipmap.ic_stub);
        else GlideImageLoader.getInstance().displayImage(getContext(), model._headpic, mineHead, true, 0);
        mineTxtJifen.setText(String.valueOf(model._score));
        // Only _issvip == 1 counts as SVIP: it shows the VIP icon and "<_svipdate>到期". Any other
        // value hides the icon and shows the "立即开通" prompt.
        mineImgVip.setVisibility(model._issvip == 1 ? View.VISIBLE : View.GONE);
        mineTxtSviptime.setText(model._issvip == 1 ? model._svipdate + "到期" : "立即开通");
        int[] counts = {model._waitpay, model._waitsend, model._waitreceive, model._waitevaluate, model._aftersale};
        // Both arrays have five entries; in QBadgeView a number of 0 hides the badge, so statuses
        // with no orders show nothing.
        for (int i = 0; i < badges.length; i++) badges[i].setBadgeNumber(counts[i]);
    }

    public void onViewClicked(View view) {
        // Customer service and settings are checked before checkLogin, so they open even when no
        // one is logged in.
        if (view.getId() == R.id.mine_ll_goKefu) {
            LiuliangBaoKeFuActivity.openKefu(getContext(), 1);
            return;
        }
        if (view.getId() == R.id.mine_img_set) {
            startActivity(new Intent(getContext(), SetActivity.class));
            return;
        }
        // Every id below needs a login; when checkLogin returns false, nothing is opened.
        if (!checkLogin()) return;
        switch (view.getId()) {
            case R.id.mine_img_msg:
                startActivity(new Intent(getContext(), MessageActivity.class));
                break;
            // The profile header and the safety entry both open SafetyActivity.
            case R.id.mine_ll_goMyInfo:
            case R.id.mine_ll_goSafety:
                startActivity(new Intent(getContext(), SafetyActivity.class));
                break;
            case R.id.mine_txt_goJifen:
                startActivity(new Intent(getContext(), IntegrationActivity.class));
                break;
            case R.id.mine_txt_goLiuliangKa:
                // 按当前卡的类型进入卡首页，没有卡时进卡管理
                int cardType = LoginInfoUtil.getCardType();
                // 0 opens LiuliangKaActivity and 1 opens NewCardInfoActivity; any other value,
                // including the no-card case, falls to the management page with extra type 1.
                if (cardType == 0) {
                    startActivity(new Intent(getContext(), LiuliangKaActivity.class));
                } else if (cardType == 1) {
                    startActivity(new Intent(getContext(), NewCardInfoActivity.class));
                } else {
                    startActivity(new Intent(getContext(), LiuliangbaoGLActivity.class).putExtra("type", 1));
                }
                break;
            case R.id.mine_txt_goQuan:
                startActivity(new Intent(getContext(), CouponActivity.class));
                break;
            case R.id.mine_txt_goAllOrder:
                // The tab index runs in the same order as the six text entries: all 0, pay 1, send
                // 2, delivery 3, remark 4, after-sale 5.
                toOrder(0);
                break;
            case R.id.mine_txt_goPay:
                toOrder(1);
                break;
            case R.id.mine_txt_goSend:
                toOrder(2);
                break;
            case R.id.mine_txt_goDelivery:
                toOrder(3);
                break;
            case R.id.mine_txt_goRemark:
                toOrder(4);
                break;
            case R.id.mine_txt_goEnd:
                toOrder(5);
                break;
            case R.id.mine_ll_goAddress:
                startActivity(new Intent(getContext(), AddressListActivity.class));
                break;
            case R.id.mine_txt_income:
                startActivity(new Intent(getContext(), IncomeDetailsActivty.class));
                break;
            case R.id.mine_ll_goMyLease:
                startActivity(new Intent(getContext(), MyLeaseListActivity.class));
                break;
            case R.id.mine_txt_tjcode:
                // 注册时填写的推荐人即推荐者的手机号
                LD_DialogUtil.showDialog(getContext(), "我的推荐码", BaseApplication.loginModel.Mobile, "确定", null);
                break;
            default:
                // 会员中心、SVIP、超级分享者、收藏、关注：应用里还没有这些页面
                displayMessage("敬请期待");
                break;
        }
    }

    /**
     * page 是我的订单的标签序号：0 全部 … 5 售后
     */
    private void toOrder(int page) {
        startActivity(new Intent(getContext(), MyOrderActivity.class).putExtra("page", page));
    }

    @Override
    public void event(BaseEvent baseEvent) {
        super.event(baseEvent);
        // badges is null until initView has run, so events that arrive before the views exist, or
        // after destruction, are dropped.
        if (isDestroy || badges == null) return;
        if (baseEvent instanceof MyInfoRefreshEvent) {
            // Posted after login, so the whole summary and like list are fetched again.
            requestData();
        } else if (baseEvent instanceof MineLikeVisibilityEvent) {
            // This only hides the like section; its recycler keeps its adapter until a later
            // successful requestData reloads it.
            mineLikeLl.setVisibility(View.GONE);
        } else if (baseEvent instanceof MineQbageEvent) {
            // Zeroes every badge locally without a request, which hides all of them.
            for (QBadgeView badge : badges) badge.setBadgeNumber(0);
        }
    }
}
