/*
 * Shows one topic page: a list whose header holds a banner, an icon-prefixed summary and a row of
 * column chips, followed by rows built from the topic's columns. initVariables reads the topic id
 * and title from the intent and records a reading-history entry. loadData sends the request with
 * the inherited callback, and updateView flattens the returned columns into contentList. That list
 * backs the adapter and is shared with the scroll, item-click and load-more handlers. The code
 * treats a list position as the contentList index plus 2, so indexList, onItemClick and onScroll
 * all carry that offset, and load-more splices rows in and shifts the stored chip positions.
 */
package com.bribevan.qiaob.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivoza.abroads.utils.ToastUtil;
import com.bumptech.glide.Glide;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.RetrofitRxJava.BaseObserver;
import com.bribevan.qiaob.RetrofitRxJava.RetrofitFactory;
import com.bribevan.qiaob.adapter.SpecialSubjectAdapterImpl;
import com.bribevan.qiaob.base.BaseChannelBean;
import com.bribevan.qiaob.base.BaseVideoActivity;
import com.bribevan.qiaob.db.HistoryDBUtils;
import com.bribevan.qiaob.entity.BuryPoints;
import com.bribevan.qiaob.entity.ColumnItem;
import com.bribevan.qiaob.http.HttpUtils;
import com.bribevan.qiaob.utils.BuryPointsUtils;
import com.bribevan.qiaob.utils.ClickEventUtils;
import com.bribevan.qiaob.utils.Constants;
import com.bribevan.qiaob.utils.InternetUtils;
import com.bribevan.qiaob.utils.LogUtil;
import com.bribevan.qiaob.utils.OperationUtil;
import com.bribevan.qiaob.utils.RequestParamsUtils;
import com.bribevan.qiaob.utils.ScoreNetWork;
import com.bribevan.qiaob.utils.Utils;
import com.bribevan.qiaob.widget.FlowLayout;
import com.bribevan.qiaob.widget.UmengShareDialog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.socialize.UMShareAPI;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * desc :专题新闻列表
 */

public class SpecialSubjectActivity extends BaseVideoActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2<ListView>, AdapterView.OnItemClickListener {
    private ImageView ivTopBanner,shareZt;
    private TextView tvTopSummary;
    private FlowLayout flTopColumn;
    /**
     * listString and indexList are parallel: entry i is a chip's text and the list position that
     * chip scrolls to.
     */
    private List<String> listString = new ArrayList<>();
    private List<Integer> indexList = new ArrayList<>();
    /**
     * Next list position to hand out while updateView walks the columns; it starts at 2 because
     * the first content row sits at list position 2, and each successful load resets it.
     */
    private int index = 2;
    /**
     * Flattened rows for the adapter: column title rows, news rows or one video row per column,
     * and load-more rows; rebuilt on each load and edited in place by load-more.
     */
    private List<ColumnItem> contentList = new ArrayList<>();
    private String banner;
    private String summary;
    /**
     * Filled only by a successful response and null before it; the share dialog passes them on as
     * they are.
     */
    private String shareUrl, ztImg;
    private String title;
    private String ztId;
    private PullToRefreshListView plv;
    private TextView textView;
    private TextView textViewAdd;
    private LinearLayout layoutAdd;
    private SpecialSubjectAdapterImpl specialSubjectAdapter;
    /**
     * Set after the first successful load; onResume and onDestroy send points only when it is
     * non-null.
     */
    private BuryPoints buryPoints;

    @Override
    protected void reloadData() {

    }

    @Override
    public void initVariables() {
        super.initVariables();
        Intent intent = getIntent();
        ztId = intent.getStringExtra("id");
        title = intent.getStringExtra("ztTitle");
        // Reports the open using the id and title exactly as the intent supplied them, before any
        // server data.
        OperationUtil.open("7", ztId,title,"");
        BaseChannelBean baseChannelBean = new BaseChannelBean();
        baseChannelBean.setId(ztId);
        baseChannelBean.setType("zt");
        baseChannelBean.setTitle(title);
        // The history entry is keyed on ztId, so it is written only when the intent carried a
        // non-empty id.
        if(!TextUtils.isEmpty(ztId))
        	initReadHistory(baseChannelBean);
        initCodeCallback(1);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_column);
        plv = (PullToRefreshListView) findViewById(R.id.listview);
        // layoutAdd must be looked up before initTextView, which adds its two views into it.
        layoutAdd = findViewById(R.id.add_layout);
        ((TextView) findViewById(R.id.tv_title)).setText("专题");
        findViewById(R.id.iv_left).setOnClickListener(this);
        shareZt = findViewById(R.id.iv_right);
        shareZt.setVisibility(View.VISIBLE);
        shareZt.setOnClickListener(this);
        initTextView();
        //自定义头部
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_zt, null);
        tvTopSummary = headerView.findViewById(R.id.top_text);
        flTopColumn = headerView.findViewById(R.id.lanmu);
        ivTopBanner = headerView.findViewById(R.id.top_pic);
        ViewGroup.LayoutParams layoutParams = ivTopBanner.getLayoutParams();
        // The banner takes a 16:5 shape with integer division; for example, a 1080px wide screen
        // gives 1080 / 16 = 67, and 67 * 5 = 335px high.
        layoutParams.height = Utils.getScreenWidth(this) / 16 * 5;
        ivTopBanner.setLayoutParams(layoutParams);
        // Older Android ListView versions accept header views only before an adapter is set, so
        // this comes before setAdapter.
        plv.getRefreshableView().addHeaderView(headerView);
        plv.setOnRefreshListener(this);
        plv.setOnScrollListener(onScrollListener);
        specialSubjectAdapter = new SpecialSubjectAdapterImpl(this, contentList);
        // The adapter reports the contentList index of the tapped load-more row.
        specialSubjectAdapter.setClickLoadMoreListener(onClickLoadMoreListener);
        plv.setAdapter(specialSubjectAdapter);
        plv.setOnItemClickListener(this);
        initLoadView(plv);
        initLoadingAnim();
        initPostDelay();
        changeLoaingAnimBackGround(R.drawable.background_meeting_info);
    }

    @Override
    public void loadData() {
        // Both the topic request and the read-score call happen only when the network is reported
        // available.
        if (InternetUtils.isNetworkAvailable(this)) {
            // The request name is the same tag that onDestroy cancels.
            RequestParamsUtils.Build builder = new RequestParamsUtils.Build("get_special_subject_list")
                    .putParams("id", ztId)
                    .putParams("type", "zt");
            HttpUtils.getSpecialSubject(builder.encodeParams(), callback);

            //获取专题阅读积分
            ScoreNetWork.getReadNews(this, ztId, title);
        }
    }

    /**
     * 添加专题阅读记录
     */
    private void initReadHistory(BaseChannelBean baseChannelBean) {
        HistoryDBUtils dbUtils = new HistoryDBUtils();
        // 保存记录
        dbUtils.insertData(baseChannelBean, ztId, false);
    }

    @Override
    public void updateView(boolean isSuccess, JSONObject response, String msg, int subScription) {
        // The loading animation and countdown task stop on every response, success or failure,
        // before any status check.
        finishLoadingAnim();
        cancelTimeTask();//解绑倒计时任务
        if (isSuccess) {
            JSONObject object;
            // Only status "success" rebuilds the page; any other status shows the server's msg and
            // keeps the current rows.
            if ("success".equals(response.getString("status"))) {
                object = JSON.parseObject(response.getString("news"));
                banner = object.getString("banner");
                ztImg = object.getString("ztImg");
                summary = object.getString("summary");
                // The server's title replaces the one from the intent, and the share dialog uses
                // it.
                title = object.getString("title");
                shareUrl = object.getString("wap_url");
                // The derived lists and the position counter reset together, so indexList stays in
                // step with the rebuilt contentList.
                contentList.clear();
                listString.clear();
                indexList.clear();
                index = 2;
                LogUtil.e(object.getString("content"));
                List<ColumnItem> contentItems = JSON.parseArray(object.getString("content"), ColumnItem.class);
                // Example: a shown column with a title and 3 news items puts its title at position
                // 2 and the news at 3, 4 and 5, leaving index 6; the next column title then lands
                // at 6.
                for (int i = 0; i < contentItems.size(); i++) {
                    ColumnItem temp_columnItem = contentItems.get(i);
                    // lm_isShow "0" drops the column. "1" adds a title row and a chip. Any other
                    // value keeps the column's rows but adds neither.
                    if(!"0".equals(temp_columnItem.getLm_isShow())){//如果不是不显示的，则添加数据
                        if("1".equals(temp_columnItem.getLm_isShow())) {//如果是显示，则添加栏目头
                            ColumnItem columnItem = new ColumnItem();
                            columnItem.setLm_title(temp_columnItem.getLm_title());
                            columnItem.setShowTitle(true);
                            contentList.add(columnItem);
                            listString.add(temp_columnItem.getLm_title());
                            indexList.add(index);
                            index++;
                        }
                        // A videoTwoPic column is a single row, the column item itself, so index
                        // grows by 1. Other columns add one row per news item, each tagged with
                        // the column title for the floating header.
                        if ("videoTwoPic".equals(temp_columnItem.getLm_showType())){//视频专题
                            contentList.add(temp_columnItem);
                            temp_columnItem.setSSVideo(true);
                            temp_columnItem.setShowTitle(false);
                            index++;
                        } else {
                            for (int j = 0; j < temp_columnItem.getNews().size(); j++) {
                                temp_columnItem.getNews().get(j).setLm_title(temp_columnItem.getLm_title());
                            }
                            contentList.addAll(temp_columnItem.getNews());
                            temp_columnItem.setSSVideo(false);
                            index += temp_columnItem.getNews().size();
                        }
                        // A load-more row is added only for lm_type "1" columns whose isLastPage
                        // is the string "false". It carries the column id and showNum, which the
                        // load-more request sends.
                        if ("1".equals(temp_columnItem.getLm_type()) && "false".equals(temp_columnItem.isLastPage)) {
                            ColumnItem columnItem = new ColumnItem();
                            columnItem.setLm_title(temp_columnItem.getLm_title());
                            columnItem.setShowMoreButton(true);
                            columnItem.setLm_id(temp_columnItem.getLm_id());
                            columnItem.setLm_showNum(temp_columnItem.getLm_showNum());
                            contentList.add(columnItem);
                            index++;
                        }
                    }
                }
                // Chips are rebuilt from scratch so a refresh leaves no stale ones.
                flTopColumn.removeAllViews();
                for (int i = 0; i < listString.size(); i++) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    TextView textView = new TextView(this);
                    textView.setPadding(30, 10, 30, 10);
                    textView.setBackgroundResource(R.drawable.top);
                    textView.setText(listString.get(i));
                    textView.setLayoutParams(layoutParams);
                    final int pos = i;
                    // indexList is read at click time, so shifts made later by load-more still
                    // apply to chips that already exist.
                    textView.setOnClickListener(v -> plv.getRefreshableView().setSelection(indexList.get(pos)));
                    flTopColumn.addView(textView);
                }
                // Only an exact empty string hides the banner; any other value goes to Glide, with
                // banner_zhuanti as the error image.
                if ("".equals(banner)) {
                    ivTopBanner.setVisibility(View.GONE);
                } else {
                    ivTopBanner.setVisibility(View.VISIBLE);
                    Glide.with(this).load(banner).error(R.drawable.banner_zhuanti).into(ivTopBanner);
                }
                if (TextUtils.isEmpty(summary)) {
                    tvTopSummary.setVisibility(View.GONE);
                } else {
                    // The span covers characters 0 to 2, so the two leading characters are drawn
                    // as the R.drawable.text image. The two spaces after them separate the icon
                    // from the summary.
                    MyIm imageSpan = new MyIm(this, R.drawable.text);
                    String text = "哈哈  " + summary;
                    SpannableString spannableString = new SpannableString(text);
                    spannableString.setSpan(imageSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvTopSummary.setText(spannableString);
                    tvTopSummary.setVisibility(View.VISIBLE);
                }
                specialSubjectAdapter.notifyDataSetChanged();
                finishLoadingAnim(plv);

                // The entry point is sent after every successful load, pull-down refreshes
                // included.
                buryPoints = new BuryPoints.Build(this).setTargetID(ztId).setUrl(shareUrl).build();
                BuryPointsUtils.getInNewsDetailPoint(buryPoints);

            } else {
                ToastUtil.showToast(SpecialSubjectActivity.this, response.getString("msg"));
            }
        }
    }

    // 设置悬浮栏目标题
    private void initTextView() {
        // 左侧竖条
        textView = new TextView(this);
        // The bar is 3dp wide and 20dp tall, and its left margin is h / 2, which is 10dp.
        int h = Utils.dip2px(this, 20);
        int w = Utils.dip2px(this, 3);
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params1.leftMargin = h / 2;
        textView.setHeight(h);
        textView.setWidth(w);
        params1.gravity = Gravity.CENTER_VERTICAL;
        textView.setLayoutParams(params1);
        textView.setBackgroundColor(getResources().getColor(R.color.text_check));
        //标题
        textViewAdd = new TextView(this);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = Utils.dip2px(this, 10);
        params2.setMargins(margin, margin, margin, margin);
        params2.gravity = Gravity.CENTER_VERTICAL;
        textViewAdd.setTextSize(16);
        textViewAdd.setLayoutParams(params2);
        // The views are added in this order, so the bar comes before the title inside layoutAdd;
        // onScroll toggles layoutAdd and sets the title text.
        layoutAdd.addView(textView);
        layoutAdd.addView(textViewAdd);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_right:
                // Uses the values from the last successful load.
                UmengShareDialog dialog = new UmengShareDialog(this, "中国侨网专题", shareUrl, ztImg, title,ztId,"zt","","");
                dialog.show();
                break;
        }
    }


    private SpecialSubjectAdapterImpl.OnClickLoadMoreListener onClickLoadMoreListener = new SpecialSubjectAdapterImpl.OnClickLoadMoreListener() {
        @Override
        public void onClickLoadMore(final int pos) {
            final ColumnItem item = contentList.get(pos);
            // isLastPage on this row is the flag from the initial load, and updateView added the
            // row only when it was "false".
            if ("true".equals(item.isLastPage)){
                ToastUtil.showToast(SpecialSubjectActivity.this, "暂无更多内容");
            }else {
                // The page is kept as a string and advanced before the request, for example "1"
                // becomes "2".
                item.setPage(""+(Integer.parseInt(item.getPage())+1));
                RetrofitFactory.getInstance().getMoreZtNews(item.getPage(), item.getLm_showNum(),ztId,item.getLm_id())
                        .observeOn(AndroidSchedulers.mainThread()).doOnNext(response -> {
                        if(null==response || null == response.getContentList())
                            return;
                        for (int i = 0; i < response.getContentList().size(); i++) {
                            response.getContentList().get(i).setLm_title(item.getLm_title());
                        }
                        // Example: the button is at index 10 (list position 12) and 5 items come
                        // back. If more pages remain, the items fill 10 to 14, the button moves to
                        // 15, and later chips shift by 5. On the last page the button is replaced,
                        // so the shift is 4.
                        int shift = response.getContentList().size();
                        if ("true".equals(response.getIsLastPage())) {
                            contentList.remove(pos);
                            contentList.addAll(pos,response.getContentList());
                            shift--;
                        } else {
                            contentList.addAll(pos,response.getContentList());
                        }
                        for (int i = 0; i < indexList.size(); i++) {
                            // pos + 2 is the button's list position, so only chips below it move.
                            if (indexList.get(i) > pos + 2) {
                                indexList.set(i, indexList.get(i) + shift);
                            }
                        }
                }).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<ColumnItem>(SpecialSubjectActivity.this, true) {
                            @Override
                            public void onError(Throwable throwable) {
                                // The base observer's handling runs first, then a failure toast is
                                // shown.
                                super.onError(throwable);
                                ToastUtil.showToast(SpecialSubjectActivity.this,"获取失败");
                            }

                            @Override
                            public void onComplete() {
                                super.onComplete();
                                // The adapter refreshes only on completion, after doOnNext has
                                // edited contentList.
                                specialSubjectAdapter.notifyDataSetChanged();
                            }
                        });
            }
        }
    };

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        loadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions 0 and 1 are not content rows, and position - 2 maps to contentList. Only rows
        // with a non-empty id are passed on; updateView assigns no id to the title and load-more
        // rows it creates.
        if (position > 1 && !TextUtils.isEmpty(contentList.get(position - 2).getId())) {
            ClickEventUtils.onChannelClick(this,contentList.get(position-2), view);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to UMShareAPI so share flows started from the share dialog receive
        // it.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }

    private AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {
        // These persist across onScroll calls; tempTitle holds the title set on the previous call.
        String title;
        String tempTitle;

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, final int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            // From position 2 on, the floating bar shows the column title of the top visible row.
            // Position 1 hides the bar, and at position 0 its visibility is left unchanged.
            if (firstVisibleItem > 1) {
                layoutAdd.setVisibility(View.VISIBLE);
                title = contentList.get(firstVisibleItem - 2).getLm_title();
                if (!TextUtils.isEmpty(title)) {
                    // The text is set only when the title changes, not on every scroll event.
                    if (TextUtils.isEmpty(tempTitle) || !title.equals(tempTitle)) {
                        textViewAdd.setText(title);
                    }
                }
                tempTitle = title;
            } else if (firstVisibleItem == 1) {
                layoutAdd.setVisibility(View.GONE);
            }

            // If the playing row, taken as list position Constants.indexPosition + 1, falls
            // outside the visible range, the video is stopped.
            if (Constants.isVideoPlaying && (Constants.indexPosition + 1 < view.getFirstVisiblePosition() || Constants.indexPosition + 1 > view.getLastVisiblePosition())) {
                finishVideo();
            }

        }
    };

    /**
     * ImageSpan that sizes its line and draws its drawable so the image sits centred on the text.
     */
    private class MyIm extends ImageSpan {

        private MyIm(Context context, int resourceId) {
            super(context, resourceId);
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            Drawable drawable = getDrawable();
            Rect rect = drawable.getBounds();
            if (fm != null) {
                Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
                int fontHeight = fmPaint.bottom - fmPaint.top + 2;
                int drHeight = rect.bottom - rect.top;
                int centerY = drHeight / 2 - fontHeight / 2;
                fm.ascent = -(drHeight / 2 + fontHeight / 2);
                fm.descent = centerY;
                fm.top = fm.ascent - 1;
                fm.bottom = centerY + 1;
            }
            // The bounds' right edge is reported as the width, which equals the width when the
            // left edge is 0.
            return rect.right;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            Drawable drawable = getDrawable();
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // Example: baseline y 100, ascent -28 and descent 7 give a text middle of (107 + 72) /
            // 2 = 89. A 40px drawable then starts at 69 and spans 69 to 109.
            int transY = ((y + fm.descent + y + fm.ascent) / 2 - drawable.getBounds().bottom / 2);
            canvas.save();
            canvas.translate(x, transY);
            drawable.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Null before the first load; after returning from another screen, the entry point is sent
        // again.
        if(null!=buryPoints){
            BuryPointsUtils.getInNewsDetailPoint(buryPoints);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels by the same name that loadData used, so a request still in flight is dropped.
        HttpUtils.cancel("get_special_subject_list");
        if(null!=buryPoints){
            BuryPointsUtils.getOutNewsDetailPoint(buryPoints);
        }
    }

}
