/*
 * Lists one category of school content, chosen by the int type extra. Most types load published
 * items, fetched by a text type code through MyPublishDataPresent and shown in MyPublishAdapter.
 * CLASS_MANAGER and CLASS_STUDENT load classes through BaseUnCodePagegetDataPre into
 * ClassListAdapter. initVariables picks the loader and adapter, initView sets up the
 * pull-to-refresh list, and every reload from page 1 goes through getFirstPageData. Results return
 * through one of the two updateView callbacks, which store the page and last-page flag that the
 * next pull-up reads.
 */
package com.bribevan.qiaob.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivoza.abroads.App;
import com.brivoza.abroads.utils.ToastUtil;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.adapter.ClassListAdapter;
import com.bribevan.qiaob.adapter.MyPublishAdapter;
import com.bribevan.qiaob.base.BaseLoadActivity;
import com.bribevan.qiaob.base.BaseResponse;
import com.bribevan.qiaob.base.BaseUnCodePagegetDataPre;
import com.bribevan.qiaob.base.UnCodeBasePageViewUpdateInte;
import com.bribevan.qiaob.entity.ClassListEntity;
import com.bribevan.qiaob.entity.MyPublishEntity;
import com.bribevan.qiaob.presenter.MyPublishDataPresent;
import com.bribevan.qiaob.presenter.view.MyPublishViewUpdate;
import com.bribevan.qiaob.utils.RequestParamsUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class OtherSchoolCategoryActivity extends BaseLoadActivity implements MyPublishViewUpdate, PullToRefreshBase.OnRefreshListener2<ListView>, View.OnClickListener, AdapterView.OnItemClickListener, UnCodeBasePageViewUpdateInte {


    @BindView(R.id.tv_title)
    public TextView title;
    @BindView(R.id.tv_right)
    public TextView rightTV;
    @BindView(R.id.plv_list_view)
    public PullToRefreshListView plv;
    @BindView(R.id.iv_default_pic)
    public ImageView defaultPic;

    /**
     * Read once from the intent; initVariables, initView, loadListData and both click handlers
     * branch on it.
     */
    private int channelType;
    private static String TITLE = "title";
    private static String TYPE = "type";
    private String titleStr;
    private MyPublishDataPresent myPublishDataPresent;
    private BaseUnCodePagegetDataPre baseUnCodePagegetDataPre;
    private BaseAdapter adapter;
    /**
     * isLastPage and page are overwritten by each updateView call; page is the number the next
     * loadListData request asks for, starting at 1.
     */
    private boolean isLastPage;
    private String paramsType;
    private int page = 1;

    public static final int GGZX = 1;
    public static final int KCXX = 2;
    public static final int JSGL = 3;
    public static final int ZSZP = 4;
    public static final int CLASS_MANAGER = 5;
    public static final int CLASS_STUDENT = 6;
    public static final int XSXZ = 7;
    private final int GET_SCHOOL_DATA = 0;
    private List<MyPublishEntity> dataList = new ArrayList<>();
    private List<ClassListEntity> classList = new ArrayList<>();

    @Override
    public void initVariables() {
        Intent intent = getIntent();
        titleStr = intent.getStringExtra(TITLE);
        // A missing type extra defaults to GGZX.
        channelType = intent.getIntExtra(TYPE, GGZX);
        // Only one of myPublishDataPresent and baseUnCodePagegetDataPre is created, so code that
        // uses either must first check channelType, as loadListData does.
        if(channelType != CLASS_MANAGER && channelType != CLASS_STUDENT) {
            myPublishDataPresent = new MyPublishDataPresent(this, dataList);
            myPublishDataPresent.setMyPublishViewUpdate(this);
            if (channelType == GGZX) {
                paramsType = "1";
            } else if (channelType == KCXX) {
                paramsType = "kcxx";
            } else if (channelType == JSGL) {
                paramsType = "people";
            } else if (channelType == XSXZ) {
                paramsType = "xsxz";
            } else {
                paramsType = "zszp";
            }
            // dataList is the same list object given to the presenter above, so the adapter and
            // presenter share it.
            adapter = new MyPublishAdapter(this, dataList, "", true);
        }else {
            adapter = new ClassListAdapter(this, classList);
            baseUnCodePagegetDataPre = new BaseUnCodePagegetDataPre<>(this);
            baseUnCodePagegetDataPre.setUnCodeBasePageViewUpdateInte(this);
            baseUnCodePagegetDataPre.setC(ClassListEntity.class);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_other_school_category);
        ButterKnife.bind(this);
        title.setText(titleStr);
        rightTV.setOnClickListener(this);
        // Only CLASS_STUDENT disables pulling and gets no refresh listener, so its list loads only
        // through onResume and reloadData, without paging.
        if (channelType != CLASS_STUDENT) {
            rightTV.setText("新建");
            plv.setMode(PullToRefreshBase.Mode.BOTH);
            plv.setOnRefreshListener(this);
        } else {
            rightTV.setText("添加班级");
            plv.setMode(PullToRefreshBase.Mode.DISABLED);
        }
        plv.setOnItemClickListener(this);
        plv.setAdapter(adapter);
        initLoadView(plv);
        initLoadingAnim();
        initPostDelay();
        changeLoaingAnimBackGround(R.drawable.background_meeting_info);
    }

    @Override
    public void loadData() {

    }

    @Override
    protected void reloadData() {
        getFirstPageData();
    }

    /**
     * Both lists are cleared whatever the type, and the adapter is notified at once so the old
     * rows disappear before the request returns; page goes back to 1 so loadListData asks for the
     * first page.
     */
    private void getFirstPageData() {
        dataList.clear();
        classList.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        loadListData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here restarts the list from page 1 each time the screen resumes, including on
        // return from an edit or create screen.
        getFirstPageData();
    }

    private void loadListData() {
        String infoParams ;
        // Only the CLASS_MANAGER request carries page and a page size of 10; the CLASS_STUDENT
        // request has no paging fields.
        if(channelType == CLASS_MANAGER){
            infoParams = new RequestParamsUtils.
                    Build("classList").
                    putParams("hzID", App.currentUser.hzId).
                    putParams("uid", App.currentUser.uid).
                    putParams("page", String.valueOf(page)).
                    putParams("pageSize", "10").
                    noEncodeParams();
            baseUnCodePagegetDataPre.getData(infoParams, "http://api.example/api/hm/hsclass/getpage", GET_SCHOOL_DATA);
        }else if(channelType == CLASS_STUDENT){
            infoParams = new RequestParamsUtils.
                    Build("classList").
                    putParams("hzID", App.currentUser.hzId).
                    putParams("uid", App.currentUser.uid).
                    noEncodeParams();
            baseUnCodePagegetDataPre.getData(infoParams, "http://api.example/api/hm/school/student/getClassList", GET_SCHOOL_DATA);
        }else{
            myPublishDataPresent.getData(page, App.currentUser.hzId, paramsType);
        }
    }

    @OnClick(R.id.iv_left)
    public void clickBackButton(View view) {
        onBackPressed();
    }

    public static void startActivity(Activity activity, String title, int type) {
        Intent intent = new Intent(activity, OtherSchoolCategoryActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(TYPE, type);
        activity.startActivity(intent);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        getFirstPageData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Once a response has marked the last page, pulling up sends no request and only stops the
        // refresh animation.
        if (!isLastPage) {
            loadListData();
        } else {
            finishLoadingAnim(plv);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(channelType != CLASS_MANAGER && channelType != CLASS_STUDENT){
            // The data index is position minus one, so the first data row arrives as position 1; a
            // null entry is ignored.
            MyPublishEntity myPublishEntity = dataList.get(position - 1);
            if (null == myPublishEntity) {
                return;
            }
            // JSGL opens EditSchoolInfoActivity with the item id; GGZX, KCXX, ZSZP and XSXZ open
            // EditNewsActivity with the item and their code.
            if (channelType == GGZX) {
                EditNewsActivity.startActivity(this, myPublishEntity, EditNewsActivity.SCHOOL_GGZX_CODE);
            } else if (channelType == KCXX) {
                EditNewsActivity.startActivity(this, myPublishEntity, EditNewsActivity.SCHOOL_KCXX_CODE);
            } else if (channelType == ZSZP) {
                EditNewsActivity.startActivity(this, myPublishEntity, EditNewsActivity.SCHOOL_ZSZP_CODE);
            }else if (channelType == XSXZ) {
                EditNewsActivity.startActivity(this, myPublishEntity, EditNewsActivity.SCHOOL_KCXX_XSXZ);
            }  else if (channelType == JSGL) {
                EditSchoolInfoActivity.startActivity(this, myPublishEntity.getId(), true);
            }
        }else{
            // Both class types open EditClassActivity with the tapped class's id.
            ClassListEntity classListEntity = classList.get(position - 1);
            EditClassActivity.startActivity(this,classListEntity.getId());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right:
                // Each publish type opens its creation screen with no item; CLASS_STUDENT opens
                // AddSchoolMemActivity, and CLASS_MANAGER reaches the final else and opens
                // NewClassActivity.
                if (channelType == GGZX) {
                    EditNewsActivity.startActivity(this, EditNewsActivity.SCHOOL_GGZX_CODE);
                } else if (channelType == KCXX) {
                    EditNewsActivity.startActivity(this, EditNewsActivity.SCHOOL_KCXX_CODE);
                } else if (channelType == JSGL){
                    EditSchoolInfoActivity.startActivity(this, null, true);
                }else if (channelType == ZSZP) {
                    EditNewsActivity.startActivity(this, EditNewsActivity.SCHOOL_ZSZP_CODE);
                }else if (channelType == XSXZ) {
                    EditNewsActivity.startActivity(this,null, EditNewsActivity.SCHOOL_KCXX_XSXZ);
                }else if(channelType == CLASS_STUDENT){
                    AddSchoolMemActivity.startActivity(this, AddSchoolMemActivity.STUDENTS_ADD_CLASSES);
                }else{
                    NewClassActivity.startActivity(this);
                }
                break;
            case R.id.iv_left:
                finish();
                break;
        }
    }

    @Override
    public void updateView(boolean success, boolean isEmpty, boolean isLastPage, BaseResponse object, List dataList, int page, int type) {
        this.page = page;
        this.isLastPage = isLastPage;
        if (success) {
            finishLoadingAnim();
            cancelTimeTask();
            if (isEmpty) {
                defaultPic.setVisibility(View.VISIBLE);
            } else {
                defaultPic.setVisibility(View.GONE);
                classList.addAll(dataList);
                adapter.notifyDataSetChanged();
                if (isLastPage) {
                    initLastPageHint(plv);
                } else {
                    this.page = this.page + 1;
                    initFirstPageHint(plv);
                }
            }
        }
        // Runs on success and failure alike, so the pull-to-refresh indicator is stopped whatever
        // the outcome.
        finishLoadingAnim(plv);
    }

    @Override
    public void updateView(boolean success, boolean isLastPage, String message, boolean isEmpty, int page) {
        this.page = page;
        this.isLastPage = isLastPage;
        if (success) {
            finishLoadingAnim();
            cancelTimeTask();
            if (isEmpty) {
                defaultPic.setVisibility(View.VISIBLE);
            } else {
                defaultPic.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
                if (isLastPage) {
                    initLastPageHint(plv);
                } else {
                    this.page = this.page + 1;
                    initFirstPageHint(plv);
                }
            }
        } else {
            ToastUtil.showToast(this, message);
        }
        finishLoadingAnim(plv);
    }
}
