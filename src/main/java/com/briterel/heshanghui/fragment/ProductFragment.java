/*
 * Shows one product's detail page: slider images, title, price, sales count, an optional share
 * commission, the first review and a flash-sale countdown. The model and product id travel in the
 * fragment arguments and are read back in onCreateView, and initView then fills the bound views
 * from the model. When the model marks a flash sale, a CountDownTimer splits the remaining time
 * into hour, minute and second text until the view or fragment is destroyed. Clicks on the spec
 * row open the hosting ProductDetailActivity's SKU popup, and setContent lets the caller show the
 * chosen spec text.
 */
package com.briterel.heshanghui.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.activity.ProductDetailActivity;
import com.briterel.heshanghui.base.BaseFragmentNoTitle;
import com.briterel.heshanghui.imageloader.GlideImageLoader;
import com.briterel.heshanghui.model.ProductDetailModel;
import com.briterel.heshanghui.util.LD_SystemUtils;
import com.briterel.heshanghui.util.LogUtil;
import com.briterel.heshanghui.view.McoyScrollView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ProductFragment extends BaseFragmentNoTitle {
    /**
     * Taken from the static ProductDetailActivity.activity in initView; countdown ticks update the
     * digits only while it is non-null.
     */
    private ProductDetailActivity activity;
    /**
     * The running countdown; cancelled and nulled in both onDestroyView and onDestroy, so
     * whichever runs second finds nothing to cancel.
     */
    private CountDownTimer countDownTimer;
    private ProductDetailModel model;
    private String productId = "";
    SliderLayout productSlider;
    TextView productTitle;
    TextView productPrice;
    LinearLayout productLlNorms;
    TextView productNum;
    TextView productGoAll;
    CircleImageView productHead;
    TextView productName;
    TextView productContext;
    TextView productTvNorms;
    LinearLayout productLlEvaluate;
    LinearLayout productLlNoEvaluate;
    McoyScrollView scrollView;
    LinearLayout seckillView;
    TextView seckillTimeNotice;
    TextView homeMiaoshaHour;
    TextView homeMiaoshaMinite;
    TextView homeMiaoshaSecond;
    TextView productSale;
    TextView productCommission;

    /**
     * The model travels as a Serializable argument, so it comes back with the fragment.
     */
    public static ProductFragment newInstance(ProductDetailModel model, String productId) {
        ProductFragment fragment = new ProductFragment();
        Bundle args = new Bundle();
        args.putSerializable("model", model);
        args.putString("productId", productId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        scrollView.setOnJDScrollListener(new McoyScrollView.OnJDScrollListener() {
            @Override
            public void onScroll(int l, int t, int oldl, int oldt) {
                scrollView.fullScroll(ScrollView.FOCUS_UP);
            }
        });
        // Makes the slider as tall as the screen is wide, e.g. a 1080 px wide screen gives a 1080
        // px tall slider.
        productSlider.getLayoutParams().height = LD_SystemUtils.getScreenWidth(getActivity());
        initHomeSlider();
        activity = ProductDetailActivity.activity;
        if (model != null) {
            productTitle.setText(model._productname);
            productPrice.setText(String.format("￥%.2f", model._price));
            productSale.setText("销量:" + model._showcount);
            // A share value of 0 hides the commission line entirely; any other value is shown as
            // the amount.
            if (model._share == 0){
                productCommission.setVisibility(View.GONE);
            }else {
                productCommission.setVisibility(View.VISIBLE);
                productCommission.setText("分享得佣金" + model._share + "元");
            }
        }

        initEvaluate();
        miaoSha();
    }

    /**
     * 判定秒杀状态
     */
    private void miaoSha(){

        // _issec picks the mode: 0 hides the sale bar, 1 counts down to the end date, 2 counts
        // down to the start date or shows the ended text when there is no start date; other values
        // leave the bar as the layout has it.
        if (model._issec == 0){
            seckillView.setVisibility(View.GONE);
        }else if (model._issec == 1){
            seckillView.setVisibility(View.VISIBLE);
            seckillTimeNotice.setText("距抢购结束");

            initMiaosha(model._enddate);
        }else if (model._issec == 2){
            seckillView.setVisibility(View.VISIBLE);
            seckillTimeNotice.setText("距抢购开始");
            if (model._startdate == null){
                seckillTimeNotice.setText("抢购结束");
            }else {
                initMiaosha(model._startdate);
            }
        }
    }

    private void initMiaosha(String date){
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        // The date string must match yyyy-MM-dd HH:mm and is read in the device's default time
        // zone.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long time = 0;
        // If parsing fails, time stays 0; a date already past gives a negative time. In both cases
        // the timer finishes at once without ticking, so the digits are never filled in.
        try {
            time = formatter.parse(date).getTime() - curDate.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Ticks once per second with the remaining milliseconds; onFinish does nothing, so the
        // last shown digits stay on screen.
        countDownTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                LogUtil.i("time", "time");
                if (activity != null) {
                    initTimeData(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
            }
        };
        countDownTimer.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private void initTimeData(long time){
        // Splits milliseconds into two-digit parts. For example, 3,725,000 ms gives hours 1,
        // minutes 125,000 / 60,000 = 2 and seconds 5,000 / 1,000 = 5, shown as 01, 02 and 05.
        // Hours are not wrapped at 24, so 25 hours shows as 25.
        homeMiaoshaHour.setText(getTimeString((int)(time / (60 * 60 * 1000))));
        homeMiaoshaMinite.setText(getTimeString((int)(time % (60 * 60 * 1000) / (60 * 1000))));
        homeMiaoshaSecond.setText(getTimeString((int)(time % (60 * 1000) / (1000))));
    }

    private String getTimeString(int time){
        return String.format("%02d", time);
    }

    private void initEvaluate() {
        // With no reviews, the review block is swapped for the empty one. Otherwise only the first
        // review is shown, with the total count in the heading.
        if (model._evaluate.size() == 0) {
            productLlEvaluate.setVisibility(View.GONE);
            productLlNoEvaluate.setVisibility(View.VISIBLE);
        } else {
            GlideImageLoader.getInstance().displayImage(getContext(), model._evaluate.get(0)._customerpic,
                    productHead, false, 3);
            productName.setText(model._evaluate.get(0)._customername);
            productContext.setText(model._evaluate.get(0)._content);
            productNum.setText("产品评价(" + model._evaluatecount + ")");

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are read before the base onCreateView runs, so model is set for any view setup
        // the base triggers.
        productId = getArguments().getString("productId");
        model = (ProductDetailModel) getArguments().getSerializable("model");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void initHomeSlider() {
        // Cleared first so repeated calls do not stack duplicate slides; one slide is added per
        // product picture, and tapping a slide does nothing.
        productSlider.removeAllSliders();
        for (int i = 0; i < model._productpic.size(); i++) {
            TextSliderView textSliderView = new TextSliderView(getActivity());
            textSliderView.image(model._productpic.get(i)._picpath);
            textSliderView.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                @Override
                public void onSliderClick(BaseSliderView slider) {
                }
            });
            productSlider.addSlider(textSliderView);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_product;
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.product_ll_norms:
                // The spec row opens the activity's SKU popup with argument 1 only when a model
                // exists; the view-all link is wired but has no action.
                if (model == null) {
                    return;
                } else {
                    activity.showSkuPopup(1);
                }
                break;
            case R.id.product_goAll:
                break;
        }
    }

    public void setContent(String contnet) {
        // Null or empty text is ignored, so the previously shown spec stays.
        if (!TextUtils.isEmpty(contnet)) {
            productTvNorms.setText(contnet);
        }

    }

}
