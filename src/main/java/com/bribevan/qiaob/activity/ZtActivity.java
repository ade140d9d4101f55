/*
 * Shows one topic page, a list of columns with a header that carries a banner, a summary and one
 * tag per column. onCreate calls init first, which binds the views, starts the loading spinner,
 * sizes the banner and adds the header and scroll listener. Only then does it call function, whose
 * callbacks use those views. function posts the request and, on success, parses the columns into
 * contentList and list_string, fills the header and sets the ZtAdapter. While the list scrolls, a
 * pinned bar above it shows the title of the column at the top. The scroll listener and function
 * share `number` to track which title the bar holds.
 */
package com.bribevan.qiaob.activity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivoza.abroads.utils.ToastUtil;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.adapter.ZtAdapter;
import com.bribevan.qiaob.base.BaseActivity;
import com.bribevan.qiaob.entity.NewsItem;
import com.bribevan.qiaob.utils.AddParams;
import com.bribevan.qiaob.utils.Httputils;
import com.bribevan.qiaob.utils.InternetUtils;
import com.bribevan.qiaob.widget.UmengShareDialog;
import com.bribevan.qiaob.utils.Utils;
import com.bribevan.qiaob.widget.FlowLayout;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class ZtActivity extends BaseActivity implements View.OnClickListener {
    private ListView listView;
    private ImageView image;
    private View head_view;
    private TextView textView2;
    private FlowLayout lanmu;
    private TextView v;
    /**
     * Column titles, in the same order as contentList. Entry k belongs to list row k + 1, because
     * the header takes row 0.
     */
    private List<String> list_string = new ArrayList<>();
    /**
     * Holds one value of 10 per column. For example, three columns give [10, 10, 10]. The list is
     * handed to ZtAdapter.
     */
    private List<Integer> list_number = new ArrayList<>();
    private ZtAdapter ztAdapter;
    /**
     * The first visible list row whose title the pinned bar shows; -1 means the bar holds nothing.
     * The value is also passed to ZtAdapter when it is built.
     */
    private int number;
    private String ztid;
    private List<NewsItem> contentList = new ArrayList<>();
    private String url = "http://news.example/api/getNewsDetail.do";
    private LinearLayout layout_add;
    private ImageView share_zt;
    private String shareUrl;
    private String title;
    private String shareTitle = "示例资讯专题";
    private String summary;
    private String banner;
    private String ztImg;
    private String id;
    private ImageView dragonView;
    private FrameLayout frameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zt_item);
        ViewUtils.inject(this);
        init();
        // The loading overlay starts visible. It is hidden only by the request callbacks, so it
        // stays up when there is no network and no request is made.
        frameLayout.setVisibility(View.VISIBLE);
        ztid = getIntent().getStringExtra("id");
        // Without a network the request never runs, so shareUrl, title, id and ztImg stay null and
        // the share button is hidden.
        if (!InternetUtils.isNetworkAvailable(this)){
            share_zt.setVisibility(View.GONE);
           Toast.makeText(this,"无网络链接！",Toast.LENGTH_SHORT).show();
        }else {
            function();

        }

    }


    /**
     * 主方法
     */
    private void function() {
        // Resets the pinned-bar state before the new adapter is built with it.
        number = -1;
        // The request carries the topic id taken from the intent extra "id", along with the "zt"
        // type.
        RequestParams params = AddParams.addParams2("getNewsDetail", ztid,"zt");
        Httputils.HttpPost(params, url, new Httputils.CallBack() {
            @Override
            public void onFailure(String arg0) {
                dragonView.clearAnimation();
                frameLayout.setVisibility(View.GONE);
                ToastUtil.showToast(ZtActivity.this, "网络请求失败！");
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {

                try {
                    String status = jsonObject.getString("status");
                    // Any other status shows the server's "msg" text instead of building the page.
                    if ("success".equals(status)) {
                        String news = jsonObject.getString("news");
                        JSONObject object = JSON.parseObject(news);
                        String content = object.getString("content");
                        list_string.clear();
                        // Replaces contentList with a new list, so the adapter created below uses
                        // this list rather than the initial empty one.
                        contentList = JSON.parseArray(content, NewsItem.class);
                        list_number.clear();
                        for (int j = 0; j < contentList.size(); j++) {

                            list_number.add(10);
                        }
                        for (int i = 0; i < contentList.size(); i++) {

                            list_string.add(contentList.get(i).getLm_title());
                        }
                        id = object.getString("id");
                        banner = object.getString("banner");
                        ztImg = object.getString("ztImg");
                        summary = object.getString("summary");
                        title = object.getString("title");
                        shareUrl = object.getString("wap_url");

                        // Adds one tag per column title to the header's flow layout. m1 is a final
                        // copy of the loop index so the click handler can capture it.
                        for (int m = 0; m < list_string.size(); m++) {
                            final int m1 = m;
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            final TextView v = new TextView(ZtActivity.this);
                            v.setPadding(30, 10, 30, 10);
                            v.setBackgroundResource(R.drawable.top);
                            v.setText(list_string.get(m));
                            v.setLayoutParams(layoutParams);
                            v.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Adds 1 because the header is list row 0. Tapping the first
                                    // tag (m1 = 0) scrolls to row 1, the first column.
                                    listView.setSelection(m1 + 1);
                                }
                            });
                            lanmu.addView(v);
                        }
                        BitmapUtils bitmapUtils = new BitmapUtils(ZtActivity.this);
                        // Only an exact empty string hides the banner. Any other value, including
                        // null, goes to the loading branch with its default images.
                        if ("".equals(banner)) {
                            image.setVisibility(View.GONE);
                        } else {
                            image.setVisibility(View.VISIBLE);
                            bitmapUtils.configDefaultLoadingImage(R.drawable.banner_zhuanti);
                            bitmapUtils.configDefaultLoadFailedImage(R.drawable.banner_zhuanti);
                            bitmapUtils.display(image, banner);
                        }

                        MyIm imageSpan = new MyIm(ZtActivity.this, R.drawable.text);
                        // The span covers characters 0–2, so the first two characters are drawn as
                        // the MyIm icon. The two spaces then separate it from the summary.
                        SpannableString spannableString = new SpannableString("哈哈  " + summary);
                        spannableString.setSpan(imageSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textView2.setBackgroundResource(R.drawable.ziliao2);
                        textView2.setText(spannableString);
                        // Built after contentList and both lists are filled; the adapter receives
                        // number = -1.
                        ztAdapter = new ZtAdapter(ZtActivity.this, contentList, list_string, list_number, number);
                        listView.setAdapter(ztAdapter);
                        // The spinner overlay is dismissed on a successful parse or a failed
                        // request; a non-success status or an exception leaves it showing.
                        dragonView.clearAnimation();
                        frameLayout.setVisibility(View.GONE);
                    } else {
                        ToastUtil.showToast(ZtActivity.this, jsonObject.getString("msg"));
                    }
                } catch (Exception e) {

                }


            }
        });
    }

    /**
     * 初始化
     */
    private void init() {
        // The spinner rotates at a constant speed from the moment the views are bound, until a
        // callback clears it.
        dragonView = (ImageView) findViewById(R.id.dragon);
        Animation myAnimationRotate = AnimationUtils.loadAnimation(this,R.anim.rotete_action);
        LinearInterpolator lir = new LinearInterpolator();
        myAnimationRotate.setInterpolator(lir);
        dragonView.startAnimation(myAnimationRotate);
        frameLayout = (FrameLayout) findViewById(R.id.frame55);
        listView = (ListView) findViewById(R.id.listview);
        // Inflated with no parent; textView2, lanmu and image are looked up inside it, not in the
        // activity layout.
        head_view = LayoutInflater.from(this).inflate(R.layout.head, null);
        textView2 = (TextView) head_view.findViewById(R.id.top_text);
        share_zt = (ImageView) findViewById(R.id.share_zt);
        lanmu = (FlowLayout) head_view.findViewById(R.id.lanmu);
        image = (ImageView) head_view.findViewById(R.id.top_pic);
        ImageView return_to_info = (ImageView) findViewById(R.id.return_to_info);
        return_to_info.setOnClickListener(this);
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        share_zt.setOnClickListener(this);
        // A narrow vertical bar, 3 dp wide and 20 dp tall with a 10 dp left margin (half the
        // height). It is reused as the first child of the pinned bar.
        v = new TextView(this);
        int height = Utils.dip2px(this, 20);
        int width1 = Utils.dip2px(this, 3);
        final LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        param.leftMargin = height / 2;
        v.setHeight(height);
        v.setWidth(width1);
        param.gravity = Gravity.CENTER_VERTICAL;
        v.setLayoutParams(param);
        v.setBackgroundColor(getResources().getColor(R.color.text_check));

        // Gives the banner a height of a quarter of the screen width. For example, 1080 px wide
        // gives 270 px.
        int width2 = wm.getDefaultDisplay().getWidth();

        int height1 = width2 * 1 / 4;
        ViewGroup.LayoutParams params = image.getLayoutParams();
        params.height = height1;
        image.setLayoutParams(params);
        layout_add = (LinearLayout) findViewById(R.id.add_layout);
        // The header is added here, before setAdapter runs in the request callback.
        listView.addHeaderView(head_view);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(final AbsListView view, final int firstVisibleItem, int i1, int i2) {
                // A fresh label is made on every scroll event but is added only when the top row
                // changes.
                final TextView textView_add = new TextView(ZtActivity.this);
                // A value above 0 means the header has scrolled away. Row k shows title k − 1, so
                // firstVisibleItem 2 shows list_string index 1.
                if (firstVisibleItem > 0) {
                    layout_add.setVisibility(View.VISIBLE);
                    View firstView = view.getChildAt(0);
                    // onScroll fires many times while scrolling. Comparing with number rebuilds
                    // the bar only when the top row changes.
                    if (null != firstView && number != firstVisibleItem) {
                        number = firstVisibleItem;
                        // Clears the bar first because the shared `v` can have only one parent and
                        // must be detached before it is added again.
                        layout_add.removeAllViews();
                        // Text, size and margins are applied in a Runnable posted on the new
                        // label, so they are set after the addView calls below have run.
                        textView_add.post(new Runnable() {
                            @Override
                            public void run() {
                                textView_add.setText(list_string.get(firstVisibleItem - 1));

                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                int height = Utils.dip2px(ZtActivity.this, 10);
                                layoutParams.setMargins(height, height, height, height);
                                textView_add.setTextSize(16);
                                textView_add.setLayoutParams(layoutParams);
                            }
                        });
                        layout_add.setBackgroundColor(getResources().getColor(R.color.gray06));
                        layout_add.addView(v);
                        layout_add.addView(textView_add);
                    }
                } else if (firstVisibleItem == 0) {
                    // At the very top the bar is hidden and number is set to -1, so scrolling down
                    // again rebuilds the bar.
                    layout_add.removeAllViews();
                    layout_add.setVisibility(View.GONE);
                    number = -1;
                }
            }
        });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.return_to_info:
                finish();
                break;
            case R.id.share_zt:
                // The title, URL, image and id come from the last successful response; before one
                // arrives they are null.
                new UmengShareDialog(this, shareTitle, shareUrl, ztImg, title, id, "zt","","").show();
                break;
        }
    }

    /**
     * 文本前个图标
     */
    private class MyIm extends ImageSpan {

        private MyIm(Context context, int resourceId) {
            super(context, resourceId);
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            Drawable d = getDrawable();
            Rect rect = d.getBounds();
            if (fm != null) {
                Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
                int fontHeight = fmPaint.bottom - fmPaint.top + 2;
                int drHeight = rect.bottom - rect.top;
                int centerY = drHeight / 2;

                int top2 = centerY - fontHeight / 2;
                int bottom2 = centerY + fontHeight / 2;

                fm.ascent = -bottom2;
                fm.top = -bottom2 - 1;

                fm.bottom = top2 + 1;
                fm.descent = top2;
            }
            return rect.right;
        }


        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end,
                         float x, int top, int y, int bottom, Paint paint) {
            // Centres the drawable on the middle of the text between ascent and descent. With y =
            // 100, ascent −28, descent 7 and a 40 px drawable, transY = (107 + 72) / 2 − 20 = 69.
            // save/restore keeps the translation from shifting anything drawn after the span.
            Drawable b = getDrawable();
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            int transY = ((fm.descent + y) + (y + fm.ascent)) / 2
                    - b.getBounds().bottom / 2;
            canvas.save();
            canvas.translate(x, transY);
            b.draw(canvas);
            canvas.restore();
        }
    }

}
