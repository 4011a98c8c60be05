/*
 * Shows a paged list of income records from the PROFITINFO endpoint, with pull-to-refresh and
 * load-more. initView sets the page size and both listeners, then initData builds the adapter and
 * sends the first request. Every request goes through requestData, which sends the inherited
 * pageNum and pageSize. isRefresh tells the shared callback whether to replace or append rows, and
 * which spinner to stop.
 */
package com.briterel.heshanghui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.model.IncomeDetailsModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.view.LD_EmptyRecycleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/*收益明细*/
public class IncomeDetailsActivty extends BaseTitleActivity {
    /**
     * Package-private so IncomeDetailsActivty_ViewBinding can assign them before initView runs.
     */
    LD_EmptyRecycleView recyclerIncomeDetails;
    SmartRefreshLayout smartRefresh;
    RelativeLayout emptyview;
    /**
     * The adapter renders this same instance, so rows are changed in place and then announced with
     * notifyDataSetChanged.
     */
    private List<IncomeDetailsModel> list = new ArrayList<IncomeDetailsModel>();
    private CommonAdapter<IncomeDetailsModel> adapter;
    /**
     * True after a pull-down; false after load-more and for the first load from initData, so that
     * load appends to the empty list.
     */
    private boolean isRefresh = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_income_details;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("收益明细");
        // A returned page shorter than 15 rows is taken as the last page.
        pageSize=15;
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The flag is set before the request so the callback clears the old rows instead
                // of appending page 1 to them.
                isRefresh=true;
                pageNum=1;
                requestData();
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advanced before the request; finishLoading takes it back on failure, e.g. a
                // failed page 3 leaves pageNum at 2, and the next load-more asks for 3 again.
                pageNum++;
                isRefresh=false;
                requestData();
            }
        });
        initData();
    }

    private void initData() {
        adapter = new CommonAdapter<IncomeDetailsModel>(this, R.layout.recycler_item_income, list) {
            @Override
            protected void convert(ViewHolder holder, IncomeDetailsModel model, int position) {
                holder.setText(R.id.income_item_name, model._CustomerName);
                holder.setText(R.id.income_item_time, model._CreateDateVaule);
                TextView itemStatus = holder.getView(R.id.income_item_status);
                TextView itemIncome = holder.getView(R.id.income_item_income);
                // The amount always carries a "+"; only the colour reflects _logstatus.
                itemIncome.setText("+" + model._amount);
                // 0 shows frozen in red, 1 shows credited in green, -1 shows cancelled in gray
                // with a red amount; any other value changes neither the status text nor the
                // colours.
                if (model._logstatus == 0) {
                    itemStatus.setText("冻结中");
                    itemIncome.setTextColor(getResources().getColor(R.color.red));
                    itemStatus.setTextColor(getResources().getColor(R.color.red));
                } else if (model._logstatus == 1) {
                    itemStatus.setText("已到账");
                    itemStatus.setTextColor(getResources().getColor(R.color.income_money_green));
                    itemIncome.setTextColor(getResources().getColor(R.color.income_money_green));
                } else if(model._logstatus == -1) {
                    itemStatus.setText("取消订单");
                    itemStatus.setTextColor(getResources().getColor(R.color.gray_normal));
                    itemIncome.setTextColor(getResources().getColor(R.color.income_money_red));
                }
                LinearLayout divider = holder.itemView.findViewById(R.id.divider);
                // The divider is hidden only on the last row, e.g. position 14 of 15.
                if (position == list.size() - 1) {
                    divider.setVisibility(View.GONE);
                } else {
                    divider.setVisibility(View.VISIBLE);
                }
            }
        };
        recyclerIncomeDetails.setAdapter(adapter);
        recyclerIncomeDetails.setLayoutManager(new LinearLayoutManager(this));
        recyclerIncomeDetails.setEmptyView(emptyview);
        // Runs with isRefresh still false, so success stops the load-more spinner and appends.
        requestData();
    }

    private void requestData() {
        NewNetRequest<IncomeDetailsModel> request = new NewNetRequest<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("pagenum", pageNum);
        map.put("pagesize", pageSize);
        request.queryList(NEWURLAPI.PROFITINFO, IncomeDetailsModel.class, map, new NewNetRequest.OnQueryListListener<IncomeDetailsModel>() {
            @Override
            public void success(List<IncomeDetailsModel> list) {
                // The response can arrive after the activity is destroyed; returning here avoids
                // touching its views.
                if(isDestroy) return;
                if (isRefresh) {
                    // The parameter list shadows the field, so the field is reached through the
                    // outer class name.
                    IncomeDetailsActivty.this.list.clear();
                    smartRefresh.finishRefresh();
                } else {
                    smartRefresh.finishLoadMore();
                }
                // With pageSize 15, a page of 9 rows ends loading; a last page of exactly 15 still
                // costs one more request, which returns fewer rows.
                if (list.size() < pageSize) {
                    smartRefresh.finishLoadMoreWithNoMoreData();
                }
                IncomeDetailsActivty.this.list.addAll(list);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void login(String message) {
                // The message is shown and the spinner stopped before leaving for the login
                // screen.
                displayMessage(message);
                finishLoading();
                gotoLogin();
            }

            @Override
            public void fail(String message) {
                displayMessage(message);
                finishLoading();
            }

            // Stops the spinner; a failed load-more asks for the same page next time.
            private void finishLoading() {
                if (isDestroy) return;
                if (isRefresh) {
                    smartRefresh.finishRefresh();
                } else {
                    smartRefresh.finishLoadMore();
                    pageNum--;
                }
            }
        });
    }
}
