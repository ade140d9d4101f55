/*
 * Turns a list of one user's mood posts into list rows: a header row at position 0, year separator
 * rows, and day rows that stack one panel per post detail. setData rewrites the incoming list and
 * inserts a year String before each run of posts from a year other than the current one, so the
 * stored data mixes Strings and MyMood items. getCount adds one row for the header, and getView
 * shifts every position down by one before reading data. A day row gets its date labels from
 * getTimeString and one panel per MoodDetail from getImgAndLinkView. Clicking a panel opens the
 * detail screen with that detail and uid. isSelf picks whether the header shows App.currentUser or
 * the contact, so setContact has to be called before the header row is drawn.
 */
package com.brivoza.abroads.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.brivoza.abroads.App;
import com.brivoza.abroads.bean.MoodDetail;
import com.brivoza.abroads.bean.MyMoodList;
import com.yuntongxun.kitsdk.beans.QbContact;
import com.brivoza.abroads.ui.qiaoyouquan.DongTaiDetailActivity;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.utils.ClickEventUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SelfDongtaiAdapter extends MyBaseAdapter {
    /**
     * When true the header is filled from App.currentUser, otherwise from contact.
     */
    private boolean isSelf;
    private String nickNameStr;
    /**
     * Passed to the detail screen with every clicked panel; the constructor falls back to the
     * current user's uid when null.
     */
    private String uid;
    /**
     * Header source when isSelf is false; while it is null the header gets no images, text or
     * nickname.
     */
    private QbContact contact;

    public void setContact(QbContact contact) {
        this.contact = contact;
    }

    public QbContact getContact() {
        return contact;
    }

    public SelfDongtaiAdapter(Context c, FragmentManager fm, boolean isSelf, String uid, String nickNameStr) {
        super(c, fm);
        this.isSelf = isSelf;
        this.uid = uid;
        if (uid == null) {
            this.uid = App.currentUser.uid;
        }
        this.nickNameStr = nickNameStr;
    }

    @Override
    public int getCount() {
        // The extra row is the header, so data index = position - 1 everywhere in getView.
        return super.getCount() + 1;
    }

    /**
     * The header is inflated anew on each call and never recycled. Heights scale from a 750-wide
     * design: on a 1080 px screen the row is 1080*445/750 = 640 and the background 1080*334/750 =
     * 480 (integer division).
     */
    private View getFirstView() {
        View convertView = View.inflate(context, R.layout.im_qiaoyouquan_item_first, null);
        AbsListView.LayoutParams imageViewParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, App.screenWidth * 445 / 750);
        RelativeLayout.LayoutParams bgparams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, App.screenWidth * 334 / 750);

        final ImageView bgImg = (ImageView) convertView.findViewById(R.id.iqif_bg);
        final ImageView iconImg = (ImageView) convertView.findViewById(R.id.iqif_icon);
        TextView nickNameTxt = (TextView) convertView.findViewById(R.id.iqif_nickname);
        TextView qianmingTxt = (TextView) convertView.findViewById(R.id.iqif_qianming);

        if (isSelf) {
            if (App.currentUser.myWords != null && App.currentUser.myWords.length() > 0) {
                qianmingTxt.setVisibility(View.VISIBLE);
                qianmingTxt.setText(App.currentUser.myWords);
                // A taller row makes room for the signature line: 1080*485/750 = 698 on a 1080 px
                // screen.
                imageViewParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, App.screenWidth * 485 / 750);
            }

            // 加载背景
            ImageLoader.getInstance().displayImage(App.currentUser.background, bgImg, App.getInstance().bannerOpinions);
            // 加载头像
            ImageLoader.getInstance().displayImage(App.currentUser.headImg, iconImg, App.getInstance().optionsRoundHead);

            iconImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // Opens the gallery with the avatar as its only image.
                    ClickEventUtils.goToImageGallery(App.currentUser.headImg, new String[]{App.currentUser.headImg}, context, null, false);
                }
            });
            nickNameTxt.setText(nickNameStr);
        } else {
            if (contact != null) {
                if (contact.myWords != null && contact.myWords.length() > 0) {
                    qianmingTxt.setVisibility(View.VISIBLE);
                    qianmingTxt.setText(contact.myWords);
                    imageViewParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, App.screenWidth * 485 / 750);
                }

                // 加载背景
                ImageLoader.getInstance().displayImage(contact.background, bgImg, App.getInstance().optionsCircle);
                // 加载头像
                ImageLoader.getInstance().displayImage(contact.headImg, iconImg, App.getInstance().optionsRoundHead);

                iconImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        ClickEventUtils.goToImageGallery(contact.headImg, new String[]{contact.headImg}, context, null, false);
                    }
                });
                nickNameTxt.setText(nickNameStr);
            }
        }

        // Applied after the branches so the taller height chosen when a signature exists takes
        // effect.
        convertView.setLayoutParams(imageViewParams);
        bgImg.setLayoutParams(bgparams);
        return convertView;
    }

    /**
     * position here is already a data index; the caller has shifted it past the header.
     */
    private View getCutView(int position) {
        View convertView = View.inflate(context, R.layout.cut_item, null);
        TextView yearTxt = (TextView) convertView.findViewById(R.id.ci_year);
        yearTxt.setText((String) data.get(position));
        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Header and separator rows are returned before any recycling, so convertView is ignored
        // for them.
        if (position == 0) {
            return getFirstView();
        }
        // Checked before the MyMood cast below, because setData places year Strings in the same
        // list.
        if (data.get(position - 1) instanceof String) {
            return getCutView(position - 1);
        }
        // Header and separator views never get a tag, so a recycled one of those is replaced by a
        // fresh day row instead of being reused.
        if (convertView == null || convertView.getTag() == null) {
            convertView = View.inflate(context, R.layout.im_self_dongtai_item, null);
            RelativeLayout timeLayout = (RelativeLayout) convertView.findViewById(R.id.time_layout);
            // The date column is 42/223 of the screen width, e.g. 1080*42/223 = 203 px.
            timeLayout.setLayoutParams(new RelativeLayout.LayoutParams(App.screenWidth * 42 / 223, RelativeLayout.LayoutParams.WRAP_CONTENT));
        }
        MyMoodList.MyMood mood = (MyMoodList.MyMood) data.get(position - 1);
        // The tag is what marks this view as a reusable day row for the check above.
        convertView.setTag(mood);

        TextView numberTxt = (TextView) convertView.findViewById(R.id.isdi_time);
        TextView monthTxt = (TextView) convertView.findViewById(R.id.isdi_month);
        TextView weekTxt = (TextView) convertView.findViewById(R.id.isdi_week);

        // Two entries mean today or yesterday; three mean month, padded day and weekday. null (no
        // createTime) leaves the recycled view's old labels in place.
        String[] times = getTimeString(mood.createTime);
        if (times != null) {
            if (times.length == 2) {
                numberTxt.setText(times[0]);
                weekTxt.setText(times[1]);
                // Cleared because a recycled row may still show a month from an earlier binding.
                monthTxt.setText("");
            } else if (times.length == 3) {
                numberTxt.setText(times[1]);
                monthTxt.setText(times[0]);
                weekTxt.setText(times[2]);
            }
        }

        LinearLayout layout = (LinearLayout) convertView.findViewById(R.id.isdi_layout);
        // Panels from the previous binding of a recycled view are dropped before new ones are
        // added.
        layout.removeAllViews();

        // The loop variable named data hides the adapter's data list inside this loop.
        for (MoodDetail data : mood.moodList) {
            View v = getImgAndLinkView(data, layout);
            layout.addView(v);
            // A divider follows every panel, the last one included.
            layout.addView(getDividerView());
        }

        return convertView;
    }

    /**
     * Chooses a panel type: 1 for text only, 2 when imgs is non-empty, 3 when newsUrl is
     * non-empty. A link wins over images, so a detail with both renders as type 3.
     */
    private View getImgAndLinkView(final MoodDetail mood, final LinearLayout parentLayout) {
        int type = mood.imgs == null || mood.imgs.length() == 0 ? 1 : 2;
        if (mood.newsUrl != null && mood.newsUrl.length() > 0) {
            type = 3;
        }
        View convertView = View.inflate(context, R.layout.im_self_dongtai_item_img, null);
        RelativeLayout linkLayout = (RelativeLayout) convertView.findViewById(R.id.isdii_link_layout);
        TextView msgTxt = (TextView) convertView.findViewById(R.id.isdii_text);
        TextView linkTitleTxt = (TextView) convertView.findViewById(R.id.isdii_link_text);
        TextView imgSizeTxt = (TextView) convertView.findViewById(R.id.isdii_size);
        ImageView img = (ImageView) convertView.findViewById(R.id.isdii_link_img);
        ImageView img1 = (ImageView) convertView.findViewById(R.id.isdii_1_img);
        LinearLayout layout2 = (LinearLayout) convertView.findViewById(R.id.isdii_2_imglayout);
        LinearLayout layout3 = (LinearLayout) convertView.findViewById(R.id.isdii_3_imglayout);
        LinearLayout layout4 = (LinearLayout) convertView.findViewById(R.id.isdii_4_imglayout);

        // Every image container starts hidden so each case shows only the one it needs.
        img.setVisibility(View.GONE);
        img1.setVisibility(View.GONE);
        layout2.setVisibility(View.GONE);
        layout3.setVisibility(View.GONE);
        layout4.setVisibility(View.GONE);
        imgSizeTxt.setVisibility(View.GONE);

        switch (type) {
            case 1:
                linkLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                // Each panel also sets the row's background, so the last panel's type decides the
                // row colour.
                parentLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                msgTxt.setText(mood.mood);
                // Text-only panels show up to six lines, while the other types are limited to one
                // ellipsized line.
                msgTxt.setMaxLines(6);
                linkTitleTxt.setVisibility(View.GONE);
                img.setVisibility(View.GONE);
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 进入动态详情界面
                        Intent intent = new Intent();
                        intent.setClass(context, DongTaiDetailActivity.class);
                        intent.putExtra("data", mood);
                        intent.putExtra("uid", uid);
                        context.startActivity(intent);
                    }
                });
                break;

            case 2:
                msgTxt.setSingleLine(true);
                msgTxt.setEllipsize(TextUtils.TruncateAt.END);
                linkLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                parentLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                msgTxt.setVisibility(View.GONE);
                linkTitleTxt.setText(mood.mood);
                imgSizeTxt.setVisibility(View.VISIBLE);
                // The label shows the full count, e.g. "5张" for five images.
                imgSizeTxt.setText(mood.getImgList().size() + "张");
                // Counts 1 to 3 use their own layouts; any other count shows the first four images
                // and reads indexes 0 to 3, so it needs at least four entries.
                switch (mood.getImgList().size()) {
                    case 1:
                        img1.setVisibility(View.VISIBLE);
                        // 加载图片
                        ImageLoader.getInstance().displayImage(mood.getImgList().get(0), img1, App.getInstance().optionsCircle);
                        break;

                    case 2:
                        layout2.setVisibility(View.VISIBLE);
                        // 加载图片
                        ImageLoader.getInstance().displayImage(mood.getImgList().get(0), (ImageView) convertView.findViewById(R.id.isdii_21_img), App.getInstance().optionsCircle);
                        ImageLoader.getInstance().displayImage(mood.getImgList().get(1), (ImageView) convertView.findViewById(R.id.isdii_22_img), App.getInstance().optionsCircle);
                        break;

                    case 3:
                        layout3.setVisibility(View.VISIBLE);
                        // 加载图片
                        ImageLoader.getInstance().displayImage(mood.getImgList().get(0), (ImageView) convertView.findViewById(R.id.isdii_31_img), App.getInstance().optionsCircle);
                        ImageLoader.getInstance().displayImage(mood.getImgList().get(1), (ImageView) convertView.findViewById(R.id.isdii_32_img), App.getInstance().optionsCircle);
                        ImageLoader.getInstance().displayImage(mood.getImgList().get(2), (ImageView) convertView.findViewById(R.id.isdii_33_img), App.getInstance().optionsCircle);
                        break;

                    default:
                        layout4.setVisibility(View.VISIBLE);
                        // 加载图片
                        ImageLoader.getInstance().displayImage(mood.getImgList().get(0), (ImageView) convertView.findViewById(R.id.isdii_41_img), App.getInstance().optionsCircle);
                        ImageLoader.getInstance().displayImage(mood.getImgList().get(1), (ImageView) convertView.findViewById(R.id.isdii_42_img), App.getInstance().optionsCircle);
                        ImageLoader.getInstance().displayImage(mood.getImgList().get(2), (ImageView) convertView.findViewById(R.id.isdii_43_img), App.getInstance().optionsCircle);
                        ImageLoader.getInstance().displayImage(mood.getImgList().get(3), (ImageView) convertView.findViewById(R.id.isdii_44_img), App.getInstance().optionsCircle);
                        break;
                }
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 进入动态详情界面
                        Intent intent = new Intent();
                        intent.setClass(context, DongTaiDetailActivity.class);
                        intent.putExtra("data", mood);
                        intent.putExtra("uid", uid);
                        context.startActivity(intent);
                    }
                });
                break;

            case 3:
                msgTxt.setSingleLine(true);
                msgTxt.setEllipsize(TextUtils.TruncateAt.END);
                // The link panel and its row are tinted to set them apart from text and image
                // panels.
                linkLayout.setBackgroundColor(Color.parseColor("#ecf4f9"));
                parentLayout.setBackgroundColor(Color.parseColor("#ecf4f9"));
                img.setVisibility(View.VISIBLE);
                // With no text only the news image and title remain.
                if ((mood.mood == null || mood.mood.length() == 0)) {
                    msgTxt.setVisibility(View.GONE);
                } else {
                    msgTxt.setText(mood.mood);
                }
                // 加载新闻图片
                ImageLoader.getInstance().displayImage(mood.newsImgUrl, img, App.getInstance().optionsCircle);
                linkTitleTxt.setText(mood.newsTitle);
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 进入动态详情界面
                        Intent intent = new Intent();
                        intent.setClass(context, DongTaiDetailActivity.class);
                        intent.putExtra("data", mood);
                        intent.putExtra("uid", uid);
                        context.startActivity(intent);
                    }
                });

                break;
        }
        return convertView;
    }

    /**
     * The height of 48 is in pixels, not density-independent units.
     */
    private View getDividerView() {
        View v = new View(context);
        v.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 48));
        v.setBackgroundColor(Color.WHITE);
        return v;
    }

    /**
     * Indexed by Calendar.MONTH, which runs 0 to 11; month 2 gives "三".
     */
    private static final String[] CHINESE_NUMBER = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十", "十一", "十二"};
    /**
     * Indexed by DAY_OF_WEEK - 1; Calendar counts Sunday as 1, so Sunday maps to index 0.
     */
    private static final String[] WEEKS = {"—星期日—", "—星期一—", "—星期二—", "—星期三—", "—星期四—", "—星期五—", "—星期六— "};

    /**
     * time is epoch milliseconds as text; Long.parseLong throws NumberFormatException on anything
     * non-numeric. A post from the 5th of a past month yields {"三月", "05", weekday} for March, and
     * one from today yields {"今天", weekday}.
     */
    private static String[] getTimeString(String time) {
        if (time == null || time.length() == 0) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        Date date = new Date(Long.parseLong(time));
        calendar.setTime(date);
        Calendar now = Calendar.getInstance();
        now.setTime(new Date());
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int month = calendar.get(Calendar.MONTH);
        int currentDay = now.get(Calendar.DAY_OF_MONTH);
        int currentMonth = now.get(Calendar.MONTH);
        int weekDay = calendar.get(Calendar.DAY_OF_WEEK);
        String result = WEEKS[weekDay - 1];
        // Both the month and the year are compared, so only posts from the current month of the
        // current year show as today or yesterday. The first day of a month never yields
        // yesterday for the last day of the previous month.
        if (currentMonth == month && calendar.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            if (day == currentDay)
                return new String[]{"今天", result};
            // Only a gap of exactly one day within the same month counts as yesterday; a post from
            // the same day number in another month falls through to the full date.
            if (currentDay - day == 1)
                return new String[]{"昨天", result};
        }

        // Days below 10 are zero-padded: 5 gives "05", 12 gives "12".
        return new String[]{CHINESE_NUMBER[month] + "月", day < 10 ? "0" + day : (day + ""), result};
    }

    /**
     * now is captured when the adapter is built, so "current year" means the year at construction.
     * calendar is overwritten by every isCurrentYear and getYear call.
     */
    private Calendar now = Calendar.getInstance(), calendar = Calendar.getInstance();

    @Override
    public void setData(List dataList) {
        List data = new ArrayList<>();
        // Starts at 0 so the first past-year post always gets a separator.
        int currentYear = 0;
        for (Object o : dataList) {
            // Every input item is cast to MyMood, so the incoming list must hold only MyMood
            // objects with a numeric createTime.
            String createTime = ((MyMoodList.MyMood) o).createTime;
            if (!isCurrentYear(createTime)) {
                int year = getYear(createTime);
                // 非当年的动态前插入年份分隔
                if (year != currentYear) {
                    // Stored as a String because getView tells separators apart from posts by
                    // instanceof String.
                    data.add("" + year);
                    currentYear = year;
                }
            }
            data.add(o);
        }
        // The base adapter receives the list with separators, which getCount and getView then
        // index.
        super.setData(data);
    }

    /**
     * Compares the post's year with the year held in now, not with the time of this call.
     */
    private boolean isCurrentYear(String createTime) {
        Date date = new Date(Long.parseLong(createTime));
        calendar.setTime(date);
        return calendar.get(Calendar.YEAR) == now.get(Calendar.YEAR);
    }

    /**
     * Reuses the shared calendar, so its earlier value from isCurrentYear is overwritten.
     */
    private int getYear(String createTime) {
        Date date = new Date(Long.parseLong(createTime));
        calendar.setTime(date);
        return calendar.get(Calendar.YEAR);
    }
}
