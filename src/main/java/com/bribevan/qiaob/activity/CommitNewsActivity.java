/*
 * Lets an editor choose a thumbnail layout (one, big, two or three pictures), upload those
 * pictures, pick a column and submit a news item; in audit mode it can instead publish the item
 * with a level, or send it back or delete it with a reason. initVariables reads three entities
 * from the intent, restores a cached draft for new items and builds the column list. initView
 * binds the views and draws any thumbnails that already exist, and loadData fetches audit reasons.
 * Each picture pick goes to a chooser, returns through onActivityResult, is sent by
 * UploadPublishPics and lands in onFileUploadSuccess, which records the URL in sltEntity and sets
 * a per-slot success flag that judgePicFull checks before submitting. Server replies reach
 * updateView by load id, and finish stores the column and layout as a draft unless the submit
 * succeeded.
 */
package com.bribevan.qiaob.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brivoza.abroads.App;
import com.brivoza.abroads.utils.SharedPreferencesUtils;
import com.brivoza.abroads.utils.ToastUtil;
import com.bumptech.glide.Glide;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.adapter.ColumnSelectAdapter;
import com.bribevan.qiaob.base.BaseFragmentActivity;
import com.bribevan.qiaob.base.BaseGetDataPresent;
import com.bribevan.qiaob.entity.ColumnType;
import com.bribevan.qiaob.entity.EditNewsEntity;
import com.bribevan.qiaob.entity.MyPublishEntity;
import com.bribevan.qiaob.entity.QYQPhotoBean;
import com.bribevan.qiaob.entity.SltEntity;
import com.bribevan.qiaob.entity.UploadImgEntity;
import com.bribevan.qiaob.presenter.CommitNewsDataPresent;
import com.bribevan.qiaob.presenter.view.BaseViewUpdateInterface;
import com.bribevan.qiaob.utils.Constants;
import com.bribevan.qiaob.utils.InternetUtils;
import com.bribevan.qiaob.utils.RequestParamsUtils;
import com.bribevan.qiaob.utils.StringUtils;
import com.bribevan.qiaob.utils.UploadPublishPics;
import com.bribevan.qiaob.utils.Utils;
import com.bribevan.qiaob.utils.WidgetUtils;
import com.bribevan.qiaob.utils.uploadPicUtils.ImgBelong;
import com.bribevan.qiaob.widget.ScrollViewListView;
import com.bribevan.qiaob.widget.SpinerPopWindow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own click, upload-callback, data-callback and checkbox listener, so all of those
 * events come back into the methods below and share the fields declared here.
 */
public class CommitNewsActivity extends BaseFragmentActivity implements View.OnClickListener,UploadPublishPics.OnFileUploadInterface, BaseViewUpdateInterface, CompoundButton.OnCheckedChangeListener {

    /**
     * Shown while a non-audit submit is in flight and hidden again when updateView receives load
     * id 1.
     */
    @BindView(R.id.pb_upload)
    public ProgressBar progressBar;

    /**
     * 确认发布
     */
    @BindView(R.id.iv_publish_button)
    public ImageView publishButton;


    /**
     * 新闻名称
     */
    @BindView(R.id.tv_news_title)
    public TextView auditNewsTitle;

    /**
     * 退出按钮
     */
    @BindView(R.id.iv_close)
    public ImageView wrapContentButton;

    /**
     * 确认按钮
     */
    @BindView(R.id.tv_finish_select)
    public TextView confirmButton;

    /**
     * 审核列表的标题
     */
    @BindView(R.id.tv_audit_list_name)
    public TextView auditListType;

    /**
     * 审核操作名称
     */
    @BindView(R.id.tv_reason_name)
    public TextView auditHandleName;

    /**
     * 是否在首页显示
     */
    @BindView(R.id.cb_show_on_main_page)
    public CheckBox showOnMainPage;

    /**
     * 是否在首页显示的容器
     */
    @BindView(R.id.rl_is_on_first_page)
    public RelativeLayout isOnFristPage;

    /**
     * 包着reason的线性布局容器
     */
    @BindView(R.id.ll_audit_detail)
    public LinearLayout auditDetailContainer;

    /**
     * listView 原因
     */
    @BindView(R.id.lv_selector)
    public ScrollViewListView mListView;

    /**
     * 审核的容器
     */
    @BindView(R.id.i_audit_layout)
    public FrameLayout auditContainer;

    /**
     * 审核按钮
     */
    @BindView(R.id.tv_right)
    public TextView auditButton;

    /**
     * 审核按钮容器
     */
    @BindView(R.id.ll_audit_container)
    public LinearLayout buttonContainer;


    /**
     * 大图模式，点击时变色的
     */
    @BindView(R.id.tv_big_pic)
    public TextView bigPicButton;

    /**
     * 单图模式
     */
    @BindView(R.id.tv_small_pic)
    public TextView smallPicButton;

    /**
     * 三图模式
     */
    @BindView(R.id.tv_three_pic)
    public TextView threePicButton;

    /**
     * Two-picture mode button; like the other three mode buttons it is drawn white on blue while
     * its mode is active.
     */
    @BindView(R.id.tv_two_pic)
    public TextView twoPicButton;


    @BindView(R.id.title_bar)
    public LinearLayout titleBarContainer;

    /**
     * Shows the new-draft title when the publish entity has no id and the edit title otherwise.
     */
    @BindView(R.id.tv_title)
    public TextView titleView;

    /**
     * 删除按钮
     */
    @BindView(R.id.iv_delete_button)
    public ImageView deleteButton;

    /**
     * 修改按钮
     */
    @BindView(R.id.iv_change_button)
    public ImageView changeButton;

    /**
     * 小图容器
     */
    @BindView(R.id.rl_small_pic_container)
    public LinearLayout smallPicContainer;

    /**
     * 大图容器
     */
    @BindView(R.id.rl_big_pic_container)
    public RelativeLayout bigPicContainer;

    /**
     * 两张图容器
     */
    @BindView(R.id.rl_two_pic_container)
    public RelativeLayout twoPicContainer;

    /**
     * 三图容器
     */
    @BindView(R.id.rl_three_pic_container)
    public RelativeLayout threePicContainer;

    /**
     * 单图模式
     */
    @BindView(R.id.iv_samll_pic)
    public ImageView smallPic;

    /**
     * 大图模式
     */
    @BindView(R.id.iv_big_pic)
    public ImageView bigPic;

    /**
     * 二图模式
     */
    @BindView(R.id.iv_two_left_pic)
    public ImageView twoLeftPic;

    /**
     * Right slot of two-picture mode; its URL is the second entry of the comma-joined image list.
     */
    @BindView(R.id.iv_two_right_pic)
    public ImageView twoRightPic;

    /**
     * The three-picture slots (left, center, right) map to positions 0, 1 and 2 of the comma-split
     * image URL.
     */
    @BindView(R.id.iv_three_left_pic)
    public ImageView threeLeftPic;

    @BindView(R.id.iv_three_center_pic)
    public ImageView threeCenterPic;

    @BindView(R.id.iv_three_right_pic)
    public ImageView threeRightPic;
    /**
     * 显示栏
     */
    @BindView(R.id.tv_selected_coloumn)
    public TextView selectedName;

    /**
     * 选择按钮
     */
    @BindView(R.id.iv_show_selecter)
    public ImageView showSelector;

    /**
     * 选择切换窗口的位置
     */
    @BindView(R.id.ll_selector_location)
    public LinearLayout selectorLocation;



    /**
     * 显示栏的标题
     */
    @BindView(R.id.tv_column_tag)
    public TextView columnTag;


    /**
     * True from the moment a local file is handed to the uploader until a success or failure
     * callback arrives; goToChoosePic and commitNewsData() refuse to go on while it is set.
     */
    private boolean uploadImg;
    /**
     * Slot that the next chooser result and upload reply are drawn into; goToChoosePic sets it
     * before starting the chooser so that onActivityResult and onFileUploadSuccess know which
     * picture was replaced.
     */
    private ImageView thumbNailIV;
    /**
     * Created on the first upload and reused for later ones.
     */
    private UploadPublishPics uploadPublishPics;

    /**
     * Used both as the request code in startActivity and as the result code in setResultData, so
     * the caller receives 111 and not RESULT_OK.
     */
    public static int SLT_OK = 111;


    /**
     * 单图、二图、三图的布局参数
     */
    private LinearLayout.LayoutParams linPicParams;
    //动态更改大图的大小
    private RelativeLayout.LayoutParams relPicParams;



    /**
     * Filled from lmTypeStr in audit mode or from the current user's lmType otherwise; the spinner
     * popup lists these entries.
     */
    private List<ColumnType> columnList = new ArrayList<>();
    private ColumnSelectAdapter myAdapter;
    private SpinerPopWindow mSpinerPopWindow;

    /**
     * columnCode is the value sent to the server, while columnName is only displayed; both may
     * come from the entity type, the cached draft, the first list entry or a spinner pick.
     */
    private String columnName;
    private String columnCode;

    private String source; //新闻来源
    private String imgUrl; //网络图片的连接


    /**
     * Holds one of M0 to M3 and decides which layout is shown, which upload endpoint is used and
     * which success flags judgePicFull requires.
     */
    private String showType; //显示类型

    /**
     * 选项的颜色
     */
    private Resources resources;
    private int whiteColor;
    private int blueColor;

    //控件占的屏幕宽带
    private int realWidth = 0;

    /**
     * Both entities and sltEntity are dereferenced in initVariables without null checks, so
     * callers must supply them, as startActivity does.
     */
    private MyPublishEntity myPublishEntity;
    private EditNewsEntity editNewsEntity;
    private SharedPreferencesUtils sharedPreferencesUtils;
    /**
     * JSON draft written by finish; it is only read for new items on the publish channel when the
     * current user's number matches the stored editor id.
     */
    private String newsTypeInfo; //以前的栏目名字和对应的栏目code的名字

    /**
     * Category is sent with the reason request and with audit submits; lmTypeStr is a JSON array
     * of columns used in audit mode.
     */
    private String cartegoryStr;
    private String lmTypeStr;

    /**
     * Title and content are held as Base64 of the platform-charset bytes, ready to send; tempTitle
     * keeps the plain title for display.
     */
    private String newsTitle;
    private String newsContent;
    /**
     * Empty for a new draft; only then is the cached draft read in initVariables and written in
     * finish.
     */
    private String id;

    private CommitNewsDataPresent commitNewsDataPresent;
    /**
     * Defaults to NEWS_PUBLISH_CODE; other values hide the column selector and turn off draft
     * caching, and SCHOOL_GGZX_CODE forces column "1" on submit.
     */
    private int commit_news_channel_code;
    private String tempTitle;


    /**
     * Rebuilt on each draft save in finish.
     */
    private StringBuffer buffer;
    /**
     * 是否上传成功
     */
    private boolean isCommitSucess;

    /**
     * Guards commitNewsData() against double submission; cleared when updateView receives load id
     * 1.
     */
    private boolean isUpLoading; //是否正在提交

    /**
     * 缩略图信息
     */
    private SltEntity sltEntity;

    /**
     * 判断是该点击按钮了
     */
    private boolean clickSLTButton;
    /**
     * True when the entity type equals "kcxx"; then the layout buttons, picture picking and the
     * column popup do nothing, and an audit publish skips the picture check.
     */
    private boolean isKCXX;

    /*需要判断每个图片是否上传成功了*/
    private boolean successSmall;
    private boolean successBig;
    private boolean successThreeLeft;
    private boolean successThreeCenter;
    private boolean successThreeRight;

    private boolean successTwoLeft;
    private boolean successTwoRight;

    /**
     * 获取修改和删除的原因
     */
    private BaseGetDataPresent baseGetDataPresent;
    /**
     * Load id of the reason request; updateView treats any id other than 1 as this reply.
     */
    private int getFailedResaon = 2;


    /**
     * 发布，修改和删除的原因标识，修改和删除原因点击确认后需要刷新新闻列表
     */
    private int buttonType = -1;

    /**
     * 删除的原因和修该的原因存储
     */
    private String[] updateReasonArray;
    private String[] deleteReasonArray;

    /**
     * 发布的类型
     */
    public final int COMMIT_TYPE = 1;


    /**
     * 修改的类型
     */
    public final int CHANGE_TYPE = 2;

    /**
     * 删除的类型
     */
    public final int DELETE_TYPE = 3;

    /**
     * 修改或者删除原因的集合
     */
    private List<ColumnType> reasonList = new ArrayList<>();

    /**
     * 选择的原因字符串(发布时优先级，修改此处选择的原因，)
     */
    private String failedReasonStr;


    private final ImageView[] temImg = new ImageView[]{null,};

    /**
     * 默认是否在首页展示
     */
    private boolean isShowOnMainPage = true;

    /**
     * Single-picture layout, also used by setPicsFromInternt for any type that is not M1, M2 or
     * M3.
     */
    private final String M0 = "m0";

    /**
     * Big-picture layout; upLoadImgs sends these uploads to a separate endpoint.
     */
    private final String M1 = "m1";

    /**
     * Two-picture layout.
     */
    private final String M2 = "m2";

    /**
     * Three-picture layout.
     */
    private final String M3 = "m3";


    /*********新闻级别*********/

    private String[] rankArray = new String[]{"0    六级（级别最低）","1    五级","2    四级","3    三级","4    二级","5    一级（级别最高）"};



    /**
     * 标识要不要只一次性恢复原始图片
     */
    private boolean hasRestorePic;



    /**
     * Placeholder drawn in the big slot when it is reset; the other six slots use otherDefaultPic.
     */
    private int bigDefaultPic = R.drawable.drawable_big_default_pic; //大图的默认的背景图和其他三个图片的背景图


    private int otherDefaultPic = R.drawable.drawable_other_default_pic;

    /**
     * 默认的选中的条目 不选中的条目
     */
    private int choosedPosition = -1;



    /**
     * Order matters: intent values come first, then for new items a cached draft may replace
     * showType and imgUrl, then the column list is built, and last the default column is picked
     * from what is available.
     */
    @Override
    public void initVariables() {
        resources = getResources();
        blueColor = resources.getColor(R.color.main_color);
        whiteColor = resources.getColor(R.color.white);
        realWidth = Utils.getScreenWidth(this);

        relPicParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        linPicParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        sharedPreferencesUtils = SharedPreferencesUtils.getInstance();

        Intent intent = getIntent();
        if (intent != null) {
            commit_news_channel_code = intent.getIntExtra(EditNewsActivity.EDIT_NEWS_CHANNEL_CODE, EditNewsActivity.NEWS_PUBLISH_CODE);
            myPublishEntity = (MyPublishEntity) intent.getSerializableExtra("MY_PUBLISH_ENTITY");
            editNewsEntity = (EditNewsEntity) intent.getSerializableExtra("EDIT_NEWS_ENTITY");
            sltEntity = (SltEntity) intent.getSerializableExtra("SLT_ENTITY");


            // Base64.DEFAULT wraps its output into lines, so long content is sent with embedded
            // line breaks.
            newsContent = Base64.encodeToString(myPublishEntity.getContent().getBytes(), Base64.DEFAULT);
            newsTitle = myPublishEntity.getNewsTitle();
            tempTitle = newsTitle;
            newsTitle = Base64.encodeToString(newsTitle.getBytes(), Base64.DEFAULT);
            id = myPublishEntity.getId();

            cartegoryStr = myPublishEntity.getCategory();
            lmTypeStr = myPublishEntity.getLmType();

            // Starting column from the entity type; the draft or the column list may replace it
            // below.
            columnCode =  editNewsEntity.getType();
            if (StringUtils.isNotEmpty(columnCode)) {
                isKCXX = "kcxx".equals(columnCode);
            }

            source = editNewsEntity.getSource();

            // A showType already in sltEntity means thumbnails were set on an earlier visit, so
            // those win; otherwise the entity's values are copied into sltEntity so later code
            // reads one source.
            if (StringUtils.isNotEmpty(sltEntity.getShowType())) {
                showType = sltEntity.getShowType();
                imgUrl = sltEntity.getImgs();
            } else {
                showType = myPublishEntity.getShowType();
                sltEntity .setShowType(showType);
                imgUrl = editNewsEntity.getImg();
                sltEntity.setImgs(imgUrl);
            }

        }

        ColumnType columnType = null;
        List<ColumnType> list = null;

//获取sharedPreference中的数据进行展示
        if (!StringUtils.isNotEmpty(id)) {
            // The draft belongs to one editor, so it is only read on the publish channel when the
            // current user's number matches the stored editor id.
            if (commit_news_channel_code == EditNewsActivity.NEWS_PUBLISH_CODE && App.currentUser.qbNumber.equals(SharedPreferencesUtils.getInstance().getEditorID())) {
                newsTypeInfo = sharedPreferencesUtils.getNewTypeInfo(); //缓存数据
            }
            if (StringUtils.isNotEmpty(sltEntity.getShowType())) {
                showType = sltEntity.getShowType();
                imgUrl = sltEntity.getImgs();
            } else if (StringUtils.isNotEmpty(newsTypeInfo)) {
                try {
                    columnType = JSON.parseObject(newsTypeInfo,ColumnType.class);
                    imgUrl = columnType.getSlt();
                    showType = columnType.getShowType();
                    sltEntity.setImgs(imgUrl);
                } catch (Exception e) {
                    Log.e("TAG","CommitNewsActivity 中数据解析错误");
                }
            } else {
                imgUrl = null;
                showType = M0;
            }
        }

        //栏目列表的设置
        if (Constants.isAudit) {
            if (StringUtils.isNotEmpty(lmTypeStr)) {
                list = JSONArray.parseArray(lmTypeStr,ColumnType.class);
                columnList.addAll(list);
            }
        } else {
            if (StringUtils.isNotEmpty(App.currentUser.lmType)) {
                list = JSONArray.parseArray(App.currentUser.lmType,ColumnType.class);
                columnList.addAll(list);
            }
        }


        //设置默认显示以前上次选中的
        if (columnType != null && StringUtils.isNotEmpty(columnType.getName()) && StringUtils.isNotEmpty(columnType.getValue())) {
            columnName = columnType.getName();
            columnCode = columnType.getValue();
        } else if (list != null && list.size() > 0){
            if (StringUtils.isNotEmpty(columnCode)) {
                // With duplicate values the last matching entry wins; with no match columnName
                // stays null.
                for (int i = 0;i < list.size();i++) {
                    if (columnCode.equals(list.get(i).getValue())) {
                        columnName = list.get(i).getName();
                    }
                }
            } else {
                columnName = list.get(0).getName();
                columnCode = list.get(0).getValue();
            }
        }



        /*
         * 点击tv，弹出选项列表的对象的初始化
         */
        mSpinerPopWindow = new SpinerPopWindow(this, columnList, itemClickListener);
        // Submit replies from this presenter arrive in updateView.
        commitNewsDataPresent = new CommitNewsDataPresent();
        commitNewsDataPresent.setBaseViewUpdateInterface(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // setPicsFromInternt touches bound views, so it must run after ButterKnife.bind.
        setContentView(R.layout.activity_commit_news);
        ButterKnife.bind(this);
        setPicsFromInternt(imgUrl,showType);

        titleBarContainer.setBackgroundColor(getResources().getColor(R.color.gray06));
        titleView.setTextColor(getResources().getColor(R.color.black));
        if (!StringUtils.isNotEmpty(id)) {
            titleView.setText("新增稿件");
        } else {
            titleView.setText("编辑稿件");
        }

        if (Constants.isAudit) {
            auditButton.setText("审核");
        } else {
            auditButton.setText("发布");
        }

        // Column choice is only offered on the publish channel.
        if (commit_news_channel_code != EditNewsActivity.NEWS_PUBLISH_CODE) {
            columnTag.setVisibility(View.GONE);
            selectorLocation.setVisibility(View.GONE);
        }
        auditButton.setTextColor(getResources().getColor(R.color.main_color));
        auditButton.setVisibility(View.VISIBLE);
        auditButton.setOnClickListener(this);
        ImageView view = findViewById(R.id.iv_left);
        view.setImageResource(R.drawable.grey_return_to);
        view.setOnClickListener(this);




        /*
         * 显示栏
         */
        if (StringUtils.isNotEmpty(columnName) && !"null".equals(columnName)) {
            selectedName.setText(columnName);
        }
        showSelector.setOnClickListener(this);

        auditNewsTitle.setText("稿件名称-" + tempTitle);
        publishButton.setOnClickListener(this);

        deleteButton.setOnClickListener(this);
        changeButton.setOnClickListener(this);

        // One list serves the rank levels and the change and delete reasons; initReasonData swaps
        // its rows before each panel opens.
        mListView.setOnItemClickListener(auditListItemClick);

        myAdapter = new ColumnSelectAdapter(LayoutInflater.from(this), reasonList);
        mListView.setAdapter(myAdapter);
        // Measured here while reasonList is still empty.
        WidgetUtils.setListViewHeightBasedOnChildren(mListView);

        wrapContentButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        showOnMainPage.setOnCheckedChangeListener(this);

    }

    @Override
    public void loadData() {
        // Reasons are fetched only in audit mode, keyed by the item's category; the reply fills
        // updateReasonArray and deleteReasonArray in updateView.
        if (Constants.isAudit) {
            baseGetDataPresent = new BaseGetDataPresent();
            baseGetDataPresent.setBaseViewUpdateInterface(this);
            String params = new RequestParamsUtils.Build("getCheckReason").putParams("category",cartegoryStr).encodeParams();
            baseGetDataPresent.getData(this,params,"http://api.newsportal.example/qb/api/hz/getCheckReason",getFailedResaon);
        }

    }

    /**
     * 启动提交新闻界面
     *
     * @param activity
     */
    public static void startActivity(Activity activity, MyPublishEntity myPublishEntity, EditNewsEntity editNewsEntity,SltEntity sltEntity, int channelCode) {
        // Stores the entities and channel code under the keys initVariables reads; starting for a
        // result lets setResultData hand sltEntity back.
        Intent intent = new Intent();
        intent.putExtra("MY_PUBLISH_ENTITY", myPublishEntity);
        intent.putExtra("EDIT_NEWS_ENTITY", editNewsEntity);
        intent.putExtra("SLT_ENTITY",sltEntity);
        intent.putExtra(EditNewsActivity.EDIT_NEWS_CHANNEL_CODE,channelCode);
        intent.setClass(activity, CommitNewsActivity.class);
        activity.startActivityForResult(intent, SLT_OK);
    }

    /**
     * 图片选择完成回来后的回调，拿到图片的路径
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // requestCode is not checked, so any RESULT_OK carrying "this_select" is taken as a
        // picture pick for thumbNailIV.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // The chooser returns a list of paths; only the first is used because each slot holds
            // one picture.
            Serializable serializableList = data.getSerializableExtra("this_select");
            if (serializableList != null && serializableList instanceof List) {
                List<String> selected = (List<String>) serializableList;
                if (selected.size() > 0) {
                    String newsPictures = selected.get(0);
                    // Draws the local file right away so the slot shows the pick while the upload
                    // runs.
                    Glide.with(CommitNewsActivity.this).load(newsPictures).error(R.drawable.drawable_other_default_pic).into(thumbNailIV);
                    if (!newsPictures.startsWith("http") || !newsPictures.startsWith("https")) {
                        //上传图片
                        upLoadImgs(newsPictures);

                        // Blocks further picks and the non-audit submit until onFileUploadSuccess
                        // or onFileUploadFailure clears it.
                        uploadImg = true;
                    }
                }
            }
        }
    }


    /**
     * 根据图片地址和显示类型设置缩略图
     * 页面初始化显示前先加载图片
     *
     * @param currentClickType
     */
    private void setPicsFromInternt(String imgUrl, String currentClickType){
        // Pictures coming from the server or a draft count as already uploaded, so the flags of
        // the restored layout are set before the URLs are placed. Example: imgUrl "a.jpg,b.jpg"
        // with M2 puts a.jpg left and b.jpg right and sets both two-picture flags, so judgePicFull
        // accepts it.
        clickSLTButton = false;
        if (StringUtils.isNotEmpty(imgUrl)) {
            String[] imgs = imgUrl.split(",");
            if (StringUtils.isNotEmpty(currentClickType)) {
                if (currentClickType.equals(M1)) {
                    successBig = true;
                    initBigPicClicked();
                    if (imgs.length >= 1) {
                        sltEntity.setBigPicSrc(imgs[0]);
                        Glide.with(CommitNewsActivity.this).load(imgs[0]).error(R.drawable.drawable_big_default_pic).into(bigPic);
                    }
                } else if (currentClickType.equals(M2)) {
                    successTwoLeft = true;
                    successTwoRight = true;
                    initTwoPicClicked();
                    if (imgs.length >= 1) {
                        sltEntity.setTwoLeftPicSrc(imgs[0]);
                        Glide.with(CommitNewsActivity.this).load(imgs[0]).error(R.drawable.drawable_other_default_pic).into(twoLeftPic);
                    }

                    if (imgs.length >= 2) {
                        sltEntity.setTwoRightPicSrc(imgs[1]);
                        Glide.with(CommitNewsActivity.this).load(imgs[1]).error(R.drawable.drawable_other_default_pic).into(twoRightPic);
                    }

                } else if (currentClickType.equals(M3)) {
                    successThreeLeft = true;
                    successThreeRight = true;
                    successThreeCenter = true;
                    initThreePicClicked();
                    if (imgs.length >= 1) {
                        sltEntity.setThreeLeftPicSrc(imgs[0]);
                        Glide.with(CommitNewsActivity.this).load(imgs[0]).error(R.drawable.drawable_other_default_pic).into(threeLeftPic);
                    }
                    if (imgs.length >= 2) {
                        sltEntity.setThreeCenterPicSrc(imgs[1]);
                        Glide.with(CommitNewsActivity.this).load(imgs[1]).error(R.drawable.drawable_other_default_pic).into(threeCenterPic);
                    }
                    if (imgs.length >= 3) {
                        sltEntity.setThreeRightPicSrc(imgs[2]);
                        Glide.with(CommitNewsActivity.this).load(imgs[2]).error(R.drawable.drawable_other_default_pic).into(threeRightPic);
                    }
                } else {
                    successSmall = true;
                    initSmallPicClicked();
                    if (imgs.length >= 1) {
                        sltEntity.setSmallPicSrc(imgs[0]);
                        Glide.with(CommitNewsActivity.this).load(imgs[0]).error(R.drawable.drawable_other_default_pic).into(smallPic);
                    }
                }
            } else {
                // Without a type, or with no URL at all, the single layout is shown but
                // successSmall stays false, so a picture must be uploaded before submitting.
                initSmallPicClicked();
            }

        } else {
            initSmallPicClicked();
        }
    }

    /**
     * 退出关闭
     * @param v
     */
    @OnClick({R.id.iv_close, R.id.i_audit_layout})
    public void closeAuditNews(View v){
        // Bound to both the close icon and the audit overlay; each tap hides one layer through
        // finishAudit.
        finishAudit();
    }

    /**
     * 设置单图被选中
     *
     * @param v
     */
    @OnClick(R.id.tv_small_pic)
    public void onSmallPicButtonClick(View v) {
        // Switching layout only changes what is shown; stored URLs are kept until the next upload,
        // where clickSLTButton causes a wipe. Example: with two pictures set, tapping single and
        // uploading one cleans sltEntity, sets only successSmall and leaves imgs holding one URL.
        if (isKCXX) {
            return;
        }
        clickSLTButton = true;
        hasRestorePic = false; //点击后就不需要恢复原始的图片状态了
        showType = M0;
        initSmallPicClicked();
    }

    /**
     * 设置单图被选中
     */
    private void initSmallPicClicked() {
        smallPicButton.setTextColor(whiteColor); //单图点击后变成白色
        bigPicButton.setTextColor(blueColor);
        twoPicButton.setTextColor(blueColor);
        threePicButton.setTextColor(blueColor);
        smallPicButton.setBackgroundColor(blueColor);
        bigPicButton.setBackgroundColor(whiteColor);
        twoPicButton.setBackgroundColor(whiteColor);
        threePicButton.setBackgroundColor(whiteColor);
        smallPicContainer.setVisibility(View.VISIBLE);
        bigPicContainer.setVisibility(View.GONE);
        twoPicContainer.setVisibility(View.GONE);
        threePicContainer.setVisibility(View.GONE);

        // linPicParams is one object handed to the single, two and three slots, so each init call
        // rewrites the size for all of them; every layout sets its own views again when chosen.
        linPicParams.setMargins(0, 0, 0, 0);
        // For a width of 1080 px this gives 360 by 240.
        linPicParams.width = realWidth / 3;
        linPicParams.height = (int) (realWidth / 4.5);
        smallPic.setLayoutParams(linPicParams);
    }


    /**
     * 显示显在大图模式下
     *
     * @param v
     */
    @OnClick(R.id.tv_big_pic)
    public void onBigPicButtonClick(View v) {
        if (isKCXX) {
            return;
        }
        clickSLTButton = true;
        hasRestorePic = false;
        showType = M1;
        initBigPicClicked();
    }


    /**
     *  大图模式
     */
    private void initBigPicClicked() {
        smallPicButton.setTextColor(blueColor);
        bigPicButton.setTextColor(whiteColor);
        twoPicButton.setTextColor(blueColor);
        threePicButton.setTextColor(blueColor);
        smallPicButton.setBackgroundColor(whiteColor);
        bigPicButton.setBackgroundColor(blueColor);
        twoPicButton.setBackgroundColor(whiteColor);
        threePicButton.setBackgroundColor(whiteColor);

        smallPicContainer.setVisibility(View.GONE);
        bigPicContainer.setVisibility(View.VISIBLE);
        twoPicContainer.setVisibility(View.GONE);

        threePicContainer.setVisibility(View.GONE);


        // For 1080 px this gives 1080 by 540, a 2:1 picture, with a 45 dp top margin.
        relPicParams.width = realWidth;
        relPicParams.height = (realWidth * 9) / 18;
        relPicParams.setMargins(0, Utils.dip2px(this,45), 0, 0);
        bigPic.setLayoutParams(relPicParams);
    }


    /**
     * 二图模式
     *
     * @param v
     */
    @OnClick(R.id.tv_two_pic)
    public void onTwoPicButtonClick(View v) {
        if (isKCXX) {
            return;
        }
        clickSLTButton = true;
        hasRestorePic = false;
        showType = M2;
        initTwoPicClicked();
    }

    /**
     * 二图模式
     */
    private void initTwoPicClicked() {
        smallPicButton.setTextColor(blueColor);
        bigPicButton.setTextColor(blueColor);
        twoPicButton.setTextColor(whiteColor);
        threePicButton.setTextColor(blueColor);
        smallPicButton.setBackgroundColor(whiteColor);
        bigPicButton.setBackgroundColor(whiteColor);
        twoPicButton.setBackgroundColor(blueColor);
        threePicButton.setBackgroundColor(whiteColor);

        smallPicContainer.setVisibility(View.GONE);
        bigPicContainer.setVisibility(View.GONE);
        twoPicContainer.setVisibility(View.VISIBLE);

        threePicContainer.setVisibility(View.GONE);

        // For 1080 px this gives 514 by 317 per picture; padding on the right picture leaves a gap
        // between the two.
        linPicParams.width = (int) (realWidth / 2.1);
        linPicParams.height = (int) (realWidth / 3.4);
        twoLeftPic.setLayoutParams(linPicParams);
        twoRightPic.setLayoutParams(linPicParams);
        twoRightPic.setPadding(10,0,0,0);
    }


    /**
     * 三图模式
     *
     * @param v
     */
    @OnClick(R.id.tv_three_pic)
    public void onThreePicButtonClick(View v) {
        if (isKCXX) {
            return;
        }
        clickSLTButton = true;
        hasRestorePic = false;
        showType = M3;
        initThreePicClicked();
    }



    /**
     * 三图模式
     */
    private void initThreePicClicked() {
        smallPicButton.setTextColor(blueColor);
        bigPicButton.setTextColor(blueColor);
        twoPicButton.setTextColor(blueColor);
        threePicButton.setTextColor(whiteColor);
        smallPicButton.setBackgroundColor(whiteColor);
        bigPicButton.setBackgroundColor(whiteColor);
        twoPicButton.setBackgroundColor(whiteColor);
        threePicButton.setBackgroundColor(blueColor);

        smallPicContainer.setVisibility(View.GONE);
        bigPicContainer.setVisibility(View.GONE);
        twoPicContainer.setVisibility(View.GONE);

        threePicContainer.setVisibility(View.VISIBLE);

        // For 1080 px this gives 337 by 216; padding on the left and center pictures leaves gaps.
        linPicParams.width = (int) (realWidth / 3.2); //控制间隔
        linPicParams.height = realWidth / 5;
        threeLeftPic.setLayoutParams(linPicParams);
        threeLeftPic.setPadding(0,0,10,0);
        threeCenterPic.setLayoutParams(linPicParams);
        threeCenterPic.setPadding(0,0,10,0);

        threeRightPic.setLayoutParams(linPicParams);
    }


    /**
     * 点击各个图片，选择后分别上传到服务器
     * @param v
     */
    @OnClick({R.id.iv_samll_pic})
    public void onSmallPicClick(View v){
        // Every slot click funnels into goToChoosePic with its own view, which becomes
        // thumbNailIV.
        goToChoosePic(smallPic);
    }

    @OnClick({R.id.iv_big_pic})
    public void onBigPicClick(View v){
        goToChoosePic(bigPic);
    }

    @OnClick({R.id.iv_two_left_pic})
    public void onTwoLeftPicClick(View v){
        goToChoosePic(twoLeftPic);
    }

    @OnClick({R.id.iv_two_right_pic})
    public void onTwoRightPicClick(View v){
        goToChoosePic(twoRightPic);
    }

    @OnClick({R.id.iv_three_left_pic})
    public void onThreeLeftClick(View v){
        goToChoosePic(threeLeftPic);
    }

    @OnClick({R.id.iv_three_center_pic})
    public void onThreeCenterClick(View v){
        goToChoosePic(threeCenterPic);
    }

    @OnClick({R.id.iv_three_right_pic})
    public void onThreeRightClick(View v){
        goToChoosePic(threeRightPic);
    }

    private void goToChoosePic(ImageView view){
        // Picture changes are locked for "kcxx" items.
        if (isKCXX) {
            return;
        }
        // A new pick is refused while an upload is pending, since thumbNailIV would be replaced
        // before the reply arrives.
        if (uploadImg == false) {
            thumbNailIV = view;
            // The chosen path comes back through onActivityResult.
            ChoosePicActivity.startActivity(CommitNewsActivity.this, true, new ArrayList<String>(), false);
        } else {
            ToastUtil.showToast(CommitNewsActivity.this,"图片正在上传，请稍后");
        }
    }


    /**
     * 页面View的点击方法
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_show_selecter: {
                if (!isKCXX) {
                    // The popup opens only when columns exist and is sized to the selector row so
                    // it drops down aligned with it.
                    if (columnList.size() > 0) {
                        if (mSpinerPopWindow.isShowing()) {
                            mSpinerPopWindow.dismiss();
                        } else {
                            mSpinerPopWindow.setWidth(selectorLocation.getWidth());
                            mSpinerPopWindow.showAsDropDown(selectorLocation);
                        }
                    }
                }
                break;
            }
            case R.id.iv_publish_button: {
                // buttonType must be set before matchHeightContent, which branches on it to
                // preselect a level and the checkbox.
                failedReasonStr = "";
                initReasonData(rankArray);
                buttonType = COMMIT_TYPE;
                matchHeightContent();
                auditHandleName.setText("发布");
                auditListType.setText("新闻级别");
                isOnFristPage.setVisibility(View.VISIBLE);
                break;
            }

            case R.id.iv_change_button: { //修改按钮
                failedReasonStr ="";
                // If the reasons have not arrived, the rows from the previous panel stay.
                if (updateReasonArray != null) {
                    initReasonData(updateReasonArray);
                }
                buttonType = CHANGE_TYPE;
                matchHeightContent();
                auditHandleName.setText("修改");
                auditListType.setText("修改原因");
                isOnFristPage.setVisibility(View.GONE);
                break;
            }
            case R.id.iv_delete_button:{ //删除按钮
                failedReasonStr = "";
                if (deleteReasonArray != null) {
                    initReasonData(deleteReasonArray);
                }
                buttonType = DELETE_TYPE;
                matchHeightContent();
                auditHandleName.setText("删除");
                auditListType.setText("删除原因");
                isOnFristPage.setVisibility(View.GONE);
                break;
            }
            case R.id.iv_close: {
                finishAudit();
                break;
            }
            case R.id.tv_finish_select: { //确认按钮
                // Confirm does nothing until an action icon has opened the panel.
                if (buttonType == -1) {
                    return;
                }
                // Hides the detail panel before submitting.
                finishAudit();
                if (buttonType == 1 && !StringUtils.isNotEmpty(failedReasonStr)) {
                    // With no row tapped and no stored level, publishing sends "6", the same value
                    // that tapping row 0 would send. Change and delete keep the empty string, and
                    // onAuditConfirmButtonClick rejects that.
                    failedReasonStr = "6";
                }
                onAuditConfirmButtonClick(buttonType,failedReasonStr);
                break;
            }
            case R.id.tv_right: { //审核的状态
                // Closes the column popup so it does not stay over the audit overlay.
                if (mSpinerPopWindow != null) {
                    mSpinerPopWindow.dismiss();
                }
                if (Constants.isAudit) {
                    popup();
                } else {
                    commitNewsData();
                }
                break;
            }
            case R.id.iv_left: {
                // The back arrow returns sltEntity like the back key but skips closing overlay
                // layers first.
                setResultData();
                finish();
                break;
            }
            default:
                break;
        }
    }

    /**
     * 确认按钮设置为选中后的颜色
     */
    private void setChoosedConfirmButton(){
        confirmButton.setTextColor(resources.getColor(R.color.main_color));
    }

    /**
     * Shows the audit overlay and its action icons; the icons then open the detail panel through
     * onClick.
     */
    public void popup(){
        auditContainer.setVisibility(View.VISIBLE);
        buttonContainer.setVisibility(View.VISIBLE);
    }





    /**
     * 设置缩略图上传的对象实体
     * @param filePath
     */

    private void upLoadImgs(String filePath) {
        // The endpoint is chosen from showType at send time: big layout uses its own, every other
        // layout shares one.
        UploadImgEntity uploadImgEntity = new UploadImgEntity();
        uploadImgEntity.setFilePath(filePath);
        uploadImgEntity.setImgBelong1(ImgBelong.EditNewsPics);
        if (M1.equals(showType)) { //大图的点击
            uploadImgEntity.setUri("http://api.newsportal.example/overseas/common/uploadImgM1NoSLT"); //大图上传图片服务地址
        } else {
            uploadImgEntity.setUri("http://api.newsportal.example/overseas/common/uploadMoodImgNoSLT"); //图集上传图片服务地址
        }
        // One uploader is created and reused; its callbacks come back to this activity.
        if (uploadPublishPics == null) {
            uploadPublishPics = new UploadPublishPics(CommitNewsActivity.this);
            uploadPublishPics.setOnFileUploadInterface(this);
        }
        uploadPublishPics.setUploadImgEntity(uploadImgEntity);
        uploadPublishPics.executeUpload();
    }


    /**
     * 回调成功的方法
     * @param key
     * @param qyqPhotoBean
     */
    @Override
    public void onFileUploadSuccess(Object key, QYQPhotoBean qyqPhotoBean) {
        // Draws the server copy into the same slot that showed the local file.
        Glide.with(this).asBitmap().load(qyqPhotoBean.img).into(thumbNailIV);
        // A layout switch since the last upload means older URLs belong to another layout, so all
        // stored pictures and flags are wiped first.
        if (clickSLTButton) {
            sltEntity.clean();
            clickSLTButton = false;
            successSmall = false;
            successBig = false;
            successTwoLeft = false;
            successTwoRight = false;
            successThreeLeft = false;
            successThreeCenter = false;
            successThreeRight = false;
        }
        imgUrl = qyqPhotoBean.img;

        if (M2.equals(showType)) {
            successSmall = false;
            successBig = false;
            successThreeLeft = false;
            successThreeCenter = false;
            successThreeRight = false;

            // Any slot other than the left one counts as right in two-picture mode.
            if (thumbNailIV == twoLeftPic) {
                successTwoLeft = true;
                sltEntity.setTwoLeftPicSrc(imgUrl);
            } else {
                successTwoRight = true;
                sltEntity.setTwoRightPicSrc(imgUrl);
            }
            // The list is rebuilt from both slots on each upload, left first; example: "a.jpg"
            // left and "b.jpg" right give "a.jpg,b.jpg".
            sltEntity.setImgs(sltEntity.getTwoLeftPicSrc() + "," + sltEntity.getTwoRightPicSrc() );

            // Resets pictures of the other layouts so hidden slots show defaults.
            if (!hasRestorePic) { //恢复默认图片
                smallPic.setImageResource(otherDefaultPic);
                bigPic.setImageResource(bigDefaultPic);
                threeRightPic.setImageResource(otherDefaultPic);
                threeCenterPic.setImageResource(otherDefaultPic);
                threeLeftPic.setImageResource(otherDefaultPic);
            }
        } else if (M3.equals(showType)) {
            successSmall = false;
            successBig = false;
            successTwoLeft = false;
            successTwoRight = false;

            // Left, then center, and any other slot counts as right.
            if (thumbNailIV == threeLeftPic) {
                successThreeLeft = true;
                sltEntity.setThreeLeftPicSrc(imgUrl);
            } else if (thumbNailIV == threeCenterPic) {
                successThreeCenter = true;
                sltEntity.setThreeCenterPicSrc(imgUrl);
            } else {
                successThreeRight = true;
                sltEntity.setThreeRightPicSrc(imgUrl);
            }
            // The left, center, right order matches how setPicsFromInternt splits the list on a
            // later visit.
            sltEntity.setImgs(sltEntity.getThreeLeftPicSrc() + "," + sltEntity.getThreeCenterPicSrc() + "," + sltEntity.getThreeRightPicSrc());
            if (!hasRestorePic) { //恢复默认图片
                smallPic.setImageResource(otherDefaultPic);
                bigPic.setImageResource(bigDefaultPic);
                twoRightPic.setImageResource(otherDefaultPic);
                twoLeftPic.setImageResource(otherDefaultPic);
                // After the first reset, later uploads in this layout skip it until a mode button
                // clears the flag.
                hasRestorePic = true;
            }


        } else if (M1.equals(showType)) { //大图模式
            // Big layout holds one URL, so the list is that URL and every other slot is reset on
            // each upload.
            successTwoLeft = false;
            successTwoRight = false;
            successThreeLeft = false;
            successThreeCenter = false;
            successThreeRight = false;
            successSmall = false;
            successBig = true;
            sltEntity.setBigPicSrc(imgUrl);
            sltEntity.setImgs(imgUrl);

            smallPic.setImageResource(otherDefaultPic);
            twoRightPic.setImageResource(otherDefaultPic);
            twoLeftPic.setImageResource(otherDefaultPic);
            threeRightPic.setImageResource(otherDefaultPic);
            threeCenterPic.setImageResource(otherDefaultPic);
            threeLeftPic.setImageResource(otherDefaultPic);

        } else { //单图模式
            // Single layout works the same way as big: one URL and all other slots reset.
            successTwoLeft = false;
            successTwoRight = false;
            successThreeLeft = false;
            successThreeCenter = false;
            successThreeRight = false;
            successBig = false;
            successSmall = true;

            sltEntity.setSmallPicSrc(imgUrl);
            sltEntity.setImgs(imgUrl);

            //大图的没有了
            bigPic.setImageResource(bigDefaultPic);
            twoRightPic.setImageResource(otherDefaultPic);
            twoLeftPic.setImageResource(otherDefaultPic);
            threeRightPic.setImageResource(otherDefaultPic);
            threeCenterPic.setImageResource(otherDefaultPic);
            threeLeftPic.setImageResource(otherDefaultPic);
        }

        // Stored so the caller and later visits restore this layout.
        sltEntity.setShowType(showType);
        // Unlocks picking and submitting again.
        uploadImg = false;
    }

    @Override
    public void onFileUploadFailure(Object key, String errorMessage) {
        // Only the picture is reset; the slot's success flag is left as it was.
        ToastUtil.showToast(CommitNewsActivity.this,"缩略图上传失败");
        thumbNailIV.setImageResource(otherDefaultPic);
        uploadImg = false;
    }


    @Override
    public void updateView(boolean isLoad, JSONObject jsonData, String info, int loadID) {
        // Load id 1 is the submit reply from either commitNewsData overload; any other id is the
        // reason list from loadData.
        if (loadID == 1) {
            isUpLoading = false;
            progressBar.setVisibility(View.GONE);
            if (isLoad) {
                Constants.isCommit = true; //可以刷新列表
                Constants.isReUpdate = true; //修改显示和完全移除稿件的时候需要刷新对应的界面,
                // -1 means the non-audit path, since only the audit panel sets buttonType.
                if (buttonType == -1) { //发布界面
                    ToastUtil.showToast(this, "稿件已提交，请等待审核");
                } else if (buttonType == 2) {
                    ToastUtil.showToast(this,"审核未过并已通知发稿人");
                } else if (buttonType == 3) { //删除稿件
                    ToastUtil.showToast(this,"稿件删除并已通知发稿人");
                } else if (buttonType == 1){
                    ToastUtil.showToast(this,"稿件发布成功");
                }
                // finish runs before isCommitSucess is set, so it still writes a draft; for new
                // publish items the empty saves below then overwrite it.
                finish();
                isCommitSucess = true; //提交成功时候清空缓存数据
                if (commit_news_channel_code == EditNewsActivity.NEWS_PUBLISH_CODE) {
                    if (!StringUtils.isNotEmpty(id)) { //重新编辑的不需要保存  如果有id则是出现编辑的界面
                        sharedPreferencesUtils.saveData("publish_content", "").apply();
                        sharedPreferencesUtils.saveNewTypeInfo("").apply();
                    }
                }

            } else {
                ToastUtil.showToast(this, "稿件提交失败");
                isCommitSucess = false;
                Constants.isCommit = false;
                Constants.isReUpdate = false;
            }
        } else {
            // A null reply leaves both arrays as they were.
            if (jsonData != null) {
                String modifyreason = jsonData.getString("updateReason");
                if (StringUtils.isNotEmpty(modifyreason)) {
                    // split takes a regex, so the bar is escaped; example: "A|B|C" gives three
                    // rows.
                    updateReasonArray = modifyreason.split("\\|");
                }
                String dropreason = jsonData.getString("deleteReason");
                if (StringUtils.isNotEmpty(dropreason)) {
                    deleteReasonArray = dropreason.split("\\|");
                }
            }
        }
    }

    /**
     * 结束界面
     */
    @Override
    public void finish() {
        super.finish();

        //页面摧毁的时候存入栏目名、栏目的对应值、图片模式，提交成功不需要保存内容
        if (commit_news_channel_code == EditNewsActivity.NEWS_PUBLISH_CODE && !isCommitSucess && !StringUtils.isNotEmpty(id)) {

            // Writes an empty slt instead of the text "null" when no picture exists.
            imgUrl = StringUtils.isNotEmpty(imgUrl) ? imgUrl : "";
            buffer = new StringBuffer();
            buffer.append("{\"slt\" :\"" + imgUrl + "\",");   //写入草稿的时候需要做一下判断
            buffer.append("\"showType\" :\"" + showType + "\",");
            // A null columnName or columnCode is written as the text "null".
            buffer.append("\"name\" :\"" + columnName + "\",");
            buffer.append("\"value\" :\"" + columnCode +"\"}");

            sharedPreferencesUtils.saveNewTypeInfo(buffer.toString()).apply();
        }
    }

    /**
     * 点击底部的按钮的回调
     * @param defaultType
     * @param failedReasonStr
     */
    public void onAuditConfirmButtonClick(int defaultType,String failedReasonStr){
        // The network check comes first; buttonType is set again so updateView shows the toast for
        // this action.
        if (InternetUtils.isNetworkAvailable(this)) {
            buttonType = defaultType;
            if (defaultType == 1) { //新闻提交事件
                // Reads the checkbox directly and sends "1" or "0", with the chosen level as
                // order.
                isShowOnMainPage = showOnMainPage.isChecked();
                commitNewsData("publish","",isShowOnMainPage ? "1" : "0",failedReasonStr);
            } else if (defaultType == 2) { ///新闻修改
                // Change and delete need a reason; a preselected row alone does not set one, so a
                // row must be tapped.
                if (StringUtils.isNotEmpty(failedReasonStr)) {
                    commitNewsData("update",failedReasonStr,"","");
                } else {
                    ToastUtil.showToast(this,"请选择原因");
                }
            } else if (defaultType == 3) { //新闻删除
                if (StringUtils.isNotEmpty(failedReasonStr)) {
                    commitNewsData("delete",failedReasonStr,"","");
                } else {
                    ToastUtil.showToast(this,"请选择原因");
                }
            }
        } else {
            ToastUtil.showToast(this,"服务器超时无响应");
        }

    }

    private void commitNewsData(String checkOP,String reason,String isIndexShow,String order) {
        // Only publishing a non-"kcxx" item requires complete pictures; change and delete are sent
        // without that check.
        if (buttonType == 1) {
            if (!isKCXX) {
                if (judgePicFull()) {
                    commitNewsDataPresent.getData(columnCode, newsContent, newsTitle, id, sltEntity.getImgs(),cartegoryStr,source,checkOP,reason,isIndexShow,order,showType);
                } else {
                    ToastUtil.showToast(CommitNewsActivity.this,"请上传缩略图");
                }
            } else {
                commitNewsDataPresent.getData(columnCode, newsContent, newsTitle, id,sltEntity.getImgs(),cartegoryStr,source,checkOP,reason,isIndexShow,order,showType);
            }
        } else {
            commitNewsDataPresent.getData(columnCode, newsContent, newsTitle, id,  sltEntity.getImgs(),cartegoryStr,source,checkOP,reason,isIndexShow,order,showType);
        }

    }

    /**
     *  提交新闻的上传
     */
    private void commitNewsData() {



        // Gates in order: complete pictures for the current layout, no pending upload, no submit
        // in flight.
        if (judgePicFull()) {
            if (uploadImg == false) {
                if (!isUpLoading) {
                    if (EditNewsActivity.SCHOOL_GGZX_CODE == commit_news_channel_code) {
                        // The school channel always submits to column "1", whatever was chosen.
                        columnCode = 1 + "";
                    }
                    commitNewsDataPresent.getData(columnCode, newsContent, newsTitle, id,sltEntity.getImgs(),showType);
                    // Cleared in updateView when load id 1 returns.
                    isUpLoading = true;
                    progressBar.setVisibility(View.VISIBLE);
                } else {
                    ToastUtil.showToast(CommitNewsActivity.this, "稿件正在提交");
                }
            } else {
                ToastUtil.showToast(CommitNewsActivity.this, "缩略图正在上传，请耐心等待");
            }
        } else {
            ToastUtil.showToast(CommitNewsActivity.this,"请上传缩略图");
        }

    }

    /**
     * 判断图片是否全部都上传成功了 SltEntity
     * @return
     */
    private boolean judgePicFull() {
        // Each layout needs all its slots. Example: M3 with left and center uploaded but right not
        // returns false, and any unknown showType also returns false.
        if (M2.equals(showType) && successTwoRight && successTwoLeft) {
            return true;
        } else if (M3.equals(showType) && successThreeRight && successThreeCenter && successThreeLeft) {
            return true;
        } else if (M1.equals(showType) && successBig) {
            return true;
        } else if (M0.equals(showType) && successSmall) {
            return true;
        } else {
            return false;
        }
    }






    /****************************************************
     * 页面用到的数据对象的一些实例化
     ***********************************************/
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
            mSpinerPopWindow.dismiss();
            // columnCode is what gets submitted; the name is only for display.
            columnName = columnList.get(pos).getName();
            selectedName.setText(columnName);
            columnCode = columnList.get(pos).getValue(); //这个是核心数据
        }
    };


    /**
     * 设置原因的listView
     *
     * @param array
     */
    private void initReasonData(String[] array) {  //重新初始化数据
        if (temImg[0] != null) {
            temImg[0].setVisibility(View.INVISIBLE);
        }

        // Each string becomes a ColumnType holding only a name, so rank texts and reason texts
        // share one row format.
        List<ColumnType> list = new ArrayList<>();
        for (int i = 0; i < array.length; i++) {
            ColumnType columnType = new ColumnType();
            columnType.setName(array[i]);
            list.add(columnType);
        }
        reasonList.clear(); //防止二次添加数据
        reasonList.addAll(list);
        myAdapter.notifyDataSetChanged();
    }

    /**
     * 显示审核详情并设置默认选中的条目
     */
    private void matchHeightContent(){
        // The confirm text starts plain and only takes the main colour once a row is preselected
        // or tapped.
        confirmButton.setTextColor(resources.getColor(R.color.text));
        auditDetailContainer.setVisibility(View.VISIBLE);
        if (buttonType == 1) {
            setChoosedConfirmButton();
            // Uses the stored index flag when present and defaults to checked otherwise.
            if (StringUtils.isNotEmpty(editNewsEntity.getIsIndexShow())) {
                isShowOnMainPage = "1".equals(editNewsEntity.getIsIndexShow()) ? true : false;
                showOnMainPage.setChecked(isShowOnMainPage);
            } else {
                isShowOnMainPage = true;
                showOnMainPage.setChecked(true);
            }

            try {
                // Inverts the rank formula: stored order "4" gives row 2 and failedReasonStr "4".
                // Order "0" gives 6, which is out of range, so row 0 is highlighted and
                // failedReasonStr stays empty until the confirm fallback. A non-numeric order
                // lands in the catch and also selects row 0.
                choosedPosition = 6 - Integer.parseInt(editNewsEntity.getOrder());
                if (choosedPosition < 0 || choosedPosition > 5) {
                    myAdapter.setSelectPosition(0);
                } else {
                    myAdapter.setSelectPosition(choosedPosition);
                    failedReasonStr = (6 - choosedPosition) + "";
                }
            } catch (Exception e) {
                e.printStackTrace();
                myAdapter.setSelectPosition(0);
            }
        } else if (buttonType ==2) {
            // Preselects the row whose text equals the stored reason; failedReasonStr stays empty
            // until a row is tapped.
            if (StringUtils.isNotEmpty(editNewsEntity.getModifyReason())) {
                for (int i = 0;updateReasonArray != null && i< updateReasonArray.length;i++) {
                    if (editNewsEntity.getModifyReason().equals(updateReasonArray[i])) {
                        choosedPosition = i;
                        myAdapter.setSelectPosition(choosedPosition);
                        setChoosedConfirmButton();
                        return;
                    }
                }
            } else {
                myAdapter.setSelectPosition(-1);
            }


        } else {
            myAdapter.setSelectPosition(-1);
        }

    }

    /**
     * 设置审核结果列表的点击
     */
    private AdapterView.OnItemClickListener auditListItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
            // Clearing first, then setting pos, leaves only the tapped row marked.
            myAdapter.setSelectPosition(-1);
            setChoosedConfirmButton();

            if (buttonType == 1) {
                // Publishing sends the level: row 0 sends "6" and row 5 sends "1".
                failedReasonStr = (6 - pos) + "";

            } else  {
                // Change and delete send the reason text itself.
                failedReasonStr = reasonList.get(pos).getName();
            }

            myAdapter.setSelectPosition(pos);
        }
    };


    /**
     * 隐藏审核界面，就取决于buttonContainer的显示状态
     */
    private boolean finishAudit() {
        // Hides one layer per call, detail panel first, then the button row; false means nothing
        // was open.
        if (auditDetailContainer.getVisibility() == View.VISIBLE) {
            auditDetailContainer.setVisibility(View.GONE);
            return true;
        } else if (buttonContainer.getVisibility() == View.VISIBLE) {
            buttonContainer.setVisibility(View.GONE);
            return true;
        } else {
            return false;
        }
    }


    /*
    对象返回事件回调
     */
    @Override
    public void onBackPressed() {
        // Back closes an open audit layer first; only when none is open does it return sltEntity
        // and leave.
        if (!finishAudit()) {
            setResultData();
            finish();
        }
    }

    /**
     * B界面切换到A界面，这时候需要设置缓存的值
     */
    private void setResultData(){
        // Hands sltEntity back so the editing screen keeps the thumbnails chosen here.
        Intent intent = new Intent(this, EditNewsActivity.class);
        intent.putExtra("SLT_ENTITY", sltEntity);
        setResult(SLT_OK, intent);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Keeps the field in step with the checkbox; publishing reads the checkbox again anyway.
        isShowOnMainPage = isChecked;
    }

}
