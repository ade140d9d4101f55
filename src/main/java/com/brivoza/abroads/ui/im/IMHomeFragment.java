/*
 * Drives the IM home tab, which has a two-page ViewPager (messages and contacts), a row of entry
 * items with badge icons, and a "more" popup menu. The tab titles, the pager and the `position`
 * field are kept in step by routing every page change through resetTitle. Holiday skin data passed
 * in through setHoliday recolours the bars and tab icons, and the default main colour is used when
 * there is none. Badge and column updates arrive as Intents through updateViews. Connection-state
 * events received over EventBus switch between the progress bar, the pager and the tap-to-login
 * view.
 */
package com.brivoza.abroads.ui.im;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivoza.abroads.App;
import com.brivoza.abroads.adapter.MyFragmentAdapter;
import com.brivoza.abroads.ui.IMBaseFragment;
import com.brivoza.abroads.ui.login.LoginActivity;
import com.brivoza.abroads.ui.popwindow.SettingPopupWindow;
import com.brivoza.abroads.ui.qiaoyouquan.QiaoYouQuanActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.activity.MainActivity;
import com.bribevan.qiaob.activity.MeetingActiveActivity;
import com.bribevan.qiaob.entity.Holiday;
import com.bribevan.qiaob.entity.LoginStatusEnum;
import com.bribevan.qiaob.entity.QYColumn;
import com.bribevan.qiaob.response.QYColumnResponse;
import com.bribevan.qiaob.utils.DialogUtils;
import com.bribevan.qiaob.utils.PermissionUtils;
import com.bribevan.qiaob.utils.SoftKeyInputHidWidget;
import com.bribevan.qiaob.utils.Utils;
import com.google.zxing.activity.CaptureActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class IMHomeFragment extends IMBaseFragment {

    @BindView(R.id.fl_title_bar)
    public RelativeLayout titleBar;

    @BindView(R.id.v_top_view)
    public View topView;

    @BindView(R.id.ih_txl_title_layout)
    public LinearLayout txlLayout;

    @BindView(R.id.ih_msg_title_layout)
    public LinearLayout msgLayout;

    @BindView(R.id.ih_txl_title_img)
    public ImageView txlImg;

    @BindView(R.id.ih_msg_title_img)
    public ImageView msgImg;

    @BindView(R.id.ih_txl_title_text)
    public TextView txlTv;

    @BindView(R.id.ih_msg_title_text)
    public TextView msgTv;

    @BindView(R.id.iml_new_img)
    public ImageView newImg;// 壳圈正在这个新消息的图标

    @BindView(R.id.iml_icon_img)
    public ImageView newIconImg;// 壳圈正在这个新消息的头像

    @BindView(R.id.xq_icon_img)
    public ImageView xqNewIconImg;// 小壳

    @BindView(R.id.hy_icon_img)
    public ImageView hyNewIconImg;// 会议

    @BindView(R.id.iv_community_red)
    public ImageView ivCommunityRed;// 社区红色背景

    @BindView(R.id.iv_community_point)
    public ImageView ivCommunityPoint;// 社区头像

    @BindView(R.id.tv_qyq_reply)
    public TextView tvQyqReply;//壳圈新回复显示

    @BindView(R.id.viewpager)
    public ViewPager viewpager;

    /**
     * Built once in addListener, which runs from onActivityCreated, so clickMore relies on that
     * setup having happened first.
     */
    private SettingPopupWindow popupWindow;
    /**
     * Index of the page shown in the pager: 0 is the messages page and 1 is the contacts page. It
     * is written by onPageSelected, clickMsg and clickTxl.
     */
    private int position;

    /**
     * True whenever any page other than page 0 is showing.
     */
    public boolean showQiaoYouRedPoint() {
        return position != 0;
    }

    /**
     * Values of the NOTIFY_TYPE int extra that updateViews switches on. A missing extra reads as
     * 0, which matches no case.
     */
    public static final int NOTIFY_ACTIVE_COLUMN = 2;
    public static final int NOTIFY_LOGIN_OUT = 4;
    public static final int NOTIFY_XIAOQIAO = 6;
    public static final int NOTIFY_QYQ_REPLY = 7;
    public static final String NOTIFY_TYPE = "notify.type";

    @Override
    protected int setLayoutId() {
        return R.layout.im_home;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Paired with the unregister in onDestroy. Registering here means connection events can
        // reach this fragment before onResume.
        EventBus.getDefault().register(this);
        // 设置状态栏高度
        topView.setLayoutParams(
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, SoftKeyInputHidWidget.getStatusBarHeight(context)));

        // The skin runs before resetTitle(0), so the title bar colour is in place before the tabs
        // are drawn for page 0.
        initHolidayMode();
        resetTitle(0);

        // The title bar is given a fixed 55dp height, converted to pixels for the current screen
        // density.
        titleBar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                Utils.dip2px(context, 55)));
        // Two pages on each side of the current page are kept alive, which covers both pages of
        // this pager.
        viewpager.setOffscreenPageLimit(2);
        addListener();
    }

    @BindView(R.id.im_default)
    public LinearLayout imDefault;
    @BindView(R.id.pb_im)
    public ProgressBar pbIm;
    private MyFragmentAdapter fragmentAdapter;
    private ArrayList<Fragment> fragments;
    private Holiday holiday;

    /**
     * 根据 holiday 数据更改 imhome 的皮肤和图标，没有节日数据时使用默认主色。
     */
    private void initHolidayMode() {
        // The holiday skin is applied only when the static holiday flag is set, holiday data was
        // supplied, and there is a context for Glide and resources.
        if (MainActivity.isHoliday && holiday != null && context != null) {
            try {
                if (topView != null)
                    topView.setBackgroundColor(Color.parseColor(holiday.getMainTintColor()));
                if (titleBar != null)
                    titleBar.setBackgroundColor(Color.parseColor(holiday.getMainTintColor()));
            } catch (Exception e) {
                // When a colour string fails to parse, the bars keep whatever colour they already
                // had. The image load below still runs after the failure.
                Log.e("TAG", "ImHomeFragment 颜色解析错误");
            }
            // When the image arrives, it replaces the title bar's background colour set just
            // above. The bar therefore shows the colour first and the image once loading ends.
            Glide.with(context).load(holiday.getNaviBarImg()).into(new SimpleTarget<Drawable>() {

                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    titleBar.setBackground(resource);
                }
            });
        } else {
            if (topView != null && context != null)
                topView.setBackgroundColor(context.getResources().getColor(R.color.main_color));
            if (titleBar != null && context != null)
                titleBar.setBackgroundColor(context.getResources().getColor(R.color.main_color));
        }
    }

    private void addListener() {
        // The default view is shown by onEventMainThread when the connection fails or the user is
        // not logged in. Tapping it asks the host activity to log in again, which assumes that
        // activity is a MainActivity.
        imDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).autoLogin();
            }
        });
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                // A swipe updates `position` first, so later calls to showQiaoYouRedPoint,
                // clickMsg and clickTxl see the new page.
                position = arg0;
                resetTitle(position);
            }
        });
        int screenWidth = App.getInstance().screenWidth;
        // The value passed to the popup is half the screen width minus 100. For example, a 1080px
        // wide screen gives 540 - 100 = 440.
        int popupCenter = screenWidth / 2;
        int marginRight = 100;
        int popupOffset = popupCenter - marginRight;

        popupWindow = new SettingPopupWindow(context, popupOffset, items, res, new SettingPopupWindow.OnSelectItemListener() {

            @Override
            public void onClick(int index) {
                // Every menu item requires a login. Without one, LoginActivity is opened and the
                // tap is dropped.
                if (!isLogin())
                    return;
                switch (index) {
                    case 0:
                        DialogUtils.showFunctionUpgradeDialog(getFragmentManager());
                        break;
                    case 1:
                        DialogUtils.showFunctionUpgradeDialog(getFragmentManager());
                        break;
                    case 2:
                        // Index 2 matches the third entry of items and res. The scanner opens only
                        // when the camera permission is already granted. Otherwise the permission
                        // is requested and the user must tap again after granting it.
                        if (PermissionUtils.checkPermission(getActivity(), false,
                                new PermissionUtils.PermissionEnum[]{PermissionUtils.PermissionEnum.相机})) {
                            startActivityForResult(new Intent(context, CaptureActivity.class), 12);
                        } else {
                            PermissionUtils.requestOnePermission(context, PermissionUtils.PermissionEnum.相机,null);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Titles and icons for the popup are matched by index. The onClick switch above depends on
     * this order.
     */
    private final String[] items = { "发起群聊", "添加侨友", "扫一扫" };
    private final int[] res = { R.drawable.icon_jia_qunliao, R.drawable.icon_jia_friends,
            R.drawable.icon_jia_saoyisao };

    /**
     * The new holiday data is always stored. The skin is redrawn at once only when isMainClick is
     * true. In other cases, the stored data is used by the next resetTitle call and by
     * initHolidayMode in onActivityCreated.
     */
    public void setHoliday(Holiday holiday, boolean isMainClick) {
        this.holiday = holiday;
        if (isMainClick) {
            initHolidayMode();
        }
    }

    /**
     * 重置消息/通讯录 标题
     *
     * @param index 0为标识 选择了第一个 ，1标识选择了第2个
     */
    private void resetTitle(int index) {

        // With holiday data, each tab's background shape is tinted by casting it to
        // GradientDrawable, and its icon is loaded by Glide. Each load falls back to a built-in
        // drawable on error. Without holiday data, fixed colours and drawables are used.
        if (MainActivity.isHoliday && holiday != null) {
            try {
                // Index 0 selects the messages tab: its text and icon use the message selected
                // colour and image, and the contacts tab uses its normal ones.
                if (index == 0) {
                    msgLayout.setBackgroundResource(R.drawable.home_title_left_bg_d);
                    ((GradientDrawable) msgLayout.getBackground())
                            .setColor(Color.parseColor(holiday.getImTabIcons().getContact().getNormalColor()));

                    txlLayout.setBackgroundResource(R.drawable.home_title_right_bg_r);
                    ((GradientDrawable) txlLayout.getBackground())
                            .setColor(Color.parseColor(holiday.getImTabIcons().getMessage().getSelectedColor()));


                    msgTv.setTextColor(Color.parseColor(holiday.getImTabIcons().getMessage().getSelectedColor()));
                    txlTv.setTextColor(Color.parseColor(holiday.getImTabIcons().getContact().getNormalColor()));

                    Glide.with(this)
                            .load(holiday.getImTabIcons().getMessage().getSelectedImg())
                            .error(R.drawable.nav_icon_information_r)
                            .into(msgImg);
                    Glide.with(this)
                            .load(holiday.getImTabIcons().getContact().getNormalImg())
                            .error(R.drawable.nav_icon_contact_n)
                            .into(txlImg);
                } else {
                    // Index 1 reverses the roles, with the contacts tab selected and the messages
                    // tab normal.
                    msgLayout.setBackgroundResource(R.drawable.home_title_left_bg_r);
                    ((GradientDrawable) msgLayout.getBackground())
                            .setColor(Color.parseColor(holiday.getImTabIcons().getMessage().getSelectedColor()));

                    txlLayout.setBackgroundResource(R.drawable.home_title_right_bg_d);
                    ((GradientDrawable) txlLayout.getBackground())
                            .setColor(Color.parseColor(holiday.getImTabIcons().getContact().getNormalColor()));

                    msgTv.setTextColor(Color.parseColor(holiday.getImTabIcons().getMessage().getNormalColor()));
                    txlTv.setTextColor(Color.parseColor(holiday.getImTabIcons().getContact().getSelectedColor()));

                    Glide.with(this)
                            .load(holiday.getImTabIcons().getMessage().getNormalImg())
                            .error(R.drawable.nav_icon_information_n)
                            .into(msgImg);

                    Glide.with(this)
                            .load(holiday.getImTabIcons().getContact().getSelectedImg())
                            .error(R.drawable.nav_icon_contact_r)
                            .into(txlImg);
                }
            } catch (Exception e) {
                // A null in the nested holiday icon data, a bad colour string or a background that
                // is not a GradientDrawable all land here. The tabs are then left part-styled, but
                // the pager below is still moved.
                Log.e("TAG", "IMHome 中数据解析异常");
            }
        } else {
            // In the default skin the selected tab gets the main colour and its highlighted icon,
            // and the other tab gets white text and its normal icon.
            msgTv.setTextColor(
                    index == 0 ? App.getInstance().getResources().getColor(R.color.main_color) : App.getInstance().getResources().getColor(R.color.white));
            txlTv.setTextColor(
                    index == 1 ? App.getInstance().getResources().getColor(R.color.main_color) : App.getInstance().getResources().getColor(R.color.white));

            msgImg.setImageResource(index == 0 ? R.drawable.nav_icon_information_h : R.drawable.nav_icon_information_n);
            txlImg.setImageResource(index == 1 ? R.drawable.nav_icon_contact_h : R.drawable.nav_icon_contact_n);

            msgLayout.setBackgroundResource(
                    index == 0 ? R.drawable.home_title_left_bg_d : R.drawable.home_title_left_bg_p);

            txlLayout.setBackgroundResource(
                    index == 1 ? R.drawable.home_title_right_bg_d : R.drawable.home_title_right_bg_p);
        }
        // Moving the pager keeps the page in step with the titles. When called from
        // onPageSelected, the pager is already on that index.
        viewpager.setCurrentItem(index);
    }

    @OnClick(R.id.ih_msg_title_layout)
    public void clickMsg(View view) {
        if (!isLogin())
            return;
        // The handler acts only when switching away from the contacts page. Tapping the tab that
        // is already selected does nothing.
        if (position == 1) {
            position = 0;
            resetTitle(position);
        }
    }

    @OnClick(R.id.ih_txl_title_layout)
    public void clickTxl(View view) {
        if (!isLogin())
            return;
        // The mirror of clickMsg: it acts only when moving from the messages page to the contacts
        // page.
        if (position == 0) {
            position = 1;
            resetTitle(position);
        }
    }

    @OnClick(R.id.ih_more_layout)
    public void clickMore(View view) {
        // The popup opens under the tapped view with no horizontal shift and a 16px downward
        // offset.
        popupWindow.showAsDropDown(view, 0, 16);
    }

    @OnClick(R.id.iml_layout)
    public void clickQiaoyouq(View view) {
        // The network check runs before the login check, so with no network the login screen is
        // not opened. The same order is used by the other entry items below.
        if (!checkNetwork())
            return;
        if (!isLogin())
            return;
        // The new-friend badge and the reply count are hidden before the screen opens, so they
        // stay hidden until updateViews shows them again.
        newImg.setVisibility(View.INVISIBLE);
        newIconImg.setVisibility(View.INVISIBLE);
        tvQyqReply.setVisibility(View.INVISIBLE);
        QiaoYouQuanActivity.start(context, "qyq");
    }

    @OnClick(R.id.xiao_qiao_item)
    public void clickXiaoQiao(View view) {
        if (!checkNetwork())
            return;
        if (!isLogin())
            return;
        xqNewIconImg.setVisibility(View.GONE);
        QiaoYouQuanActivity.start(context, "xq");
    }

    @OnClick(R.id.hui_yi_item)
    public void clickHuiYi(View view) {
        if (!checkNetwork())
            return;
        if (!isLogin())
            return;
        hyNewIconImg.setVisibility(View.GONE);
        // The Intent carries the action string as well as the explicit target class. The explicit
        // class decides which activity starts.
        Intent meetingListActive = new Intent("action.update");
        meetingListActive.setClass(context, MeetingActiveActivity.class);
        startActivity(meetingListActive);
    }

    @OnClick(R.id.community_item)
    public void clickCommunity(View view) {
        if (!checkNetwork())
            return;
        if (!isLogin())
            return;
        ivCommunityPoint.setVisibility(View.GONE);
        ivCommunityRed.setVisibility(View.GONE);
        QiaoYouQuanActivity.start(context, "community");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK is taken as a scan result and its "result" extra is passed on for parsing.
        // Request code 12 is the only code this fragment starts an activity with.
        if (resultCode == Activity.RESULT_OK) {
            String result = data.getStringExtra("result");
            QrcodeImgFragment.parseQrImg(context, result);
        }
    }

    public void updateViews(Intent data) {
        int notifyType = data.getIntExtra(NOTIFY_TYPE, 0);
        switch (notifyType) {
            // Type 99 and NOTIFY_LOGIN_OUT both only return the tabs to page 0.
            case 99:
                resetTitle(0);
                break;
            case NOTIFY_LOGIN_OUT:
                resetTitle(0);
                break;
            case NOTIFY_ACTIVE_COLUMN:
                QYColumnResponse data1 = data.getParcelableExtra("data");
                // The loop walks backwards so removing an entry does not shift the entries still
                // to be checked. Any isShow value other than the string "true", including null,
                // drops the column.
                for(int i = data1.getContentList().size() - 1; i >=0 ;i--){
                    if(!"true".equals(data1.getContentList().get(i).isShow())){
                        data1.getContentList().remove(i);
                    }
                }
                // insertColumn adds each column at the same child index, which reverses their
                // order. Reversing here first means the columns appear in their received order.
                Collections.reverse(data1.getContentList());
                insertColumn(data1.getContentList());
                break;
            case NOTIFY_XIAOQIAO:
                String isShowHong = data.getStringExtra("isShowHong");//小壳的小点是否显示
                String siteDot = data.getStringExtra("siteDot");//会议活动的小点是否显示
                String friendHeadImg = data.getStringExtra("friendHeadImg");//新壳友头像地址
                String friendShow = data.getStringExtra("friendShow");//新壳友图标是否显示
                String communityShow = data.getStringExtra("communityShow");//社区小点是否显示
                String communityHeadImg = data.getStringExtra("communityheadImg");//社区头像地址
                // Each flag is shown only for the exact string "true". A missing extra reads as
                // null and hides its badge.
                if ("true".equals(siteDot)) {
                    hyNewIconImg.setVisibility(View.VISIBLE);
                } else {
                    hyNewIconImg.setVisibility(View.GONE);
                }
                if ("true".equals(isShowHong)) {
                    xqNewIconImg.setVisibility(View.VISIBLE);
                } else {
                    xqNewIconImg.setVisibility(View.GONE);
                }
                if ("true".equals(communityShow)) {
                    ivCommunityPoint.setVisibility(View.VISIBLE);
                    ivCommunityRed.setVisibility(View.VISIBLE);
                    // The avatar is loaded only while the community badge is visible. When the
                    // badge is hidden, the image view keeps its old picture but stays gone.
                    ImageLoader.getInstance().displayImage(communityHeadImg, ivCommunityPoint, App.getInstance().optionsIMHead);
                } else {
                    ivCommunityPoint.setVisibility(View.GONE);
                    ivCommunityRed.setVisibility(View.GONE);
                }
                if ("true".equals(friendShow)) {
                    newImg.setVisibility(View.VISIBLE);
                    newIconImg.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage(friendHeadImg, newIconImg, App.getInstance().optionsIMHead);
                } else {
                    newImg.setVisibility(View.INVISIBLE);
                    newIconImg.setVisibility(View.INVISIBLE);
                }
                break;
            case NOTIFY_QYQ_REPLY:
                // The count arrives as a string extra and is parsed to an int before the checks
                // below.
                int recordNum = Integer.parseInt(data.getStringExtra("recordNum"));
                if (recordNum <= 0){
                    tvQyqReply.setVisibility(View.INVISIBLE);
                } else {
                    tvQyqReply.setVisibility(View.VISIBLE);
                    String recordNumStr = String.valueOf(recordNum);
                    // Counts from 1 to 9 use the point1 background and show the number. Counts
                    // from 10 to 99 use point2. Above 99, point2 is used with the time_more string
                    // as the text, so 150 shows that string instead of "150".
                    if (recordNum < 10){
                        tvQyqReply.setBackground(getContext().getResources().getDrawable(R.drawable.point1));
                    } else {
                        tvQyqReply.setBackground(getContext().getResources().getDrawable(R.drawable.point2));
                        if (recordNum > 99){
                            recordNumStr = getContext().getResources().getString(R.string.time_more);
                        }
                    }
                    tvQyqReply.setText(recordNumStr);
                }
            default:
                break;
        }
    }

    /**
     * 插入动态单一功能页面
     */
    private void insertColumn(final List<QYColumn> showList) {
        ImageView icon;
        // The loop below walks downwards from childCount - 3 to index 9, removing the columns
        // inserted last time while keeping the first nine and the last two children of `view`. For
        // example, 14 children means indices 11, 10 and 9 are removed, leaving 11. This assumes
        // `view` is laid out as those nine leading and two trailing children.
        TextView title;

        // 先移除之前插入的栏目
        for (int i = ((ViewGroup)view).getChildCount() - 3; i >= 9; i--) {
            ((ViewGroup)view).removeViewAt(i);
        }
        // Each column is added at index 9, which pushes earlier ones down. Reversed input C, B, A
        // therefore ends up as A, B, C, starting at index 9.
        for (final QYColumn qyColumn : showList) {
            View rootview = LayoutInflater.from(context).inflate(R.layout
                    .layout_active_column, null);
            // The view is tagged with the column id.
            rootview.setTag(qyColumn.getId());
            icon = (ImageView) rootview.findViewById(R.id.iv_column_icon);
            title = (TextView) rootview.findViewById(R.id.tv_column_title);
            final ImageView ivColumnHead = (ImageView) rootview.findViewById(R.id.iv_column_head);
            final ImageView ivColumnRedPoint = (ImageView) rootview.findViewById(R.id.iv_column_red_point);
            title.setText(qyColumn.getTitle());
            ImageLoader.getInstance().displayImage(qyColumn.getImg(), icon, App.getInstance().optionsActiveColumn);
            // The head image and red point stay visible only for the string "true" and are hidden
            // otherwise.
            if ("true".equals(qyColumn.getRedDot())){
                ImageLoader.getInstance().displayImage(qyColumn.getHeadImg(), ivColumnHead, App.getInstance().optionsActiveColumn);
            } else {
                ivColumnHead.setVisibility(View.GONE);
                ivColumnRedPoint.setVisibility(View.GONE);
            }
            // Tapping a column clears its own badge views before opening the screen for that
            // column.
            rootview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ivColumnHead.setVisibility(View.GONE);
                    ivColumnRedPoint.setVisibility(View.GONE);
                    QiaoYouQuanActivity.start(context, qyColumn);
                }
            });
            ((LinearLayout)view).addView(rootview, 9, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout
                    .LayoutParams.WRAP_CONTENT));
        }
    }

    @Subscribe
    public void onEventMainThread(LoginStatusEnum status) {
        // When connected and logged in, the progress bar, pager and default view are all hidden.
        // While connecting, only the progress bar is shown.
        if (status == LoginStatusEnum.CONNECT_SUCCESS && App.isLogin()) {
            pbIm.setVisibility(View.GONE);
            viewpager.setVisibility(View.GONE);
            imDefault.setVisibility(View.GONE);
        } else if (status == LoginStatusEnum.CONNECTING) {
            pbIm.setVisibility(View.VISIBLE);
            viewpager.setVisibility(View.GONE);
            imDefault.setVisibility(View.GONE);
        } else {
            // 连接失败或未登录
            fragmentAdapter = null;
            // In every other state, such as a failed connection or no login, the tap-to-login view
            // is shown in place of the pager.
            pbIm.setVisibility(View.GONE);
            imDefault.setVisibility(View.VISIBLE);
            viewpager.setVisibility(View.GONE);
        }

    }

    /**
     * Besides returning the login state, this opens LoginActivity as a side effect when not logged
     * in. Every caller returns at once when the result is false.
     */
    private boolean isLogin() {
        if (!App.isLogin()) {
            LoginActivity.start(context);
            return false;
        }
        return true;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!checkNetwork())
            return;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the subscription made in onActivityCreated, so no more connection events
        // reach this fragment after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
