/*
 * Shows the user's score balance and a list of score log entries from the FLOWSCORELOG endpoint,
 * loaded page by page. Pull-to-refresh is off; initView requests the first page, and the load-more
 * listener requests each later one, both through requestInfo. Each success replaces the balance
 * text and appends that page's entries to the shared list. reloadData sends the request again
 * after the base implementation runs.
 */
package com.briterel.heshanghui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.MultiItemTypeAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.model.ScoreLogList;
import com.briterel.heshanghui.model.ScoreLogModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.SomeUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*我的积分*/
public class IntegrationActivity extends BaseTitleActivity {
    TextView integrationJifen;
    RecyclerView integrationRecycler;
    RelativeLayout emptyview;
    SmartRefreshLayout smartRefresh;
    /**
     * Shared with the adapter and never cleared here, so every successful response adds to it.
     */
    List<ScoreLogList> list = new ArrayList<>();
    CommonAdapter<ScoreLogList> adapter;
    /**
     * Holds the most recent response; the balance and rows are read from it.
     */
    private ScoreLogModel model;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integration;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("我的金豆");
        // Only load-more stays active, so the list can grow but never restart from page 1.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advanced before the request, and taken back if it fails. pageNum and pageSize
                // come from the base class.
                pageNum++;
                requestInfo();
            }
        });
        adapter = new CommonAdapter<ScoreLogList>(IntegrationActivity.this, R.layout.item_integration, list) {
            @Override
            protected void convert(ViewHolder holder, ScoreLogList item, int position) {
                holder.setText(R.id.item_integration_name,item._logfromvalue);
                // Type 1 is shown as a gain and type 2 as a spend, e.g. a score of 50 becomes
                // "+50金豆"; any other type leaves this text unset.
                if(item._logtype==1){
                    holder.setText(R.id.item_integration_jifen,"+"+item._score+"金豆");
                }else if(item._logtype==2){
                    holder.setText(R.id.item_integration_jifen,"-"+item._score+"金豆");
                }
                try {
                    // The timestamp is reformatted to year-month-day; if it cannot be parsed, the
                    // raw string is shown instead.
                    holder.setText(R.id.item_integration_date, SomeUtil.dateToStampToDate(item._createdatevalue, "yyyy-MM-dd"));
                } catch (ParseException e) {
                    e.printStackTrace();
                    holder.setText(R.id.item_integration_date, item._createdatevalue);
                }
                LinearLayout divider = holder.itemView.findViewById(R.id.divider);
                // Hides the divider on the last row only.
                if (position == IntegrationActivity.this.list.size() - 1){
                    divider.setVisibility(View.GONE);
                } else {
                    divider.setVisibility(View.VISIBLE);
                }
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        integrationRecycler.setAdapter(adapter);
        integrationRecycler.setLayoutManager(new LinearLayoutManager(this));
        requestInfo();
    }

    private void requestInfo() {
        // Each request shows the dialog, and every callback dismisses it first.
        dialogShow();
        NewNetRequest<ScoreLogModel> netRequest=new NewNetRequest<>();
        Map<String,Object> map=new HashMap<>();
        map.put("pagenum",pageNum);
        map.put("pagesize",pageSize);
        netRequest.queryModel(NEWURLAPI.FLOWSCORELOG, ScoreLogModel.class, map, new NewNetRequest.OnQueryModelListener<ScoreLogModel>() {
            @Override
            public void success(ScoreLogModel model) {
                dialogDismiss();
                smartRefresh.finishLoadMore();
                // A page shorter than pageSize stops further load-more requests.
                if(model.List.size()<pageSize){
                    smartRefresh.finishLoadMoreWithNoMoreData();
                }
                IntegrationActivity.this.model = model;
                // The balance comes from each response, so the latest page decides the shown
                // total.
                integrationJifen.setText(IntegrationActivity.this.model.Amount);
                IntegrationActivity.this.list.addAll(IntegrationActivity.this.model.List);
                adapter.notifyDataSetChanged();
                // Shows the list again in case a failed first page had swapped it for the empty
                // view.
                integrationRecycler.setVisibility(View.VISIBLE);
                emptyview.setVisibility(View.GONE);
            }

            @Override
            public void login(String message) {
                dialogDismiss();
                displayMessage(message);
                smartRefresh.finishLoadMore();
                // Page 1 is never rolled back; a later page is, so it is asked for again after the
                // login.
                if (pageNum > 1) {
                    pageNum--;
                }
                gotoLogin();
            }

            @Override
            public void fail(String message) {
                dialogDismiss();
                displayMessage(message);
                smartRefresh.finishLoadMore();
                // A failed first page hides the list and shows the empty view in its place. A
                // failed load-more keeps the rows and asks for the same page next time.
                if (pageNum > 1) {
                    pageNum--;
                } else {
                    integrationRecycler.setVisibility(View.GONE);
                    emptyview.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void reloadData() {
        super.reloadData();
        requestInfo();
    }

    @Override
    protected void onBackClick() {
        // The activity is closed after the base handling of the back button.
        super.onBackClick();
        finish();
    }

}
