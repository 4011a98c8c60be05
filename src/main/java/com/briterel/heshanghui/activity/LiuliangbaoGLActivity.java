/*
 * Lists the user's flow cards fetched from the server and lets the user pick one as the current
 * card or, in edit mode, remove one after confirming. initView reads the intent, builds a
 * CommonAdapter over dataList and loads the list through requestCard; reloadData and a
 * LiuliangKaGLRefreshEvent reload it the same way. Picking a card stores its number, id, type and
 * source in LoginInfoUtil, posts a LiuliangKaRefreshEvent, closes the card screens and opens the
 * one for the card's type. The isEdit flag, flipped by the right title button, decides whether
 * delete icons show and whether row taps select a card.
 */
package com.briterel.heshanghui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dream.liuliangdaren.R;
import com.briterel.heshanghui.activity.kotact.NewCardInfoActivity;
import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.MultiItemTypeAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.base.BaseApplication;
import com.briterel.heshanghui.base.BaseEvent;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.event.LiuliangKaGLRefreshEvent;
import com.briterel.heshanghui.event.LiuliangKaRefreshEvent;
import com.briterel.heshanghui.event.LiuliangbaoGLRefreshEvent;
import com.briterel.heshanghui.model.LiuliangkaGLListModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.LD_DialogUtil;
import com.briterel.heshanghui.util.LD_PreferencesUtil;
import com.briterel.heshanghui.util.LoginInfoUtil;
import com.briterel.heshanghui.util.ToastUtil;
import com.briterel.heshanghui.view.LD_EmptyRecycleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 流量卡管理界面
 */
public class LiuliangbaoGLActivity extends BaseTitleActivity {

    LD_EmptyRecycleView recycler;

    TextView addDevice;


    RelativeLayout emptyview;
    /**
     * Stays -1 when the intent carries no "type". It picks the bind screen: 0 BindDeviceActivity (flow box), else BindCardIdActivity.
     */
    int type = -1;
    boolean isXieyiIntent = false;
    /**
     * Text of the removal confirmation dialog; it is set in initView before requestCard, so it is
     * filled before any row can be tapped.
     */
    String dialogContent = "";
    CommonAdapter<LiuliangkaGLListModel> adapter;
    /**
     * Shared with the adapter: it is cleared and refilled in place and never replaced, so the
     * adapter always sees the current contents.
     */
    List<LiuliangkaGLListModel> dataList = new ArrayList<>();


    /**
     * Time in milliseconds of the last back press that showed the exit hint; starting at 0 makes
     * the first press always count as more than 2000 ms later.
     */
    private long firstTime = 0; //第一次按返回键时间
    /**
     * False shows rows for selection; true shows delete icons and makes row taps do nothing.
     */
    private boolean isEdit = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_llb_gl;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        type = intent.getIntExtra("type", -1);
        isXieyiIntent = intent.getBooleanExtra("isXieyiIntent", false);
        mTvRight.setText("编辑");
        // The edit button is made visible only when the "exchange" extra is absent or false;
        // otherwise it keeps its layout visibility.
        if (!intent.getBooleanExtra("exchange", false)) {
            mTvRight.setVisibility(View.VISIBLE);
        }
        // With this screen alone on the activity stack there is nothing to go back to, so the back
        // arrow is hidden; onKeyDown checks the same count.
        if (BaseApplication.stackSize() == 1) {
            mImgBack.setVisibility(View.GONE);
        }
        adapter = new CommonAdapter<LiuliangkaGLListModel>(this, R.layout.item_llb_gl, dataList) {
            @Override
            protected void convert(ViewHolder holder, LiuliangkaGLListModel liuliangkaGLListModel, final int position) {

                holder.setText(R.id.ssid, liuliangkaGLListModel._mobile);
                final ImageView imgDelete = holder.getView(R.id.img_delete);
                holder.getView(R.id.iv_headd).setVisibility(View.VISIBLE);
                // Every row is rebound when isEdit toggles, so the icon follows the mode;
                // INVISIBLE rather than GONE keeps the row layout the same in both modes.
                if (isEdit) {
                    imgDelete.setVisibility(View.VISIBLE);
                } else {
                    imgDelete.setVisibility(View.INVISIBLE);
                }
                imgDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LD_DialogUtil.showDialog(LiuliangbaoGLActivity.this, "提示", dialogContent, "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // position is the one captured when the row was bound.
                                // deleteMobile removes that same index from dataList.
                                deleteMobile(dataList.get(position)._liuliangkaid, position);
                            }
                        }, "取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                    }
                });
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // In edit mode a row tap is ignored, and only the delete icon acts.
                if (!isEdit) {
                    LiuliangkaGLListModel model = dataList.get(position);
                    // The chosen card becomes the current one: number, id, type and the change
                    // flag are stored before the refresh event is posted, so subscribers read the
                    // new card.
                    LoginInfoUtil.setPhoneNum(model._mobile);
                    LoginInfoUtil.setLiuLiangKaId(model._liuliangkaid);
                    LoginInfoUtil.setCardType(model._type);
                    LoginInfoUtil.setCardChange(true);
                    EventBus.getDefault().post(new LiuliangKaRefreshEvent());
                    // finish only asks for this screen to close, and the lines below still run, so
                    // the next screen is started from here.
                    finish();
                    //finish previous card activity
                    int cardType = model._type;
                    // Both card screens are closed so only the one opened below remains; for
                    // example, picking a type 1 card leaves no LiuliangKaActivity behind.
                    BaseApplication.getInstance().finishActivity(LiuliangKaActivity.class);
                    BaseApplication.getInstance().finishActivity(NewCardInfoActivity.class);
                    //save card from
                    LoginInfoUtil.saveSourceFrom(model._sourcefrom);
                    //open the page for the card type
                    if (cardType == 0) {
                        startActivity(new Intent(LiuliangbaoGLActivity.this, LiuliangKaActivity.class));
                    } else if (cardType == 1) {

                        startActivity(new Intent(LiuliangbaoGLActivity.this, NewCardInfoActivity.class));
                    } else {
                        // Any type other than 0 or 1 opens a new copy of this screen with type 1,
                        // whose add button leads to BindCardIdActivity.
                        Intent intent1 = new Intent(LiuliangbaoGLActivity.this, LiuliangbaoGLActivity.class);
                        intent1.putExtra("type", 1);
                        startActivity(intent1);

                    }
                }

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recycler.setAdapter(adapter);
        // The empty view is shown by the recycler while dataList has no items.
        recycler.setEmptyView(emptyview);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        mTvTitle.setText("流量卡管理");
        dialogContent = "确定移除该流量卡吗？";
        addDevice.setText("+ 添加流量卡");
        requestCard();
    }

    /**
     * Asks the server to remove the card with the given id. On success it drops the row at
     * position and, only if that card is the current one, clears the stored card id and phone
     * number.
     */
    private void deleteMobile(final String liuliangkaId, final int position) {
        dialogShow();
        NewNetRequest<LiuliangkaGLListModel> request = new NewNetRequest<>();
        Map<String, Object> map = new HashMap<>();
        map.put("LiuliangkaID", liuliangkaId);
        request.upLoadData(NEWURLAPI.DELLIULIANGKA, map, new NewNetRequest.OnUploadListener() {
            @Override
            public void success(String msg) {
                dialogDismiss();
                displayMessage("移除成功");
                dataList.remove(position);
                adapter.notifyDataSetChanged();
                String currentCardId = LoginInfoUtil.getLiuLiangKaId();
                if (liuliangkaId.equals(currentCardId)) {
                    LD_PreferencesUtil.removeData("liuliangkaid");
                    LD_PreferencesUtil.removeData("phoneNum");
                }
            }

            @Override
            public void login(String msg) {
                // The progress dialog is closed before switching to login, as in every reply
                // branch.
                dialogDismiss();
                gotoLogin();
            }

            @Override
            public void fail(String msg) {
                dialogDismiss();
                displayMessage(msg);
            }
        });
    }

    /**
     * Back closes this screen when others lie beneath it. As the last screen, it needs two presses
     * less than 2001 ms apart to exit: presses at t=0 and t=1500 exit, while t=0 and t=2500 show
     * the hint twice.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (BaseApplication.stackSize() > 1) {
                finish();
            } else {
                long secondTime = System.currentTimeMillis();
                if (secondTime - firstTime > 2000) {
                    ToastUtil.showShortToast(LiuliangbaoGLActivity.this, "再按一次退出程序");
                    firstTime = secondTime;
                    // Returning true consumes the press, so the default handling does not close
                    // the screen after the hint.
                    return true;
                } else {
                    BaseApplication.getInstance().AppExit();
                    finish();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Fetches the whole card list with no parameters and replaces the contents of dataList; an
     * empty reply leaves the empty view showing.
     */
    private void requestCard() {
        dialogShow();
        new NewNetRequest<LiuliangkaGLListModel>().queryList("FlowPrecious/LiuliangkaList", LiuliangkaGLListModel.class, new HashMap<String, Object>(), new NewNetRequest.OnQueryListListener<LiuliangkaGLListModel>() {
            @Override
            public void success(List<LiuliangkaGLListModel> list) {
                dialogDismiss();
                dataList.clear();
                dataList.addAll(list);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void login(String msg) {
                // After a login reply the card screens are closed as well, so none of them stays
                // beneath the login screen.
                dialogDismiss();
                gotoLogin();
                LiuliangbaoGLActivity.this.finish();
                BaseApplication.getInstance().finishActivity(NewCardInfoActivity.class);
                BaseApplication.getInstance().finishActivity(LiuliangKaActivity.class);
            }

            @Override
            public void fail(String msg) {
                dialogDismiss();
                displayMessage(msg);
            }
        });
    }

    @Override
    protected void onTvRClick() {
        super.onTvRClick();
        if (isEdit) {
            isEdit = false;
            mTvRight.setText("编辑");
        } else {
            isEdit = true;
            mTvRight.setText("完成");
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void event(BaseEvent baseEvent) {
        super.event(baseEvent);
        // A card-list refresh event always reloads; a flow-box refresh event acts only when this
        // screen was opened with type 0.
        if (baseEvent instanceof LiuliangKaGLRefreshEvent) {
            requestCard();
        } else if (baseEvent instanceof LiuliangbaoGLRefreshEvent && type == 0) {
            // A bound box is the current one now: the flow-box home is reopened on it.
            finish();
            BaseApplication.getInstance().finishActivity(LiuliangbaoActivity.class);
            startActivity(new Intent(this, LiuliangbaoActivity.class));
        }
    }

    @Override
    protected void reloadData() {
        super.reloadData();
        requestCard();
    }

    /**
     * Bound to the add button; the current type is put into the intent as "type" for the bind
     * screen.
     */
    public void onViewClicked() {
        startActivity(new Intent(this, type == 0 ? BindDeviceActivity.class : BindCardIdActivity.class).putExtra("type", type));
    }
}
