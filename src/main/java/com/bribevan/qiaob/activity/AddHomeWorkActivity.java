/*
 * Lets the user compose homework from text and optional pictures, pick target classes from a
 * server-loaded list, and submit it. initVariables builds the picture uploader, the request
 * presenter and both adapters, initView binds the views, and loadData fetches the class list.
 * Tapping a class toggles its checked flag and keeps memIds in step. Submitting validates the
 * input and then either posts directly or first uploads the pictures; each upload result comes
 * back through getLocalOrInternetImgUrl, which collects URLs and posts after the last one.
 * Responses to both requests arrive in updateView, told apart by the type tag, and they clear the
 * shared uploading flag.
 */
package com.bribevan.qiaob.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.brivoza.abroads.App;
import com.brivoza.abroads.adapter.DongTaiSendImagesAdapter;
import com.brivoza.abroads.ui.view.FixGridView;
import com.brivoza.abroads.utils.ToastUtil;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.adapter.NotifySelectorAdapter;
import com.bribevan.qiaob.base.BaseFragmentActivity;
import com.bribevan.qiaob.base.BaseResponse;
import com.bribevan.qiaob.base.BaseUnCodeGetDataPresent;
import com.bribevan.qiaob.base.UnCodeBaseViewUpdateInterface;
import com.bribevan.qiaob.entity.QYQPhotoBean;
import com.bribevan.qiaob.entity.SecletorNotifyType;
import com.bribevan.qiaob.entity.UploadImgEntity;
import com.bribevan.qiaob.utils.KeyBoardUtils;
import com.bribevan.qiaob.utils.RequestParamsUtils;
import com.bribevan.qiaob.utils.TextUtils;
import com.bribevan.qiaob.utils.UploadPicsUtils;
import com.bribevan.qiaob.utils.UrlConstants;
import com.bribevan.qiaob.utils.uploadPicUtils.ImgBelong;

import java.util.ArrayList;
import java.util.List;

public class AddHomeWorkActivity extends BaseFragmentActivity implements AdapterView.OnItemClickListener,
        UnCodeBaseViewUpdateInterface ,UploadPicsUtils.GetLocalOrInternetImgUrlImp{


    /**
     * Same list instance is handed to notifySelectorAdapter, so filling it and calling
     * notifyDataSetChanged refreshes the list view; each entry's checked flag is toggled in
     * onItemClick.
     */
    private List<SecletorNotifyType> selectorList=new ArrayList<>();//选择的班级列表
    @BindView(R.id.iv_left)
    public ImageView backButton;
    @BindView(R.id.tv_title)
    public TextView title;
    @BindView(R.id.tv_right)
    public TextView rightTv;
    @BindView(R.id.top_layout)
    public LinearLayout toplayout;
    @BindView(R.id.lv_choose_class)
    public ListView chooseClass;//班级列表
    @BindView(R.id.fgv_home_work_gride)
    public FixGridView grideView;//图像展示的gridview
    @BindView(R.id.et_share_text)
    public EditText wordEdt;//内容edittext
    @BindView(R.id.pb_upload)
    public ProgressBar progressBar;
    /**
     * Example: selecting ids 12 then 3 gives "12,3,"; the string is sent as classesno with its
     * trailing comma.
     */
    private StringBuilder memIds=new StringBuilder();//已选班级的id，以逗号结尾拼接
    private String word;//内容
    private UploadPicsUtils uploadPicsUtils;
    private BaseUnCodeGetDataPresent baseUnCodeGetDataPresent;
    private NotifySelectorAdapter notifySelectorAdapter;
    /**
     * Request tags passed to getData and handed back as the type argument of updateView, so one
     * callback can tell the submit response from the class-list response.
     */
    private final int UPLOAD_HOME_WORK=1;
    private final int GET_CLASS_LIST=2;
    private DongTaiSendImagesAdapter adapter;
    /**
     * Set when a submit starts and cleared on any response, so a second tap on submit only shows a
     * toast.
     */
    private boolean uploading;

    @Override
    public void initVariables() {
        // Pictures are not uploaded when picked (uploadNow false) and several may be chosen; the
        // upload runs only when upLoadImgs is called on submit.
        UploadImgEntity uploadImgEntity = new UploadImgEntity();
        uploadImgEntity.setUri(UrlConstants.UP_QYQ_PHOTO);
        uploadImgEntity.setUploadNow(false);
        uploadImgEntity.setSinglePic(false);
        uploadImgEntity.setImgBelong1(ImgBelong.QYQPhoto);
        uploadImgEntity.setSchool(true);
        uploadPicsUtils=new UploadPicsUtils(this,uploadImgEntity);
        // This activity receives both locally picked pictures and per-image upload results through
        // getLocalOrInternetImgUrl.
        uploadPicsUtils.setGetLocalOrInternetImgUrlImpl(this);
        baseUnCodeGetDataPresent = new BaseUnCodeGetDataPresent(this);
        baseUnCodeGetDataPresent.setNewBaseViewUdpateInterface(this);
        // Click handler for the grid's add-picture cell: it hides the keyboard before opening the
        // picture chooser so the popup is not covered.
        adapter = new DongTaiSendImagesAdapter(this, false, getSupportFragmentManager(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardUtils.closeSoftKeyInput(AddHomeWorkActivity.this);
                uploadPicsUtils.initChoosePicPop();
            }
        });
        notifySelectorAdapter=new NotifySelectorAdapter(AddHomeWorkActivity.this, selectorList);

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, because binding looks the views up in
        // the content view.
        setContentView(R.layout.activity_add_home_work);
        ButterKnife.bind(this);
        toplayout.setBackgroundColor(getResources().getColor(R.color.white));
        backButton.setImageResource(R.drawable.grey_return_to);
        title.setText("新建作业");
        title.setTextColor(getResources().getColor(R.color.black));
        rightTv.setText("提交");
        rightTv.setTextColor(getResources().getColor(R.color.black));
        chooseClass.setAdapter(notifySelectorAdapter);
        chooseClass.setOnItemClickListener(AddHomeWorkActivity.this);
        grideView.setAdapter(adapter);
    }

    @Override
    public void loadData() {
        // Builds the class-list query with the current user's uid as both uid and teacheruid, plus
        // the user's hzId.
        String infoParams = new RequestParamsUtils.Build("getTeacherDetail")
                .putParams("uid", App.currentUser.uid)
                .putParams("teacheruid", App.currentUser.uid)
                .putParams("hzID", App.currentUser.hzId)
                .noEncodeParams();
        // The reply comes back in updateView tagged GET_CLASS_LIST.
        baseUnCodeGetDataPresent.getData(infoParams,"http://school-api.example/api/hm/school/teacher/getClassList",GET_CLASS_LIST);
    }
    @OnClick(R.id.iv_left)
    public void back(View v){
        finish();
    }
    @OnClick(R.id.tv_right)
    public void uploadNotifyInfo(View v){
        // Trimmed, so text made only of whitespace counts as empty.
        word = wordEdt.getText().toString().trim();
        // Checks run in order: text or at least one picture, then at least one class, then no
        // upload already running; each failure shows its own toast.
        if ((word.length()!=0 || uploadPicsUtils.mSelectedImage.size()!=0)) {
            if (TextUtils.isNotEmpty(memIds.toString())) {
                if (!uploading) {
                    progressBar.setVisibility(View.VISIBLE);
                    // The buffers are emptied so a resubmit after an earlier attempt does not
                    // append to old URLs.
                    imgBuffer.setLength(0);
                    sltImgBuffer.setLength(0);
                    imgWHBuffer.setLength(0);
                    // With pictures, the post is deferred until the uploader reports the last
                    // image; without pictures, it is sent at once.
                    if (uploadPicsUtils.mSelectedImage.size()!=0){
                        uploadPicsUtils.upLoadImgs();
                    }else {
                        uploadHomeWorkInfo();
                    }
                    uploading=true;
                }else {
                    ToastUtil.showToast(this ,"正在上传，请稍后");
                }
            }else{
                ToastUtil.showToast(AddHomeWorkActivity.this,"请选择班级");
            }
        }else{
            ToastUtil.showToast(AddHomeWorkActivity.this,"请输入作业内容");
        }
    }
    private void uploadHomeWorkInfo(){
        String infoParams = new RequestParamsUtils.Build("addHomeWork")
                .putParams("title",  Base64.encodeToString(word.getBytes(),Base64.DEFAULT))
                .putParams("imgs",imgBuffer.toString())
                .putParams("imgWhs",imgWHBuffer.toString())
                .putParams("sltImgs",sltImgBuffer.toString())
                .putParams("classesno",memIds.toString())
                .noEncodeParams();
        baseUnCodeGetDataPresent.getData(infoParams, "http://school-api.example/api/hm/school/teacher/homework/add",UPLOAD_HOME_WORK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request codes 3 and 4 are passed on to the uploader to read the picked picture;
        // other results are ignored.
        if (requestCode == 3 || requestCode == 4) {
            uploadPicsUtils.getBitMapForResult(requestCode, data);
        }
    }
    /**
     * Launches this screen with no extras.
     */
    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, AddHomeWorkActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void updateView(boolean success, boolean isEmpty , boolean isLastPage, BaseResponse object, int page, int type) {
        // Cleared on every response of either type, successful or not, so the user can submit
        // again.
        uploading=false;
        if (success) {
            if (type == UPLOAD_HOME_WORK) {
                // A successful submit hides the progress bar and closes the screen.
                progressBar.setVisibility(View.GONE);
                finish();
            } else {
                // The class list reply is a JSON array parsed into entries and appended; empty
                // data leaves the list unchanged.
                if (TextUtils.isNotEmpty(object.data)) {
                    List<SecletorNotifyType> tempList = JSON.parseArray(object.data, SecletorNotifyType.class);
                    selectorList.addAll(tempList);
                    notifySelectorAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String notifyType=selectorList.get(position).getId();
        //更新已选择的班级，采用了每次刷新的方式
        if (selectorList.get(position).isChecked()){
            selectorList.get(position).setChecked(false);
            //按完整的id匹配，避免误删包含该id的其他班级id
            int start=("," + memIds).indexOf("," + notifyType + ",");
            int end=notifyType.length()+start+1;
            if (start!=-1){
                memIds.replace(start,end,"");
            }
        }else{
            // Each id is followed by a comma, which keeps the comma-terminated format that the
            // removal search relies on.
            memIds.append(notifyType);
            memIds.append(",");
            selectorList.get(position).setChecked(true);
        }
        // Redraws the list so the changed check mark shows.
        notifySelectorAdapter.notifyDataSetChanged();
    }
    /**
     * The three buffers hold each uploaded image's img, sltImg and imgWh values in upload order,
     * comma-separated with no trailing comma.
     */
    private StringBuffer imgBuffer = new StringBuffer();
    private StringBuffer sltImgBuffer = new StringBuffer();
    private StringBuffer imgWHBuffer = new StringBuffer();
    @Override
    public void getLocalOrInternetImgUrl(boolean isLocal, boolean finishUpload, List<String> mSelectedImage, QYQPhotoBean bean) {
        // Local pictures are only shown in the grid; nothing is sent yet.
        if (isLocal){
            adapter.setData(mSelectedImage);
            adapter.notifyDataSetChanged();
        }else{
            // Otherwise one image has finished uploading, and its values are appended to each
            // buffer.
            imgBuffer.append(bean.img);
            sltImgBuffer.append(bean.sltImg);
            imgWHBuffer.append(bean.imgWh);
            // After the last image the homework is posted; before that a separator is added, so
            // two images a and b yield "a,b".
            if (finishUpload) {
                uploadHomeWorkInfo();
            }else{
                sltImgBuffer.append(",");
                imgBuffer.append(",");
                imgWHBuffer.append(",");
            }
        }
    }
}
