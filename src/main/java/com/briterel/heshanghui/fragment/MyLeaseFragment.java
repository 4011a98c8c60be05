/*
 * Shows the user's lease orders for one order status as a paged list with pull-to-refresh and
 * load-more. The first page loads once, and only after the view exists and the page is visible to
 * the user. Paging state lives in pageNum and isRefresh: the refresh, load-more and event handlers
 * set them, requestData sends them, and its callbacks clear or append dataList or roll pageNum
 * back. Each row turns its action buttons on or off from the order's status fields. A confirmed
 * return request posts LeaseListRefreshEvent, which makes event reload the list from page one.
 */
package com.briterel.heshanghui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.activity.LeaseDetailActivity;
import com.briterel.heshanghui.activity.PayActivity;
import com.briterel.heshanghui.activity.ReturnDeviceActivity;
import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.MultiItemTypeAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.base.BaseEvent;
import com.briterel.heshanghui.base.BaseFragmentNoTitle;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.event.LeaseListRefreshEvent;
import com.briterel.heshanghui.imageloader.GlideImageLoader;
import com.briterel.heshanghui.model.FlowOrderModel;
import com.briterel.heshanghui.model.LikeProductModel;
import com.briterel.heshanghui.model.OrderSaveModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.LD_DialogUtil;
import com.briterel.heshanghui.util.SomeUtil;
import com.briterel.heshanghui.view.LD_EmptyRecycleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MyLeaseFragment extends BaseFragmentNoTitle {

    private int status;


    /**
     * The status goes into the arguments Bundle rather than a constructor, so onCreateView can
     * read it back, including when the system recreates the fragment.
     */
    public static MyLeaseFragment newInstance(int mStatus) {
        MyLeaseFragment fragment = new MyLeaseFragment();
        Bundle b = new Bundle();
        b.putInt("status", mStatus);
        fragment.setArguments(b);
        return fragment;
    }

    /**
     * Starts the first load only when three things hold: the view has been created, nothing has
     * loaded yet, and the fragment is visible. Both setUserVisibleHint and the end of initView
     * call it, so the second of the two to run does the load. For example, if the hint becomes
     * true before the view exists, this returns at the isInit check, and initView's later call
     * starts the load.
     */
    private void isCanLoadData() {
        if (!isInit) {
            return;
        }

        if (isLoad) {
            return;
        }

        if (getUserVisibleHint()) {
            requestData();
            isLoad = true;
        }

    }

    /**
     * isInit becomes true in onCreateView. isLoad becomes true after the first request, so later
     * visibility changes never reload the list.
     */
    protected boolean isInit = false;
    protected boolean isLoad = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Each visibility change retries the lazy load. isLoad keeps it to a single request.
        super.setUserVisibleHint(isVisibleToUser);
        isCanLoadData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        isInit = true;
        // status must be set before the first requestData, which sends it as OrderStatus.
        status = getArguments().getInt("status");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initView() {

        // The adapter holds dataList itself, so requestData changes the list in place and then
        // calls notifyDataSetChanged.
        adapter = new CommonAdapter<FlowOrderModel>(getContext(), R.layout.recycler_my_lease, dataList) {
            @Override
            protected void convert(ViewHolder holder, FlowOrderModel flowOrderModel, int position) {
                holder.setText(R.id.order_time, "下单时间：" + flowOrderModel._createdatevalue);
                holder.setText(R.id.tv_title, flowOrderModel._productname);
                holder.setText(R.id.tv_yj, "押金：￥" + SomeUtil.killzero(flowOrderModel._price));

                holder.setText(R.id.tv_lease_price, "月租金：￥" + flowOrderModel._calcamount);
                ImageView proImage = holder.getView(R.id.orderitem_proImage);
                GlideImageLoader.getInstance().displayImage(getContext(), flowOrderModel._flowproductpic, proImage, true, 3);

                TextView cancelView = holder.getView(R.id.orderitem_cancel);
                TextView payView = holder.getView(R.id.orderitem_pay);
                TextView acceptView = holder.getView(R.id.orderitem_accept);
                TextView applyView = holder.getView(R.id.orderitem_apply);

                // Every branch sets visibility explicitly, so a recycled row never keeps the
                // button state of an earlier order. The apply button shows only when _zupaystatus
                // is 1, _returnstatus is 0 and _orderstatus is exactly 4.
                if (flowOrderModel._zupaystatus == 1 && flowOrderModel._returnstatus == 0 && flowOrderModel._orderstatus == 4) {
                    applyView.setVisibility(View.VISIBLE);
                } else {
                    applyView.setVisibility(View.GONE);
                }
                String returnInfo = "申请退还押金";
                // When _refundmethod is 3 the label changes, and the confirmation dialog reuses
                // that same text.
                if (flowOrderModel._refundmethod == 3) {
                    returnInfo = "申请解除抵押";
                }
                applyView.setText(returnInfo);
                // returnInfo is reassigned above, so the click listener needs this final copy to
                // capture it.
                final String finalReturnInfo = returnInfo;
                // The pay button needs _orderstatus of at least 4 and _zupaystatus of 0, unless
                // _paymethod is 3 with _isbroken 0. For example, status 5, zupay 0, paymethod 3,
                // isbroken 1 shows it, while the same order with isbroken 0 hides it.
                if (flowOrderModel._orderstatus >= 4 && flowOrderModel._zupaystatus == 0) {
                    if (flowOrderModel._paymethod == 3 && flowOrderModel._isbroken == 0) {
                        payView.setVisibility(View.GONE);
                    } else {
                        payView.setVisibility(View.VISIBLE);
                    }

                } else {
                    payView.setVisibility(View.GONE);
                }
                // Status 2 labels the button for returning the device, and any higher status
                // labels it for return information. Both labels open ReturnDeviceActivity with the
                // same order. Statuses below 2 hide it.
                if (flowOrderModel._orderstatus >= 2) {
                    cancelView.setVisibility(View.VISIBLE);
                    if (flowOrderModel._orderstatus == 2) {
                        cancelView.setText("归还设备");
                    } else if (flowOrderModel._orderstatus > 2) {
                        cancelView.setText("归还信息");
                    }
                } else {
                    cancelView.setVisibility(View.GONE);
                }
                // Listeners are set again on every bind so each one captures the order currently
                // shown in that row.
                cancelView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ReturnDeviceActivity.startToMe(getContext(), flowOrderModel);
                    }
                });

                payView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Copies the amounts, days and refund method of the order into a fresh
                        // OrderSaveModel for the payment screen.
                        OrderSaveModel model = new OrderSaveModel();
                        model.Amount = flowOrderModel._payamount;
                        model.OrderID = flowOrderModel._floworderid;
                        model.Day = flowOrderModel._days;
                        model.BrokeAmount = flowOrderModel._brokenprice;
                        model._refundmethod = flowOrderModel._refundmethod;
                        PayActivity.startToMe(getContext(), model, true);
                    }
                });
                acceptView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LeaseDetailActivity.startToMe(getContext(), flowOrderModel._floworderid);
                    }
                });

                applyView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //显示确认对话框
                        LD_DialogUtil.showDialog(getContext(), "提示", "确定" + finalReturnInfo + "吗？", "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface di, int i) {
                                di.dismiss();
                                //调用申请退款接口
                                applyReturnPrice(flowOrderModel._floworderid);
                            }
                        }, "取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface di, int which) {
                                di.dismiss();
                            }
                        });
                    }
                });
            }

        };

        // Tapping a whole row opens the same detail screen as the accept button, using the
        // position to find the order in dataList.
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                LeaseDetailActivity.startToMe(getContext(), dataList.get(position)._floworderid);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long clicks unhandled.
                return false;
            }
        });
        leaseRecycle.setEmptyView(emptyview);
        leaseRecycle.setAdapter(adapter);
        leaseRecycle.setLayoutManager(new LinearLayoutManager(getContext()));


        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts at page 1. isRefresh makes the success callback replace
                // dataList instead of appending to it. Load-more is turned back on, since an
                // earlier short page may have marked it as having no more data.
                pageNum = 1;
                isRefresh = true;
                requestData();
                refreshLayout.setEnableLoadMore(true);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number goes up before the request. The fail and login callbacks take it
                // back down so the same page can be retried.
                pageNum++;
                isRefresh = false;
                requestData();
            }
        });

        // Covers the case where the fragment was already visible before its view was built.
        isCanLoadData();


    }

    /**
     * Sends the order id to the return endpoint behind a progress dialog. On success, the refresh
     * event it posts reaches this fragment's event method, which reloads page 1 so the row picks
     * up its new status.
     */
    private void applyReturnPrice(String flowOrderId) {
        dialogShow();
        NewNetRequest request = new NewNetRequest();
        Map<String, Object> map = new HashMap<>();
        map.put("FlowOrderID", flowOrderId);
        request.upLoadData(NEWURLAPI.APPLYRETURNPRICE, map, new NewNetRequest.OnUploadListener() {
            @Override
            public void success(String result) {
                dialogDismiss();
                displayMessage(result);
                EventBus.getDefault().post(new LeaseListRefreshEvent());
            }

            @Override
            public void login(String result) {
                gotoLogin();
                dialogDismiss();
                displayMessage(result);
            }

            @Override
            public void fail(String result) {
                dialogDismiss();
                displayMessage(result);
            }
        });
    }

    /**
     * Tells requestData's callbacks whether the current response replaces the list or is appended
     * to it, and whether a failure must roll pageNum back.
     */
    private boolean isRefresh = true;
    LD_EmptyRecycleView leaseRecycle;
    ImageView emptyImage;
    TextView emptyTitle;
    RelativeLayout emptyview;
    SmartRefreshLayout refreshLayout;

    CommonAdapter<LikeProductModel> likeadapter;
    private CommonAdapter<FlowOrderModel> adapter;

    List<LikeProductModel> likeList = new ArrayList<>();
    List<FlowOrderModel> dataList = new ArrayList<FlowOrderModel>();

    /**
     * Shows the progress dialog and queries one page of orders for this fragment's status. Every
     * callback dismisses the dialog and stops both refresh indicators, unless the fragment is
     * already destroyed.
     */
    private void requestData() {
        dialogShow();
        NewNetRequest request = new NewNetRequest();
        Map<String, Object> params = new HashMap<>();
        params.put("OrderStatus", status);
        params.put("pagenum", pageNum);
        params.put("pagesize", pageSize);
        request.queryList(NEWURLAPI.FLOWORDER, FlowOrderModel.class, params, new NewNetRequest.OnQueryListListener<FlowOrderModel>() {
            @Override
            public void success(List<FlowOrderModel> result) {
                dialogDismiss();
                // After destruction the bound views may be gone, so nothing else is touched.
                if (isDestroy) {
                    return;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // A null result leaves the list as it was, but the indicators have already been
                // stopped above.
                if (result == null) {
                    return;
                }
                // Clearing happens only on refresh, so load-more pages append to what is already
                // shown.
                if (isRefresh) {
                    dataList.clear();
                }
                // A page shorter than pageSize is taken as the last one. If pageSize were 10, a
                // reply of 7 orders would show all 7 and then block further load-more until the
                // next refresh.
                if (result.size() < pageSize) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                dataList.addAll(result);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void login(String result) {
                if (isDestroy) {
                    return;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                dialogDismiss();
                displayMessage(result);
                // The failed page is asked for again at the next load-more.
                if (!isRefresh) {
                    pageNum--;
                }
                gotoLogin();
            }

            @Override
            public void fail(String result) {
                if (isDestroy) {
                    return;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                dialogDismiss();
                displayMessage(result);
                // A failed refresh leaves pageNum at 1. Only a failed load-more steps back, to the
                // page before the one that failed.
                if (!isRefresh) {
                    pageNum--;
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_lease;
    }

    @Override
    public void event(BaseEvent baseEvent) {
        // The base handling runs first for every event. Only LeaseListRefreshEvent triggers a
        // reload here.
        super.event(baseEvent);
        // This event is also posted after a successful return request, so the list reloads from
        // its first page.
        if (baseEvent instanceof LeaseListRefreshEvent) {
            pageNum = 1;
            isRefresh = true;
            requestData();
        }
    }
}
