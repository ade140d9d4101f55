/*
 * Feeds a ListView with a list of BaseChannelBean items and turns each one into a row. The rows
 * are column headers with a "more" link, meeting entries with an apply-status badge, policy
 * entries with a star image, news cards, and fixed rows such as the refresh bar, the policy button
 * grid and the more-news links. getView asks getItemViewType for each row's type, hands types
 * above 12 to the inherited getMainPageItemView and every other type to the inherited getItemView,
 * and the convert* overrides bind data and click handlers. Holiday styling needs both a Holiday
 * set here and MainActivity.isHoliday. Click handlers read the stored country from
 * SharedPreferences and the user from App.currentUser when tapped.
 */
package com.bribevan.qiaob.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brivoza.abroads.App;
import com.brivoza.abroads.ui.login.LoginActivity;
import com.brivoza.abroads.utils.SharedPreferencesUtils;
import com.bumptech.glide.Glide;
import android.graphics.drawable.Drawable;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.ViewTarget;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.activity.AmericaActivity;
import com.bribevan.qiaob.activity.AskQuestionActivity;
import com.bribevan.qiaob.activity.BeforeSignUpActivity;
import com.bribevan.qiaob.activity.CultureAndEducationActivity;
import com.bribevan.qiaob.activity.EnrollActivity;
import com.bribevan.qiaob.activity.FranceActiveDetails;
import com.bribevan.qiaob.activity.JapanActivity;
import com.bribevan.qiaob.activity.MainActivity;
import com.bribevan.qiaob.activity.MeetingInfoDetailActivity;
import com.bribevan.qiaob.activity.MeetingListActivity;
import com.bribevan.qiaob.activity.NewsListActivity;
import com.bribevan.qiaob.activity.OtherInfoDetailsActivity;
import com.bribevan.qiaob.activity.OverseasChinaAffairsActivity;
import com.bribevan.qiaob.activity.PolicyChildActivity;
import com.bribevan.qiaob.activity.PolicyQuestionActivity;
import com.bribevan.qiaob.activity.SilkAndBusinessActivity;
import com.bribevan.qiaob.activity.SubscribePortalActivity;
import com.bribevan.qiaob.base.BaseChannelBean;
import com.bribevan.qiaob.base.BaseViewHolder;
import com.bribevan.qiaob.entity.Detail;
import com.bribevan.qiaob.entity.FranceActiveEntity;
import com.bribevan.qiaob.entity.Holiday;
import com.bribevan.qiaob.entity.MainPageEntity;
import com.bribevan.qiaob.entity.MeetBean;
import com.bribevan.qiaob.entity.PolicyListBean;
import com.bribevan.qiaob.entity.SubCategoryEnum;
import com.bribevan.qiaob.itemview.AustraliaNewsViewHolder;
import com.bribevan.qiaob.itemview.ColumeNameViewHolder;
import com.bribevan.qiaob.itemview.FranceNewsViewHolder;
import com.bribevan.qiaob.itemview.JapanNewsViewHolder;
import com.bribevan.qiaob.itemview.MeetingStatusViewHoder;
import com.bribevan.qiaob.itemview.MeetingViewHolder;
import com.bribevan.qiaob.itemview.PolicyViewHolder;
import com.bribevan.qiaob.utils.Constants;
import com.bribevan.qiaob.utils.NewsTypeUtils;
import com.bribevan.qiaob.utils.NormalClickUtils;
import com.bribevan.qiaob.utils.TimeUtils;
import com.bribevan.qiaob.utils.UrlConstants;
import com.bribevan.qiaob.utils.Utils;
import com.bribevan.qiaob.widget.ButtonGrideView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * T is the element type of the backing list, and getItem returns it as a BaseChannelBean. Each
 * convert method casts the item to the concrete bean its row type expects (MeetBean,
 * PolicyListBean, Detail, FranceActiveEntity). An item whose view type does not match its class
 * therefore fails with a ClassCastException while it is being bound.
 */
public class MainPageListAdapter<T extends BaseChannelBean> extends AbstractMainPageListAdapter {

    /**
     * Read only by convertJapanView, where it chooses between the app image with the small title
     * and the plain image with the big title.
     */
    private int type = 1;           // 1: 样式1; 其他: 样式2

    // 节日主题配置
    private Holiday holiday;

    /**
     * Stored by reference, not copied. getCount, getItem and getItemViewType read it live, so
     * whoever owns the list must call notifyDataSetChanged after changing it.
     */
    private List<T> detailList;
    /**
     * One instance per adapter, used only to resolve the type of items whose newsKind is 12 or
     * lower.
     */
    private NewsTypeUtils newsTypeUtils;

    // 是否为搜索数据
    private boolean isSearch;

    /**
     * Styling is read at bind time, so rows bound before this call keep their old look until they
     * are bound again. A null value means default colours and images even when
     * MainActivity.isHoliday is true.
     */
    public void setHoliday(Holiday holiday) {
        this.holiday = holiday;
    }

    /**
     * The fragment and fromAdapter are handed to the superclass. The context field that every bind
     * method here uses is inherited from it, not set in this class.
     */
    public MainPageListAdapter(List<T> detailList, Fragment fragment, BaseViewHolder.FromAdapter fromAdapter) {
        super(fragment, fromAdapter);

        this.detailList = detailList;
        newsTypeUtils = new NewsTypeUtils();
    }

    /**
     * When true, meeting rows skip all apply-status logic, hide the badge and show their divider
     * instead.
     */
    public void setSearch(boolean search) {
        isSearch = search;
    }

    @Override
    public int getCount() {
        return detailList.size();
    }

    @Override
    public BaseChannelBean getItem(int position) {
        return detailList.get(position);
    }

    /**
     * Any newsKind of 12 or below, -1 included, is replaced by the type NewsTypeUtils derives for
     * the FIRSTPAGE context. Larger values pass through unchanged. For example, newsKind 20 is
     * returned as 20 and getView renders it as a main-page item, while newsKind 3 is recomputed
     * and may come back as any type initNewsType produces.
     */
    @Override
    public int getItemViewType(int position) {
        int newsType = detailList.get(position).getNewsKind();

        if (newsType == -1
                || newsType <= 12) {
            newsType = newsTypeUtils.initNewsType(BaseViewHolder.FromAdapter.FIRSTPAGE, detailList.get(position));
        }

        return newsType;
    }

    // 刷新的回调
    private OnRefreshButtonClickListener onRefreshButtonClickListener;

    /**
     * The refresh row's button calls this listener directly on click, so it must be set before
     * that row can be tapped.
     */
    public void setOnRefreshButtonClickListener(OnRefreshButtonClickListener onRefreshButtonClickListener) {
        this.onRefreshButtonClickListener = onRefreshButtonClickListener;
    }

    /**
     * ListView keeps a recycle pool per type and requires every value from getItemViewType to lie
     * between 0 and this count minus one. The 15 slots above baseTypeCount must therefore cover
     * the largest type returned, and a new type past that range needs this number raised.
     */
    @Override
    public int getViewTypeCount() {
        return baseTypeCount + 15;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The type is recomputed here rather than passed in, so the split below always matches
        // what getItemViewType reports to the ListView for recycling.
        int viewType = getItemViewType(position);

        if (viewType != -1
                && viewType > 12) {// 说明是主界面条目
            // Types above 12 go to the main-page renderer. convertView is passed through so a
            // recycled row of the same type is reused.
            return super.getMainPageItemView(position, convertView, getItem(position));
        }

        return super.getItemView(position, convertView, getItem(position));
    }

    /**
     * The header image id also serves as the key for where "more" leads, so the drawable chosen
     * here decides the target screen. Items that are not a MainPageEntity keep the default
     * home_title_jryw id and main_color, and their header image view is not updated.
     */
    @Override
    protected void convertColumnNameView(BaseViewHolder viewHolder, BaseChannelBean itemJson, final int itemType) {

        final ColumeNameViewHolder columeNameViewHolder = (ColumeNameViewHolder) viewHolder;

        // 栏目标题图片
        int drawableId = R.drawable.home_title_jryw;
        // 颜色
        int backColor = R.color.main_color;
        if (itemJson instanceof MainPageEntity) {
            drawableId = ((MainPageEntity) itemJson).getDrawableID();
            backColor = ((MainPageEntity) itemJson).getColumnBackColor();

            columeNameViewHolder.columnName.setImageResource(drawableId);
        }

        // Both the image from getSubBarImg and the colour from getSubBarColor set the same
        // background, so whichever is applied last wins. The image is applied from Glide's
        // callback.
        if (MainActivity.isHoliday && holiday != null) {
            Glide.with(context).load(holiday.getSubBarImg()).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    columeNameViewHolder.columnBackground.setBackground(resource);
                }
            });

            try {
                // A colour string that Color.parseColor rejects is only logged, and the view keeps
                // the background it had before.
                columeNameViewHolder.columnBackground.setBackgroundColor(Color.parseColor(holiday.getSubBarColor()));
            } catch (Exception e) {
                Log.e("TAG", "MainPageListAdapter 颜色解析错误");
            }
        } else {
            // getColor takes a colour resource id, so getColumnBackColor has to return an R.color
            // id, not an ARGB value.
            columeNameViewHolder.columnBackground.setBackgroundColor(context.getResources().getColor(backColor));
        }


        // drawableId is reassigned above, so the anonymous listener needs this final copy to
        // capture it.
        final int finalDrawableId = drawableId;
        columeNameViewHolder.columnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing opens unless NormalClickUtils.isNormalClick() returns true.
                if (NormalClickUtils.isNormalClick()) {

                    Intent intent = new Intent();

                    // Each case matches one header image id. Any other id a MainPageEntity returns
                    // has no case, and the button then does nothing.
                    switch (finalDrawableId) {

                        case R.drawable.home_title_jryw:
                            intent.setClass(context, NewsListActivity.class);
                            // The stored country code is passed on as the country extra, and it
                            // may be an empty string when no country was chosen.
                            intent.putExtra("country", SharedPreferencesUtils.getInstance().getData("choose_country_code"));
                            context.startActivity(intent);
                            break;

                        case R.drawable.home_title_newyork:
                            intent.setClass(context, AmericaActivity.class);
                            context.startActivity(intent);
                            break;

                        case R.drawable.home_title_japan:
                            intent.setClass(context, JapanActivity.class);
                            context.startActivity(intent);
                            break;

                        case R.drawable.home_title_azwy:
                            intent.setClass(context, OverseasChinaAffairsActivity.class);
                            intent.putExtra("australia", true);
                            context.startActivity(intent);
                            break;

                        case R.drawable.home_title_team:
                            SilkAndBusinessActivity.startActivity(context, true);
                            break;

                        case R.drawable.home_title_silk_road:
                            SilkAndBusinessActivity.startActivity(context, false);
                            break;

                        case R.drawable.home_title_business:
                            CultureAndEducationActivity.startActivity(context, true);
                            break;

                        case R.drawable.home_title_hd:
                            // Only the exact value "France" opens FranceActiveDetails. Any other
                            // stored value, empty included, opens MeetingListActivity.
                            if ("France".equals(SharedPreferencesUtils.getInstance().getData("choose_country_code"))) {
                                intent.setClass(context, FranceActiveDetails.class);
                                context.startActivity(intent);
                            } else {
                                intent.setClass(context, MeetingListActivity.class);
                                context.startActivity(intent);
                            }

                            break;

                        case R.drawable.home_title_zcwd:
                            intent.setClass(context, PolicyQuestionActivity.class);
                            context.startActivity(intent);
                            break;

                        // The three subscribe headers share one portal screen and differ only in
                        // the SubCategoryEnum value passed.
                        case R.drawable.home_title_hxyst:
                            SubscribePortalActivity.start(context, SubCategoryEnum.HX);
                            break;

                        case R.drawable.home_title_hwmt:
                            SubscribePortalActivity.start(context, SubCategoryEnum.HM);
                            break;

                        case R.drawable.home_title_hzzx:
                            SubscribePortalActivity.start(context, SubCategoryEnum.HZ);
                            break;

                    }
                }
            }
        });
    }

    @Override
    protected void convertMeetingStatusView(BaseViewHolder viewHolder, BaseChannelBean itemJson, int itemType) {
        MeetingStatusViewHoder meetingStatusViewHoder = (MeetingStatusViewHoder) viewHolder;

        meetingStatusViewHoder.meetingStatus.setImageResource(((MeetBean) itemJson).getDrawableID());

        if (itemJson != null && !((MeetBean) itemJson).isShowDivider()) {
            meetingStatusViewHoder.topLine.setVisibility(View.GONE);
        } else {
            meetingStatusViewHoder.topLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills in title, cover, time and city. Outside search mode it then sets the status badge's
     * image, visibility and click target from two string fields: getMeetingStatus (the two wait
     * states, "finish", "ing", "wait") and getApplyStatus (noSubmit, arrived, accept, checking,
     * retreat, reject).
     */
    @Override
    protected void convertMeetingView(BaseViewHolder viewHolder, BaseChannelBean itemJson, int itemType) {
        MeetingViewHolder meetingViewHolder = (MeetingViewHolder) viewHolder;

        final MeetBean meetBean = (MeetBean) itemJson;

        // An empty conference name skips this call, so the title view keeps whatever it last
        // showed. Constants.searchResult and a red colour resource are handed to the view's
        // setSpecifiedTextColor.
        if (!TextUtils.isEmpty(meetBean.getConferenceName())) {
            meetingViewHolder.meetingTitle.setSpecifiedTextColor(
                    context, meetBean.getConferenceName(), Constants.searchResult, R.color.red_background);
        }

        LinearLayout.LayoutParams layoutParams =
                (LinearLayout.LayoutParams) meetingViewHolder.meetingImage.getLayoutParams();

        // The cover is sized from screen width alone. On a 1080-pixel-wide screen, 1080 / 3.3
        // truncates to 327 wide and 1080 / 5.3 to 203 high, about 1.6 to 1.
        layoutParams.width = (int) (App.screenWidth / 3.3);
        layoutParams.height = (int) (App.screenWidth / 5.3);

        meetingViewHolder.meetingImage.setLayoutParams(layoutParams);

        // The cover is loaded only when its URL is non-empty. Otherwise the image view keeps its
        // current content.
        if (!TextUtils.isEmpty(meetBean.getCoverImgTwo())) {
            ImageLoader.getInstance().displayImage(meetBean.getCoverImgTwo(), meetingViewHolder.meetingImage);
        }

        meetingViewHolder.meetingDate.setText("时间: " + meetBean.getStartTime());
        meetingViewHolder.meetingCountry.setText("地点: " + meetBean.getCity());

        if (!isSearch) {

            // In this chain the first match wins: getCanApply() equal to "no" hides the badge
            // before the meeting status is looked at.
            if ("no".equals(meetBean.getCanApply())) {
                meetingViewHolder.meetingStaus.setVisibility(View.INVISIBLE);

            } else if ("canApplyAndMeetingWait".equals(meetBean.getMeetingStatus())
                    || "noApplyAndMeetingWait".equals(meetBean.getMeetingStatus())) {

                // Both wait states first make the badge visible. The apply-status checks that
                // follow then set its image and listener, and noSubmit under noApplyAndMeetingWait
                // hides it again.
                if ("canApplyAndMeetingWait".equals(meetBean.getMeetingStatus())) {
                    meetingViewHolder.meetingStaus.setVisibility(View.VISIBLE);
                }

                if ("noApplyAndMeetingWait".equals(meetBean.getMeetingStatus())) {
                    meetingViewHolder.meetingStaus.setVisibility(View.VISIBLE);
                }

                // Only a can-apply waiting meeting with no submission gets the red_bac sign-up
                // badge.
                if ("canApplyAndMeetingWait".equals(meetBean.getMeetingStatus())
                        && ("noSubmit".equals(meetBean.getApplyStatus()))) {
                    meetingViewHolder.meetingStaus.setVisibility(View.VISIBLE);
                    meetingViewHolder.meetingStaus.setImageResource(R.drawable.red_bac);
                    meetingViewHolder.meetingStaus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A logged-out user gets a login toast, LoginActivity is started, and
                            // static state is left behind: App.bType is 1,
                            // UrlConstants.loginFromGuide is true and UrlConstants.meetingID holds
                            // this siteId. A logged-in user gets BeforeSignUpActivity with siteId
                            // and with isYaoYue set to 1 when getIsYaoYue() is the string "1",
                            // otherwise 0.
                            if (App.currentUser == null) {
                                Toast.makeText(context, "请登录后再进行操作!", Toast.LENGTH_SHORT).show();
                                LoginActivity.start(context);
                                App.bType = 1;
                                UrlConstants.loginFromGuide = true;
                                UrlConstants.meetingID = meetBean.getSiteId();
                            } else {
                                Intent intent = new Intent(context, BeforeSignUpActivity.class);
                                App.bType = 1;
                                if ("1".equals(meetBean.getIsYaoYue())) {
                                    intent.putExtra("isYaoYue", 1);
                                } else {
                                    intent.putExtra("isYaoYue", 0);
                                }
                                intent.putExtra("siteId", meetBean.getSiteId());
                                context.startActivity(intent);
                            }
                        }
                    });

                }
                if ("noApplyAndMeetingWait".equals(meetBean.getMeetingStatus())
                        && ("noSubmit".equals(meetBean.getApplyStatus()))) {
                    meetingViewHolder.meetingStaus.setVisibility(View.INVISIBLE);
                }

                // arrived is checked before accept and checking. Its badge opens
                // MeetingInfoDetailActivity for this siteId without any login check.
                if ("arrived".equals(meetBean.getApplyStatus())) {
                    meetingViewHolder.meetingStaus.setVisibility(View.VISIBLE);
                    meetingViewHolder.meetingStaus.setImageResource(R.drawable.qiaobaoyibaodaoicon);

                    meetingViewHolder.meetingStaus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent();
                            intent.putExtra("siteId", meetBean.getSiteId());
                            intent.setClass(context, MeetingInfoDetailActivity.class);
                            context.startActivity(intent);
                        }
                    });
                } else
                if ("accept".equals(meetBean.getApplyStatus())
                        || "checking".equals(meetBean.getApplyStatus())) {

                    if ("accept".equals(meetBean.getApplyStatus())) {
                        meetingViewHolder.meetingStaus.setVisibility(View.VISIBLE);
                        meetingViewHolder.meetingStaus.setImageResource(R.drawable.accept);
                    }

                    if ("checking".equals(meetBean.getApplyStatus())) {
                        meetingViewHolder.meetingStaus.setVisibility(View.VISIBLE);
                        meetingViewHolder.meetingStaus.setImageResource(R.drawable.checking);
                    }

                    // accept and checking share one listener. A logged-out user gets a toast and
                    // LoginActivity through an explicit Intent, without the static fields the
                    // sign-up path sets. A logged-in user gets OtherInfoDetailsActivity for this
                    // siteId.
                    meetingViewHolder.meetingStaus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (App.currentUser == null) {
                                Toast.makeText(context, "请登录后再进行操作!", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent();
                                intent.setClass(context, LoginActivity.class);
                                context.startActivity(intent);
                            } else {
                                Intent intent = new Intent(context, OtherInfoDetailsActivity.class);
                                intent.putExtra("siteId", meetBean.getSiteId());
                                context.startActivity(intent);
                            }
                        }
                    });

                }

                // In a waiting meeting, retreat reopens the sign-up flow through
                // BeforeSignUpActivity and passes an empty string when siteId is null. The
                // running-meeting branch below sends retreat to EnrollActivity instead.
                if ("retreat".equals(meetBean.getApplyStatus())) {
                    if ("retreat".equals(meetBean.getApplyStatus())) {
                        meetingViewHolder.meetingStaus.setVisibility(View.VISIBLE);
                        meetingViewHolder.meetingStaus.setImageResource(R.drawable.retreat);
                    }

                    meetingViewHolder.meetingStaus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (App.currentUser == null) {
                                Toast.makeText(context, "请登录后再进行操作!", Toast.LENGTH_SHORT).show();
                                LoginActivity.start(context);
                                App.bType = 1;
                                UrlConstants.loginFromGuide = true;
                                UrlConstants.meetingID = meetBean.getSiteId();
                            } else {
                                Intent intent = new Intent(context, BeforeSignUpActivity.class);
                                App.bType = 1;
                                intent.putExtra("siteId", (meetBean.getSiteId() == null) ? "" : meetBean.getSiteId());
                                context.startActivity(intent);
                            }
                        }
                    });
                }

                // reject shows its badge with the listener removed, so a recycled row cannot keep
                // a previous row's click action.
                if ("reject".equals(meetBean.getApplyStatus())) {
                    meetingViewHolder.meetingStaus.setVisibility(View.VISIBLE);
                    meetingViewHolder.meetingStaus.setImageResource(R.drawable.reject);
                    meetingViewHolder.meetingStaus.setOnClickListener(null);
                }

            } else if ("finish".equals(meetBean.getMeetingStatus())) {
                // A finished meeting hides the badge whatever the apply status is.
                meetingViewHolder.meetingStaus.setVisibility(View.INVISIBLE);

            } else if ("ing".equals(meetBean.getMeetingStatus())) {
                // In a running meeting, noSubmit hides the badge. arrived, accept, checking and
                // reject behave as in the waiting branch.
                if ("noSubmit".equals(meetBean.getApplyStatus())) {
                    meetingViewHolder.meetingStaus.setVisibility(View.INVISIBLE);
                }

                if ("arrived".equals(meetBean.getApplyStatus())) {

                    meetingViewHolder.meetingStaus.setVisibility(View.VISIBLE);
                    meetingViewHolder.meetingStaus.setImageResource(R.drawable.qiaobaoyibaodaoicon);
                    meetingViewHolder.meetingStaus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent();
                            intent.putExtra("siteId", meetBean.getSiteId());
                            intent.setClass(context, MeetingInfoDetailActivity.class);
                            context.startActivity(intent);
                        }
                    });
                } else
                if ("accept".equals(meetBean.getApplyStatus()) || "checking".equals(meetBean.getApplyStatus())) {

                    if ("accept".equals(meetBean.getApplyStatus())) {
                        meetingViewHolder.meetingStaus.setVisibility(View.VISIBLE);
                        meetingViewHolder.meetingStaus.setImageResource(R.drawable.accept);
                    }

                    if ("checking".equals(meetBean.getApplyStatus())) {
                        meetingViewHolder.meetingStaus.setVisibility(View.VISIBLE);
                        meetingViewHolder.meetingStaus.setImageResource(R.drawable.checking);
                    }

                    meetingViewHolder.meetingStaus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (App.currentUser == null) {
                                Toast.makeText(context, "请登录后再进行操作!", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent();
                                intent.setClass(context, LoginActivity.class);
                                context.startActivity(intent);
                            } else {
                                Intent intent = new Intent(context, OtherInfoDetailsActivity.class);
                                intent.putExtra("siteId", meetBean.getSiteId());
                                context.startActivity(intent);
                            }
                        }
                    });

                }

                // Unlike the waiting branch, retreat here opens EnrollActivity, and the logged-in
                // path passes siteId exactly as the bean holds it.
                if ("retreat".equals(meetBean.getApplyStatus())) {
                    if ("retreat".equals(meetBean.getApplyStatus())) {
                        meetingViewHolder.meetingStaus.setVisibility(View.VISIBLE);
                        meetingViewHolder.meetingStaus.setImageResource(R.drawable.retreat);
                    }

                    meetingViewHolder.meetingStaus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (App.currentUser == null) {
                                Toast.makeText(context, "请登录后再进行操作!", Toast.LENGTH_SHORT).show();
                                LoginActivity.start(context);

                                UrlConstants.loginFromGuide = true;
                                App.bType = 1;
                                UrlConstants.meetingID = meetBean.getSiteId();

                            } else {
                                App.bType = 1;
                                Intent intent = new Intent(context, EnrollActivity.class);
                                intent.putExtra("siteId", meetBean.getSiteId());
                                context.startActivity(intent);
                            }
                        }
                    });
                }

                if ("reject".equals(meetBean.getApplyStatus())) {
                    meetingViewHolder.meetingStaus.setVisibility(View.VISIBLE);
                    meetingViewHolder.meetingStaus.setImageResource(R.drawable.reject);
                    meetingViewHolder.meetingStaus.setOnClickListener(null);
                }

            } else if ("wait".equals(meetBean.getMeetingStatus())) {
                // A plain "wait" status, without the apply prefix, hides the badge.
                meetingViewHolder.meetingStaus.setVisibility(View.INVISIBLE);
            }
        } else {
            // Search results never show the status badge and always show the divider.
            meetingViewHolder.meetingStaus.setVisibility(View.INVISIBLE);
            meetingViewHolder.divider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void convertPolicyView(BaseViewHolder viewHolder, BaseChannelBean itemJson, int itemType) {
        PolicyViewHolder policyViewHolder = (PolicyViewHolder) viewHolder;

        PolicyListBean policyListBean = (PolicyListBean) itemJson;

        policyViewHolder.title.setText(policyListBean.getContent());

        // "3" gives three_star and "4" gives four_star. Every other value, null and "5" included,
        // falls through to five_star.
        if ("3".equals(policyListBean.getStar())) {
            policyViewHolder.policyImage.setImageResource(R.drawable.three_star);
        } else if ("4".equals(policyListBean.getStar())) {
            policyViewHolder.policyImage.setImageResource(R.drawable.four_star);
        } else {
            policyViewHolder.policyImage.setImageResource(R.drawable.five_star);
        }
    }

    /**
     * Empty text fields are hidden with GONE. Each field is set back to VISIBLE when it has a
     * value.
     */
    @Override
    protected void convertAustraliaView(BaseViewHolder viewHolder, BaseChannelBean itemJson, int itemType) {
        AustraliaNewsViewHolder australiaNewsViewHolder = (AustraliaNewsViewHolder) viewHolder;

        Detail detail = (Detail) itemJson;

        if (detail != null) {
            String title = detail.getTitle();
            String summary = detail.getSummary();
            String source = detail.getSource();
            String pubtime = detail.getPubtime();
            String pointNum = detail.getPointNum();

            if (!TextUtils.isEmpty(title)) {
                australiaNewsViewHolder.title.setVisibility(View.VISIBLE);
                australiaNewsViewHolder.title.setText(title);
            } else {
                australiaNewsViewHolder.title.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(summary)) {
                australiaNewsViewHolder.summary.setVisibility(View.VISIBLE);
                australiaNewsViewHolder.summary.setText(summary);
            } else {
                australiaNewsViewHolder.summary.setVisibility(View.GONE);
            }


            if (!TextUtils.isEmpty(source)) {
                australiaNewsViewHolder.source.setVisibility(View.VISIBLE);
                australiaNewsViewHolder.source.setText(source);
            } else {
                australiaNewsViewHolder.source.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(pubtime)) {
                australiaNewsViewHolder.pubtime.setVisibility(View.VISIBLE);
                // The raw pubtime string is never shown directly. TimeUtils.initTime formats it
                // first.
                australiaNewsViewHolder.pubtime.setText(TimeUtils.initTime(pubtime));
            } else {
                australiaNewsViewHolder.pubtime.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(pointNum)) {
                australiaNewsViewHolder.likeNum.setVisibility(View.VISIBLE);
                // The count is shown with a suffix appended, so "12" is displayed as "12赞".
                australiaNewsViewHolder.likeNum.setText(pointNum + "赞");
            } else {
                australiaNewsViewHolder.likeNum.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void convertFranceView(BaseViewHolder viewHolder, BaseChannelBean itemJson, int itemType) {
        // Shows the activity's start and end dates as separate month and day labels taken from
        // hyphen-separated strings. The source label is a fixed string, not a field of the bean.
        final FranceNewsViewHolder franceNewsViewHolder = (FranceNewsViewHolder) viewHolder;

        FranceActiveEntity franceActiveEntity = (FranceActiveEntity) itemJson;

        franceNewsViewHolder.activeTitle.setText(franceActiveEntity.getTitle());

        franceNewsViewHolder.activeSource.setText("欧时代");

        String pubTime = franceActiveEntity.getPubtime();
        String startTime = franceActiveEntity.getStartDate();
        String endTime = franceActiveEntity.getEndDate();

        // Unlike the start and end dates, the publish time is passed to TimeUtils.initTime without
        // a hyphen check.
        franceNewsViewHolder.activePubTime.setText(TimeUtils.initTime(pubTime));

        // The month is the text between the first and second hyphen, and the day is everything
        // after the second. A value shaped "a-b-c" gives the labels "b月" and "c". The parse
        // requires a second hyphen once there is a first. A value with no hyphen clears both
        // labels.
        if (startTime.contains("-")) {
            String startMonth = startTime.substring(startTime.indexOf("-") + 1,
                    startTime.indexOf("-", startTime.indexOf("-") + 1));
            String startDay = startTime.substring(startTime.indexOf("-", startTime.indexOf("-") + 1) + 1);

            franceNewsViewHolder.activeStartMonth.setText(startMonth + "月");
            franceNewsViewHolder.activeStartDay.setText(startDay);
        } else {
            franceNewsViewHolder.activeStartDay.setText("");
            franceNewsViewHolder.activeStartMonth.setText("");
        }

        // The end date is parsed by the same rule as the start date.
        if (endTime.contains("-")) {
            String endMonth = endTime.substring(endTime.indexOf("-") + 1,
                    endTime.indexOf("-", endTime.indexOf("-") + 1));
            String endDay = endTime.substring(endTime.indexOf("-", endTime.indexOf("-") + 1) + 1);

            franceNewsViewHolder.activeEndMonth.setText(endMonth + "月");
            franceNewsViewHolder.activeEndDay.setText(endDay);
        } else {
            franceNewsViewHolder.activeEndMonth.setText("");
            franceNewsViewHolder.activeEndDay.setText("");
        }

        LinearLayout.LayoutParams layoutParams =
                (LinearLayout.LayoutParams) franceNewsViewHolder.activeImage.getLayoutParams();

        // These are the same 3.3 and 5.3 screen-width ratios as the meeting cover, so both cards
        // get the same image size.
        layoutParams.width = (int) (App.screenWidth / 3.3);
        layoutParams.height = (int) (App.screenWidth / 5.3);

        franceNewsViewHolder.activeImage.setLayoutParams(layoutParams);

        // This ViewTarget sets the loaded drawable as the view's background, not as its image
        // content.
        Glide.with(context).load(franceActiveEntity.getSximg()).into(new ViewTarget<View, Drawable>(franceNewsViewHolder.activeImage) {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                franceNewsViewHolder.activeImage.setBackground(resource);
            }
        });

    }

    @Override
    protected void convertJapanView(BaseViewHolder viewHolder, BaseChannelBean itemJson, int itemType) {
        // Binds a Detail as a banner card. The banner's height follows the screen width, and the
        // type field picks which image and which title view to use.
        final JapanNewsViewHolder policyViewHolder = (JapanNewsViewHolder) viewHolder;

        final Detail japanEntity = (Detail) itemJson;

        LinearLayout.LayoutParams layoutParams =
                (LinearLayout.LayoutParams) policyViewHolder.activeBG.getLayoutParams();

        // The height is the screen width minus 12 dp on each side, divided by 2.95. On a
        // 1080-pixel screen where dip2px returns 36, (1080 - 72) / 2.95 is about 341.7, which is
        // stored as 341. The width stays as the layout sets it.
        layoutParams.height = (int) (((App.screenWidth
                - Utils.dip2px(context, 12.0F) * 2) / 2.95) * 1.0);

        policyViewHolder.activeBG.setLayoutParams(layoutParams);

        if (type == 1) {
            Glide.with(context).load(japanEntity.getAppimg()).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    policyViewHolder.activeBG.setBackground(resource);
                }
            });
            policyViewHolder.activeTitle.setVisibility(View.VISIBLE);
            policyViewHolder.activeBigTitle.setVisibility(View.GONE);

            policyViewHolder.activeTitle.setText(japanEntity.getTitle());
        } else {
            Glide.with(context).load(japanEntity.getImg()).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    policyViewHolder.activeBG.setBackground(resource);
                }
            });
            policyViewHolder.activeTitle.setVisibility(View.GONE);
            policyViewHolder.activeBigTitle.setVisibility(View.VISIBLE);

            policyViewHolder.activeBigTitle.setText(japanEntity.getTitle());

            // This only hides the icon for the moment. The icon check below runs afterwards and
            // decides the final visibility.
            policyViewHolder.activeStatus.setVisibility(View.GONE);
        }


        // This check runs after the style branch, so a non-empty icon makes activeStatus visible
        // again even in style 2. If the icon fails to load, Glide shows japan_long instead.
        if (japanEntity.getIcon().equals("")) {
            policyViewHolder.activeStatus.setVisibility(View.GONE);
        } else {
            policyViewHolder.activeStatus.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(japanEntity.getIcon())
                    .error(R.drawable.japan_long)
                    .into(policyViewHolder.activeStatus);
        }

        policyViewHolder.activeTime.setText(TimeUtils.initTime(japanEntity.getPubtime()));
        policyViewHolder.activeOrganizers.setText(japanEntity.getEditor());

        String pointNum = japanEntity.getPointNum();

        if (!TextUtils.isEmpty(pointNum)) {
            policyViewHolder.activeLikeNum.setVisibility(View.VISIBLE);
            policyViewHolder.activeLikeNum.setText(pointNum + "赞");
        } else {
            // INVISIBLE, not GONE, keeps the space the like count would take, so the row keeps the
            // same width with or without a count.
            policyViewHolder.activeLikeNum.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected View convertPolicyButtonView(int itemType) {
        // Read once at bind time and captured by the listener, so changing the country later does
        // not change the mapping of a grid that is already built.
        final String chooseCountry = SharedPreferencesUtils.getInstance().getData("choose_country_code");
        int[] imageZcwd;
        // With no country the grid has seven topics. With a country, home_ask_bdwd is put first,
        // which makes eight and moves every other topic one position to the right.
        if ("".equals(SharedPreferencesUtils.getInstance().getData("choose_country_code"))) {
            imageZcwd = new int[]{
                    R.drawable.home_ask_lxks, R.drawable.home_ask_sfrz, R.drawable.home_ask_tzgz,
                    R.drawable.home_ask_bxqy, R.drawable.home_ask_crsx, R.drawable.home_ask_djsy,
                    R.drawable.home_ask_qtwt
            };
        } else {
            imageZcwd = new int[]{
                    R.drawable.home_ask_bdwd, R.drawable.home_ask_lxks, R.drawable.home_ask_sfrz, R.drawable.home_ask_tzgz,
                    R.drawable.home_ask_bxqy, R.drawable.home_ask_crsx, R.drawable.home_ask_djsy, R.drawable.home_ask_qtwt
            };
        }

        // Inflated with no parent, so the layout parameters of the XML root are not applied by the
        // inflater.
        View imgView = LayoutInflater.from(context).inflate(R.layout.item_lc_button_in_main_page, null);
        ButtonGrideView buttonGrideView = (ButtonGrideView) imgView.findViewById(R.id.bgv_button_gride_view);

        // Positions follow the image array. Without a country, 0 opens lxksl and 6 opens qtl. With
        // a country, 0 opens bdwdl, 1 opens lxksl and 7 opens qtl. A position that matches no
        // branch does nothing.
        buttonGrideView.setOnPicButtonClick(new ButtonGrideView.OnPicButtonClick() {
            @Override
            public void onPicButtonClickListener(int position) {
                /*
                    选了国家时本地问答在 position0
                 */
                if ((position == 0 && "".equals(chooseCountry)) || position == 1 && !"".equals(chooseCountry)) {
                    PolicyChildActivity.start(context, "留学考试", "lxksl");
                } else if (position == 0 && !"".equals(chooseCountry)) {
                    PolicyChildActivity.start(context, "本地问答", "bdwdl");
                } else if ((position == 1 && "".equals(chooseCountry)) || position == 2 && !"".equals(chooseCountry)) {
                    PolicyChildActivity.start(context, "身份认证", "sfrzl");
                } else if ((position == 2 && "".equals(chooseCountry)) || position == 3 && !"".equals(chooseCountry)) {
                    PolicyChildActivity.start(context, "投资工作", "tzgzl");
                } else if ((position == 3 && "".equals(chooseCountry)) || position == 4 && !"".equals(chooseCountry)) {
                    PolicyChildActivity.start(context, "保险权益", "bxqyl");
                } else if ((position == 4 && "".equals(chooseCountry)) || position == 5 && !"".equals(chooseCountry)) {
                    PolicyChildActivity.start(context, "出入手续", "crsxl");
                } else if ((position == 5 && "".equals(chooseCountry)) || position == 6 && !"".equals(chooseCountry)) {
                    PolicyChildActivity.start(context, "定居事宜", "djsyl");
                } else if ((position == 6 && "".equals(chooseCountry)) || position == 7 && !"".equals(chooseCountry)) {
                    PolicyChildActivity.start(context, "其他问题", "qtl");
                }
            }
        });
        buttonGrideView.setImgArray(imageZcwd);
        return imgView;
    }

    @Override
    protected View convertRefreshNewsView(int itemType) {

        View refreshView = LayoutInflater.from(context).inflate(R.layout.item_refresh_news_in_main_page, null);
        final ImageView refreshButton = (ImageView) refreshView.findViewById(R.id.iv_refresh_news);

        // The see-more label takes the holiday tint only in holiday mode. A colour string that
        // cannot be parsed is logged and the layout's colour stays.
        if (MainActivity.isHoliday && holiday != null) {
            TextView refreshViewTag = (TextView) refreshView.findViewById(R.id.tv_see_more_news);

            try {
                refreshViewTag.setTextColor(Color.parseColor(holiday.getMainTintColor()));
            } catch (Exception e) {
                Log.e("TAG", "MainPageListAdapter 颜色解析错误");
            }
        }

        final TextView refreshNumTV = (TextView) refreshView.findViewById(R.id.tv_num_new);
        // -1 means there is no pending count. The label shows the count, and after 1000 ms the
        // runnable hides it and resets refreshNum to -1, so a later rebind does not show the same
        // count again. For example, refreshNum 8 shows "更新了8条" until the delay has run.
        if (Constants.refreshNum != -1) {
            final Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    Constants.refreshNum = -1;
                    refreshNumTV.setVisibility(View.GONE);
                }
            };
            refreshNumTV.setVisibility(View.VISIBLE);
            refreshNumTV.setText("更新了" + Constants.refreshNum + "条");

            // Handler() binds to the calling thread's Looper, here the UI thread that builds the
            // row, so the runnable may touch the view.
            new Handler().postDelayed(runnable, 1000);
        }

        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The count TextView is passed along so the listener can change it after a
                // refresh.
                onRefreshButtonClickListener.onRefreshButtonClick(refreshNumTV);
            }
        });
        return refreshView;
    }

    @Override
    protected View convertCommitQuestion(int itemType) {
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(R.drawable.home_ask_wytw);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // setPadding takes raw pixels, so these 40-pixel gaps do not scale with screen density.
        imageView.setPadding(0, 40, 0, 40);
        // AbsListView.LayoutParams is needed because this view is returned directly as a list row.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        imageView.setLayoutParams(params);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (App.currentUser == null) {
                    Toast.makeText(context, "请登录后再进行操作!", Toast.LENGTH_SHORT).show();
                    LoginActivity.start(context);
                } else {
                    Intent intent = new Intent();
                    if ("".equals(SharedPreferencesUtils.getInstance().getData("choose_country_code"))) {
                        intent.putExtra("content", "qtl");
                    } else {
                        intent.putExtra("content", "bdwdl");
                    }
                    intent.setClass(context, AskQuestionActivity.class);
                    context.startActivity(intent);
                }
            }
        });
        return imageView;
    }

    @Override
    protected View convertGetMoreNews(int itemType) {
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(R.drawable.more_news_icon);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        if (MainActivity.isHoliday && holiday != null) {
            Glide.with(context)
                    .load(holiday.getMoreNews())
                    .error(R.drawable.iv_look_more_news)
                    .into(imageView);
        } else {
            imageView.setImageResource(R.drawable.iv_look_more_news);
        }

        imageView.setPadding(0, 40, 0, 40);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        imageView.setLayoutParams(params);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes to the same screen as the jryw header's "more" link: NewsListActivity with
                // the stored country.
                Intent intent = new Intent();
                intent.setClass(context, NewsListActivity.class);
                intent.putExtra("country", SharedPreferencesUtils.getInstance().getData("choose_country_code"));
                context.startActivity(intent);
            }
        });
        return imageView;
    }

    @Override
    protected View convertLookMoreNews(int itemType) {
        ImageView imageView = new ImageView(context);
        imageView.setBackgroundResource(R.color.white);
        imageView.setImageResource(R.drawable.iv_look_more_news);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setPadding(0, 60, 0, 60);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        imageView.setLayoutParams(params);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(context, NewsListActivity.class);
                intent.putExtra("country", SharedPreferencesUtils.getInstance().getData("choose_country_code"));
                context.startActivity(intent);
            }
        });
        return imageView;
    }

    @Override
    protected View convertDividerView(int itemType) {
        // A 7 dp high plain band in list_devider_color that serves as a separator row; its height
        // is converted to pixels by dip2px.
        View viewDivider = new View(context);
        viewDivider.setBackgroundResource(R.color.list_devider_color);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Utils.dip2px(context, 7.0F));
        viewDivider.setLayoutParams(params);
        return viewDivider;
    }

    /**
     * Called with the refresh row's count label when the refresh button is tapped.
     */
    public interface OnRefreshButtonClickListener {
        void onRefreshButtonClick(TextView refreshNumTV);
    }

}
