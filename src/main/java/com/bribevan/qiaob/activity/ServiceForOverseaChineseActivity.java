/*
 * Builds the overseas Chinese service screen: a transparent title bar over a header image, up to
 * three question previews, a policy list and shortcut tiles leading to other screens. initView
 * binds views and listeners and, once the header image has been laid out, installs a scroll
 * listener that fades the title bar in. loadData fetches one list whose element type decides what
 * it fills: Detail items feed the policy ListView and policyList, and PolicyAnswerBean items fill
 * the three message views and policyAnswerBeanList. onClick reads that list again, so tapping a
 * message only opens a detail page after a matching answer list has arrived.
 */
package com.bribevan.qiaob.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.brivoza.abroads.App;
import com.brivoza.abroads.ui.login.LoginActivity;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.RetrofitRxJava.RetrofitFactory;
import com.bribevan.qiaob.adapter.NewsListAdapter;
import com.bribevan.qiaob.base.BaseVideoActivity;
import com.bribevan.qiaob.entity.Detail;
import com.bribevan.qiaob.entity.PolicyAnswerBean;
import com.bribevan.qiaob.http.RequestCallback;
import com.bribevan.qiaob.response.ListResponseBean;
import com.bribevan.qiaob.utils.ClickEventUtils;
import com.bribevan.qiaob.utils.Constants;
import com.bribevan.qiaob.widget.AutoHeightImageView;
import com.bribevan.qiaob.widget.SpecialTextView;
import com.bribevan.qiaob.widget.TitleBar;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class ServiceForOverseaChineseActivity extends BaseVideoActivity implements View.OnClickListener {
    private TitleBar mTitleBar;
    private TextView mIvTitle;
    private ImageView mIvSendMessage;
    private SpecialTextView mTvMessage1;
    private SpecialTextView mTvMessage2;
    private SpecialTextView mTvMessage3;
    private TextView mTvMoreMessage;
    private ListView mLvPolicies;
    private AutoHeightImageView mIvEmbassy;
    private AutoHeightImageView mIvOverseaChineseOffice;
    private TextView mTvMore;
    private NestedScrollView mScrollView;
    private AutoHeightImageView mIvTopBg;
    /**
     * Questions from the latest non-Detail response. It stays null until one arrives, and onClick
     * checks for null and size before reading it.
     */
    List<PolicyAnswerBean> policyAnswerBeanList;
    /**
     * Detail items backing the policy list clicks. Each successful Detail response is appended
     * with addAll, so calling loadData twice puts the items in twice.
     */
    private List<Detail> policyList = new ArrayList<>();

    @Override
    public void initVariables() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_service_for_oversea_chinese);

        mTitleBar = (TitleBar) findViewById(R.id.title_bar);
        mIvTitle = (TextView) findViewById(R.id.iv_title);
        mIvSendMessage = (ImageView) findViewById(R.id.iv_send_message);
        mIvSendMessage.setOnClickListener(this);
        mTvMessage1 = (SpecialTextView) findViewById(R.id.tv_message1);
        mTvMessage2 = (SpecialTextView) findViewById(R.id.tv_message2);
        mTvMessage3 = (SpecialTextView) findViewById(R.id.tv_message3);
        mTvMoreMessage = (TextView) findViewById(R.id.tv_more_message);
        mLvPolicies = (ListView) findViewById(R.id.lv_policies);
        mIvEmbassy = (AutoHeightImageView) findViewById(R.id.iv_embassy);
        mIvEmbassy.setOnClickListener(this);
        mIvOverseaChineseOffice = (AutoHeightImageView) findViewById(R.id.iv_oversea_chinese_office);
        mIvOverseaChineseOffice.setOnClickListener(this);
        mTvMore = (TextView) findViewById(R.id.tv_more);
        mScrollView = (NestedScrollView) findViewById(R.id.scrollView);
        mIvTopBg = (AutoHeightImageView) findViewById(R.id.iv_top_bg);

        // Makes the status bar transparent, adjusts the title bar for it and switches the status
        // bar to dark icons.
        ImmersionBar.with(this)
                .transparentStatusBar()
                .titleBar(mTitleBar)
                .statusBarDarkFont(true)
                .init();

        // The back icon starts white, matching the scrollY <= 0 state of the scroll listener
        // below. Without it the icon would keep its layout tint until the first scroll.
        mTitleBar.getLeftIv().setImageTintList(ColorStateList.valueOf(Color.rgb(255, 255, 255)));

        mTvMoreMessage.setOnClickListener(this);
        mTvMore.setOnClickListener(this);
        mTvMessage1.setOnClickListener(this);
        mTvMessage2.setOnClickListener(this);
        mTvMessage3.setOnClickListener(this);

        mLvPolicies.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Any video still playing is stopped through finishVideo before the list item's
                // page opens.
                if (Constants.isVideoPlaying && Constants.indexPosition != -1) {
                    finishVideo();
                }
                if (policyList.size() >= position) {
                    Detail detail = policyList.get(position);
                    // ClickEventUtils decides which screen the tapped Detail opens.
                    ClickEventUtils.onChannelClick(ServiceForOverseaChineseActivity.this, detail, view);
                }
            }
        });

        // getHeight is 0 until layout has run, so the height is read in a global layout callback.
        // The callback removes itself first so it runs only once, and the height is captured as a
        // final value for the scroll listener.
        mIvTopBg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                mIvTopBg.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                final int imageHeight = mIvTopBg.getHeight();

                // The listener is set only after the header height is known, so scrolling before
                // the first layout does not recolour the bar.
                mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        // Three bands: at or above the top the bar is transparent with white text
                        // and icon. Inside the image height it fades. Past the image it is opaque
                        // with black text and icon.
                        if (scrollY <= 0) {
                            mTitleBar.setBackgroundColor(Color.argb(0, 245, 249, 255));
                            mTitleBar.setCenterTextColor(Color.argb(255, 255, 255, 255));
                            mTitleBar.getLeftIv().setImageTintList(ColorStateList.valueOf(Color.rgb(255, 255, 255)));
                        } else if (scrollY > 0 && scrollY <= imageHeight) {
                            // Example: imageHeight 400 and scrollY 100 give scale 0.25. Background
                            // alpha is (int) 63.75 = 63 and the grey level is (int) 191.25 = 191,
                            // so text and icon are still mostly white.
                            float scale = (float) scrollY / imageHeight;
                            float alpha = (255 * scale);
                            // 标题栏背景随滑动渐显，文字和返回图标由白变黑
                            mTitleBar.setBackgroundColor(Color.argb((int) alpha, 245, 249, 255));
                            mTitleBar.setCenterTextColor(Color.argb(255, (int) (255 * (1 - scale)), (int) (255 * (1 - scale)), (int) (255 * (1 - scale))));
                            mTitleBar.getLeftIv().setImageTintList(ColorStateList.valueOf(Color.rgb((int) (255 * (1 - scale)), (int) (255 * (1 - scale)), (int) (255 * (1 - scale)))));
                        } else {
                            // Past the header the values are pinned, so fast flings that skip the
                            // fade band still end in the final colours.
                            mTitleBar.setBackgroundColor(Color.argb(255, 245, 249, 255));
                            mTitleBar.setCenterTextColor(Color.argb(255, 0, 0, 0));
                            mTitleBar.getLeftIv().setImageTintList(ColorStateList.valueOf(Color.rgb(0, 0, 0)));
                        }
                    }
                });
            }
        });

        mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void loadData() {
        // The response type is wildcarded, so the element type is checked at runtime and the list
        // is cast unchecked in each branch.
        RetrofitFactory.getInstance().getPolicyAnswerList(new RequestCallback<ListResponseBean<?>>() {
            @Override
            public void onSuccess(ListResponseBean<?> data) {
                // An empty content list has no first element to tell its type, so nothing is shown.
                if (data.getContentList().isEmpty()) {
                    return;
                }
                // Only the first element is inspected, so a mixed list is treated wholly by
                // whatever type comes first.
                if (data.getContentList().get(0) instanceof Detail) {
                    List<Detail> detailList = (List<Detail>) data.getContentList();
                    policyList.addAll(detailList);
                    // The adapter gets this response's detailList, while item clicks read the
                    // accumulated policyList.
                    mLvPolicies.setAdapter(new NewsListAdapter(detailList, ServiceForOverseaChineseActivity.this));
                } else {
                    // Kept in the field because onClick opens the detail page from these beans
                    // later.
                    policyAnswerBeanList = (List<PolicyAnswerBean>) data.getContentList();
                    // Fills only as many message views as there are questions.
                    if (policyAnswerBeanList.size() > 0) {
                        mTvMessage1.setText(policyAnswerBeanList.get(0).getContent());
                    }
                    if (policyAnswerBeanList.size() > 1) {
                        mTvMessage2.setText(policyAnswerBeanList.get(1).getContent());
                    }
                    if (policyAnswerBeanList.size() > 2) {
                        mTvMessage3.setText(policyAnswerBeanList.get(2).getContent());
                    }
                }
            }

            // Failures are ignored, so the views keep whatever text and adapter they already had.
            @Override
            public void onError(String errMsg) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // One listener serves every clickable view on the screen, and the view id picks the
        // action.
        switch (v.getId()) {
            case R.id.tv_more_message://海外华人事务新闻留言
                startActivity(new Intent(this, OverseaChineseAffairsActivity.class));
                break;
            case R.id.tv_more://侨务政策
                startActivity(new Intent(this, PolicyListActivity.class));
                break;
            case R.id.iv_embassy://驻外使馆
                startActivity(new Intent(this, AbroadInstitutionActivity.class));
                break;
            case R.id.iv_oversea_chinese_office://侨办部门
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("title", "地方侨务部门");
                intent.putExtra("url", "http://www.news-portal.example/part/3/527.html");
                startActivity(intent);
                break;
            case R.id.iv_send_message://发送留言
                // Asking a question needs a logged-in user. Otherwise the login screen opens
                // instead of AskQuestionActivity.
                if (!App.isLogin()) {
                    LoginActivity.start(this);
                } else {
                    startActivity(new Intent(this, AskQuestionActivity.class));
                }
                break;
            case R.id.tv_message1:
                // Same size threshold that loadData used to fill tv_message1, so a view left
                // unfilled does nothing when tapped.
                if(policyAnswerBeanList != null && policyAnswerBeanList.size() > 0){
                    PolicyAnswerBean bean = policyAnswerBeanList.get(0);
                    String id = bean.getId();
                    String content = "";
                    // An empty official reply is replaced by a single space before being passed
                    // on. Any other value is passed unchanged.
                    if(!"".equals(bean.getOfficialReplayContent())){
                        content = bean.getOfficialReplayContent();
                    }else{
                        content = " ";
                    }
                    // Opens the detail page with the question text, the reply and the question id,
                    // and passes false as the last flag.
                    AskWebActivity.start(this, "问答详情", bean.getContent(), content, id, false);
                }
                break;
            case R.id.tv_message2:
                // Same as the first message, using index 1 and requiring at least two answers.
                if(policyAnswerBeanList != null && policyAnswerBeanList.size() > 1){
                    PolicyAnswerBean bean = policyAnswerBeanList.get(1);
                    String id = bean.getId();
                    String content = "";
                    if(!"".equals(bean.getOfficialReplayContent())){
                        content = bean.getOfficialReplayContent();
                    }else{
                        content = " ";
                    }
                    AskWebActivity.start(this, "问答详情", bean.getContent(), content, id, false);
                }
                break;
            case R.id.tv_message3:
                // Same again for index 2, requiring at least three answers.
                if(policyAnswerBeanList != null && policyAnswerBeanList.size() > 2){
                    PolicyAnswerBean bean = policyAnswerBeanList.get(2);
                    String id = bean.getId();
                    String content = "";
                    if(!"".equals(bean.getOfficialReplayContent())){
                        content = bean.getOfficialReplayContent();
                    }else{
                        content = " ";
                    }
                    AskWebActivity.start(this, "问答详情", bean.getContent(), content, id, false);
                }
                break;
        }
    }
}
