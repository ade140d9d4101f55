/*
 * Shows three subscription lists in one RecyclerView, with a radio group choosing which list the
 * adapter holds. A single request fills all three lists, and checkId, the id of the checked radio
 * button, is the shared state that every handler reads to decide which list a position refers to.
 * Tapping a row opens a detail screen. Tapping the subscribe icon sends a request asking for the
 * opposite of the row's current flag. The flag on the bean itself is flipped only when a
 * SubscribeResponse arrives over EventBus, and the row is redrawn only if its list is the one on
 * screen.
 */
package com.bribevan.qiaob.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivoza.abroads.App;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.RetrofitRxJava.RetrofitFactory;
import com.bribevan.qiaob.activity.HelpCenterAndArtActivity;
import com.bribevan.qiaob.adapter.SubscribeListAdapter;
import com.bribevan.qiaob.base.BaseLoadingFragment;
import com.bribevan.qiaob.entity.SubscribeMoreBean;
import com.bribevan.qiaob.http.RequestCallback;
import com.bribevan.qiaob.response.SubscribeResponse;
import com.bribevan.qiaob.utils.StringUtils;
import com.bribevan.qiaob.widget.TitleBar;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SubscribeFragment extends BaseLoadingFragment {
    private TitleBar mTitleBar;
    private RecyclerView mRvRight;
    private RadioGroup mRadiogroupDy;
    private RadioButton mRbtQiaowu;
    private RadioButton mRbtHuamei;
    private SubscribeListAdapter mAdapter;
    private List<SubscribeMoreBean> qbList;
    private List<SubscribeMoreBean> hmList;
    private List<SubscribeMoreBean> qtList;
    /**
     * Stays false when no arguments bundle was passed, so the back icon is shown in that case.
     */
    private boolean isMainTab;
    /**
     * Starts on the qiaowu tab, matching the radio button checked in initView, and is updated by
     * the radio group listener.
     */
    private int checkId = R.id.rbt_qiaowu;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_subscribe;
    }

    @Override
    protected void initView() {
        super.initView();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // With a bundle that lacks the key, this defaults to true, which hides the back icon.
            isMainTab = bundle.getBoolean("isMainTab", true);
        }
        mTitleBar = view.findViewById(R.id.title_bar);
        if (!isMainTab) {
            mTitleBar.setLeftIconIsShow(true);
            mTitleBar.setLeftIconSrc(R.drawable.icon_back_black);
            mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Leaving the screen is only offered when the fragment is not used as a main
                    // tab.
                    context.finish();
                }
            });
        }

        mRvRight = view.findViewById(R.id.rv_right);
        mRadiogroupDy = view.findViewById(R.id.radiogroup_dy);
        mRbtQiaowu = view.findViewById(R.id.rbt_qiaowu);
        mRbtHuamei = view.findViewById(R.id.rbt_huamei);

        mRvRight.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new SubscribeListAdapter();
        mRvRight.setAdapter(mAdapter);
        // The check runs before the change listener is attached, so it fires no callback. The
        // adapter stays empty until the request below succeeds.
        mRadiogroupDy.check(R.id.rbt_qiaowu);
        // Registration lets onEventMainThread receive SubscribeResponse posts.
        EventBus.getDefault().register(this);

        mTitleBar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // A tab switch before the response arrives hands the adapter a list that is still null.
        mRadiogroupDy.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rbt_qiaowu) {
                    mAdapter.setNewInstance(qbList);
                } else if (checkedId == R.id.rbt_huamei) {
                    mAdapter.setNewInstance(hmList);
                } else if (checkedId == R.id.rbt_shetuan) {
                    mAdapter.setNewInstance(qtList);
                }
                // The handlers below index the list chosen by checkId, so it must change together
                // with the adapter's data.
                checkId = checkedId;
            }
        });
        // One response carries all three lists under the keys "hm", "qb" and "qt". A missing key
        // leaves that field null.
        RetrofitFactory.getInstance().getHmList(new RequestCallback<Map<String, List<SubscribeMoreBean>>>() {
            @Override
            public void onSuccess(Map<String, List<SubscribeMoreBean>> data) {
                hmList = data.get("hm");
                qbList = data.get("qb");
                qtList = data.get("qt");
                // The list of the current tab is installed, so the shown list and checkId agree
                // even if the user switched tabs before the response arrived.
                if (checkId == R.id.rbt_huamei) {
                    mAdapter.setNewInstance(hmList);
                } else if (checkId == R.id.rbt_shetuan) {
                    mAdapter.setNewInstance(qtList);
                } else {
                    mAdapter.setNewInstance(qbList);
                }
            }

            @Override
            public void onError(String errMsg) {

            }
        });

        // Registering the icon id sends taps on it to the child click listener instead of the row
        // click listener.
        mAdapter.addChildClickViewIds(R.id.iv_subscribe);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Position indexes the list of the current tab, because the adapter holds that
                // same list. Header rows in hmList open nothing, and rows on the shetuan tab open
                // nothing.
                if (checkId == R.id.rbt_qiaowu) {
                    HelpCenterAndArtActivity.startActivity(qbList.get(position).getId(), context);
                } else if (checkId == R.id.rbt_huamei) {
                    if (!hmList.get(position).isHeader()) {
                        HelpCenterAndArtActivity.startActivity(hmList.get(position).getId(), context);
                    }
                }
            }
        });

        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The bean is resolved before the view id is checked.
                SubscribeMoreBean bean = null;
                // Each tab resolves against its own list.
                if (checkId == R.id.rbt_qiaowu) {
                    bean = qbList.get(position);
                } else if (checkId == R.id.rbt_shetuan) {
                    bean = qtList.get(position);
                } else {
                    bean = hmList.get(position);
                }
                if (view.getId() == R.id.iv_subscribe) {
                    // The bean is copied into an effectively final local so the Runnable can use
                    // it.
                    SubscribeMoreBean finalBean = bean;
                    App.safeLoginHandle(context, new Runnable() {
                        @Override
                        public void run() {
                            // The request asks for the opposite of the current flag, so a bean
                            // whose flag is "true" sends false. onSuccess leaves the bean
                            // untouched.
                            boolean subscribe = StringUtils.isTrue(finalBean.getSubscribe());
                            RetrofitFactory.getInstance().setSubscribe(finalBean.getCategory(), finalBean.getId(),
                                    !subscribe, new RequestCallback<Boolean>() {
                                        @Override
                                        public void onSuccess(Boolean data) {
                                        }

                                        @Override
                                        public void onError(String errMsg) {
                                            // A failed request only shows a short toast, and the
                                            // bean keeps its old flag.
                                            Toast.makeText(context, "网络请求失败，请稍后重试！", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void reloadData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Styles the status bar as transparent with dark icons, and lays the title bar out below
        // it.
        ImmersionBar.with(this)
                .transparentStatusBar()  //透明状态栏，不写默认透明色
                .titleBar(mTitleBar)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Shown or hidden fragments get no onResume, so the status bar styling is applied
            // again here when the fragment becomes visible.
            ImmersionBar.with(this)
                    .transparentStatusBar()  //透明状态栏，不写默认透明色
                    .titleBar(mTitleBar)
                    .statusBarDarkFont(true)
                    .init();
        }

    }

    /**
     * The category picks the list, and approve records whether that list is the one on screen. The
     * loop index equals the adapter position only for the shown list, which is why
     * notifyItemChanged is limited to that case. Every bean with a matching id is toggled, so
     * duplicate ids all flip.
     */
    @Subscribe
    public void onEventMainThread(SubscribeResponse subscribeResponse) {
        List<SubscribeMoreBean> subscribeMoreBeans;
        boolean approve = false;
        // Category "dfqb" maps to the qiaowu list and "qt" to the shetuan list. Every other
        // category is applied to hmList.
        if ("dfqb".equals(subscribeResponse.getCategory())) {
            subscribeMoreBeans = qbList;
            approve = checkId == R.id.rbt_qiaowu;
        } else if ("qt".equals(subscribeResponse.getCategory())) {
            subscribeMoreBeans = qtList;
            approve = checkId == R.id.rbt_shetuan;
        } else {
            subscribeMoreBeans = hmList;
            approve = checkId == R.id.rbt_huamei;
        }
        boolean finalApprove = approve;
        // The list is null before the response arrives or when its key was missing, and the event
        // is then dropped.
        if (subscribeMoreBeans == null) {
            return;
        }
        for (int i = 0; i < subscribeMoreBeans.size(); i++) {
            SubscribeMoreBean subscribeMoreBean = subscribeMoreBeans.get(i);
            // The event's id must be non-null, or this call throws.
            if (subscribeResponse.id.equals(subscribeMoreBean.getId())) {
                // For example, "true" becomes "false", while any value that StringUtils.isTrue
                // rejects becomes "true".
                subscribeMoreBean.setSubscribe(StringUtils.isTrue(subscribeMoreBean.getSubscribe()) ? "false" : "true");
                if (finalApprove) {
                    mAdapter.notifyItemChanged(i);
                }
            }
        }
    }

    /**
     * Marks every bean with the given id as subscribed and never clears the flag. The list and
     * each bean id must be non-null.
     */
    private void refreshSubState(List<SubscribeMoreBean> subscribeMoreBeans, String id) {
        for (SubscribeMoreBean subscribeMoreBean : subscribeMoreBeans) {
            if (subscribeMoreBean.getId().equals(id)) {
                subscribeMoreBean.setSubscribe("true");
            }
        }
    }
}
