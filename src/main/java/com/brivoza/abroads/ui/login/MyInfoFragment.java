/*
 * Shows the signed-in user's profile and lets the user edit it, sending each change to the server
 * and refreshing the screen from the server's reply. Edits come from several sources: the sex
 * popup, the head-image upload callback, and bundles handed back by editor fragments through
 * onDataChange. Each source writes into the shared params map and then calls update(), which sends
 * the map once and empties it. A flag-0 reply leads to getUserData(); the flag-1 reply replaces
 * App.currentUser, saves it to preferences and redraws the views. The fragment also handles the
 * fingerprint-login toggle, account cancellation and local logout.
 */
package com.brivoza.abroads.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivoza.abroads.App;
import com.brivoza.abroads.bean.BaseBean;
import com.brivoza.abroads.bean.CountryCode;
import com.brivoza.abroads.bean.LoginBean;
import com.brivoza.abroads.request.all.UserRequest;
import com.brivoza.abroads.ui.IMBaseFragment;
import com.brivoza.abroads.ui.im.EditFragment;
import com.brivoza.abroads.ui.im.EditNameFragment;
import com.brivoza.abroads.ui.im.QrcodeImgFragment;
import com.brivoza.abroads.ui.popwindow.SelectPopupWindow;
import com.brivoza.abroads.utils.DialogUtil;
import com.brivoza.abroads.utils.SharedPreferencesUtils;
import com.brivoza.abroads.utils.TitleUtil;
import com.brivoza.abroads.utils.ToastUtil;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.activity.ContainerActivity;
import com.bribevan.qiaob.activity.MainActivity;
import com.bribevan.qiaob.biometricprompt.BiometricPromptApi23;
import com.bribevan.qiaob.biometricprompt.BiometricPromptManager;
import com.bribevan.qiaob.entity.QYQPhotoBean;
import com.bribevan.qiaob.entity.UploadImgEntity;
import com.bribevan.qiaob.http.HttpUtils;
import com.bribevan.qiaob.presenter.view.BaseViewUpdateInterface;
import com.bribevan.qiaob.utils.KeyBoardUtils;
import com.bribevan.qiaob.utils.UploadPicsUtils;
import com.bribevan.qiaob.utils.uploadPicUtils.ImgBelong;
import com.bribevan.qiaob.widget.ShowScoreToast;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;

public class MyInfoFragment extends IMBaseFragment implements BaseViewUpdateInterface,
        UploadPicsUtils.GetLocalOrInternetImgUrlImp {

    /**
     * Field changes waiting to be sent; update() sends them and clears the map, so each request
     * carries only the edits made since the last one.
     */
    private HashMap<String, String> params = new HashMap<>();
    private SelectPopupWindow sexPopWindow;
    private UploadPicsUtils uploadPicsUtils;
    /**
     * One entry per popup item, in the same order as sexItems; the last entry is a drawable
     * instead of a color.
     */
    private static final int[] res = {R.color.main_color, R.color.main_color, R.color.main_color, R.drawable.grey};
    /**
     * The popup listener treats index 2 as the dismiss entry. Only indexes 0 and 1 set the sex
     * value.
     */
    private final String[] sexItems = new String[]{"男", "女", "取消"};

    @BindView(R.id.mi_mobile) public TextView mobileTv;
    @BindView(R.id.mi_email_address) public TextView emailTv;
    @BindView(R.id.mi_desc) public TextView descTv;
    @BindView(R.id.mi_nickname) public TextView nickNameTv;
    @BindView(R.id.mi_address) public TextView addressTv;
    @BindView(R.id.mi_country) public TextView countryTv;
    @BindView(R.id.mi_sex) public TextView sexTv;
    @BindView(R.id.mi_img) public ImageView img;
    @BindView(R.id.tv_login_off) public TextView loginOff;
    @BindView(R.id.cb_allow_finger_printer) public CheckBox cbAllowFingerPrinter;

    @Override
    protected void initVariables() {
        // Sets the uploader up for a single head image and registers this fragment as its result
        // listener. As a result, getLocalOrInternetImgUrl gets called once an upload ends.
        UploadImgEntity uploadImgEntity = new UploadImgEntity();
        uploadImgEntity.setUri("http://api.service.example/overseas//common/uploadimg");
        uploadImgEntity.setImgBelong1(ImgBelong.HeadImg);
        uploadImgEntity.setSinglePic(true);
        uploadPicsUtils = new UploadPicsUtils(this, uploadImgEntity);
        uploadPicsUtils.setGetLocalOrInternetImgUrlImpl(this);
    }

    private BiometricPromptManager mManager;
    private String biometricTitleStr;

    @Override
    public int setLayoutId() {
        return R.layout.my_info;
    }

    @Override
    public void initView() {
        super.initView();
        TitleUtil.initTitle(getView(), "个人信息", new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                getActivity().finish();
            }
        });
        // Choosing item i sends sex as i + 1: index 0 sends "1" and index 1 sends "2". This
        // matches initViews, where "1" shows the first item and any value other than "0" or "1"
        // shows the second.
        sexPopWindow = new SelectPopupWindow(context, sexItems, res, new SelectPopupWindow.OnSelectItemClick() {
            @Override
            public void onItemClick(int i) {
                if (i != 2) {
                    sexTv.setText(sexItems[i]);
                    params.put("sex", "" + (i + 1));
                    update();
                }
            }
        });
        sexPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        loginOff.setVisibility(View.VISIBLE);
    }

    @Override
    protected void loadData() {
        getUserData();
    }

    /**
     * Applies one returned edit per call. The else-if chain takes only the first non-empty key in
     * the order myWords, nickName, address, myMobile, myEmail, then a serializable telCode. The
     * consumed key is removed from the bundle, so the same value is not sent again when the bundle
     * comes back.
     */
    @Override
    public void onDataChange(Bundle bundle) {
        super.onDataChange(bundle);
        if (bundle != null) {
            String myWords = bundle.getString("myWords");
            String nickName = bundle.getString("nickName");
            String address = bundle.getString("address");
            String myMobile = bundle.getString("myMobile");
            String myEmail = bundle.getString("myEmail");

            if (!TextUtils.isEmpty(myWords)) {
                params.put("myWords", myWords);
                bundle.remove("myWords");
            } else if (!TextUtils.isEmpty(nickName)) {
                params.put("nickName", nickName);
                bundle.remove("nickName");
            } else if (!TextUtils.isEmpty(address)) {
                params.put("address", address);
                bundle.remove("address");
            } else if (!TextUtils.isEmpty(myMobile)) {
                params.put("telephone", myMobile);
                bundle.remove("myMobile");
            } else if (!TextUtils.isEmpty(myEmail)) {
                params.put("mail", myEmail);
                bundle.remove("myEmail");
            } else if (bundle.getSerializable("telCode") != null) {
                if (bundle.getBoolean("fromSecletTelCode")) {
                    CountryCode e = (CountryCode) bundle.getSerializable("telCode");
                    params.put("country", e.getName());
                    bundle.remove("country");
                }

            } else {
                getFragmentManager().popBackStack();
            }
            KeyBoardUtils.closeSoftKeyInput(context);
            // Runs after every non-null bundle. If no branch added a param, update() does nothing.
            update();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results with request codes 3 or 4 go to the uploader; all other results
        // are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 3 || requestCode == 4) {
                uploadPicsUtils.getBitMapForResult(requestCode, data);
            }
        }
    }

    private void update() {
        // The empty check stops a blank update request, for example after the sex popup's dismiss
        // entry or a bundle that added nothing.
        if (!params.isEmpty()) {
            UserRequest.requestUpdateUser(this, BaseBean.class, params);
            // Cleared right after the request is issued, not when it finishes, so edits made
            // during the request go into the next one.
            params.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onSuccess(int flag, Object o) {
        super.onSuccess(flag, o);
        // Flag 0 is the update reply. A reward toast appears only when ok is "true" and point is
        // neither empty nor "0". The user data is fetched again either way, so the views match the
        // server.
        if (flag == 0) {
            BaseBean baseBean = (BaseBean) o;
            if (baseBean != null) {
                if ("true".equals(baseBean.getOk())) {
                    String point = baseBean.getPoint();
                    if (!TextUtils.isEmpty(point)) {
                        if (!"0".equals(point)) {
                            new ShowScoreToast(context).showSmallToast(point);
                        }
                    }
                }
            }
            getUserData();
        } else if (flag == 1) {
            App.currentUser = (LoginBean) o;
            SharedPreferencesUtils.getInstance().saveLoginBean(JSON.toJSONString(o)).apply();
            initViews();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        initViews();
    }

    /**
     * Copies App.currentUser into the bound views. Each view is null-checked, so a call made while
     * views are not bound skips that view instead of failing.
     */
    private void initViews() {
        if (null != App.currentUser) {
            if (mobileTv != null)
                mobileTv.setText(App.currentUser.telephone);
            if (emailTv != null)
                emailTv.setText(App.currentUser.mail);
            if (descTv != null)
                descTv.setText(App.currentUser.myWords);
            if (nickNameTv != null)
                nickNameTv.setText(App.currentUser.nickName);
            if (addressTv != null)
                addressTv.setText(App.currentUser.address);
            if (countryTv != null)
                countryTv.setText(App.currentUser.country);
            if (sexTv != null) {
                String sex = App.currentUser.sex;
                // Sex "0" shows the not-filled text, "1" shows the first choice, and anything
                // else, including null, shows the second.
                if ("0".equals(sex)) {
                    sexTv.setText("未填写");
                } else if ("1".equals(sex)) {
                    sexTv.setText("男");
                } else {
                    sexTv.setText("女");
                }
            }
            if (this.img != null) {
                if (!App.currentUser.isThirdLogin() && App.currentUser.headImg != null) {
                    ImageLoader.getInstance().displayImage(App.currentUser.headImg, img, App.getInstance().optionsMemoryFillet);
                } else if (App.currentUser.isThirdLogin() && App.currentUser.headImg != null) {
                    ImageLoader.getInstance().clearDiskCache();
                    ImageLoader.getInstance().displayImage(App.currentUser.headImg, img, App.getInstance().optionsMemoryFillet);
                }
            }
            // login type 4 means fingerprint login is enabled
            if (null != cbAllowFingerPrinter && SharedPreferencesUtils.getInstance().getLoginType() == 4) {
                cbAllowFingerPrinter.setChecked(true);
            }
        }
    }

    private void getUserData() {
        // The 1 passed here comes back as the flag in onSuccess and selects the LoginBean branch.
        UserRequest.requestUserInfo(1, this, LoginBean.class);
    }

    @Override
    public void onFail(int flag, String message) {
        super.onFail(flag, message);
        ToastUtil.showToast(getActivity(), message);
    }

    /**
     * Opens this screen inside ContainerActivity, with TYPE_USER_INFO choosing which content the
     * container shows.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ContainerActivity.class);
        intent.putExtra(ContainerActivity.KEY, ContainerActivity.TYPE_USER_INFO);
        context.startActivity(intent);
    }

    /**
     * Toggles fingerprint login. The prompt title reflects the action: turning off when the stored
     * login type is 4, turning on otherwise. The stored type only changes after a successful
     * authentication. Missing hardware or no enrolled fingerprint shows a toast and unchecks the
     * box.
     */
    @OnClick(R.id.cb_allow_finger_printer)
    public void openFingerPrinter(View view) {
        if (SharedPreferencesUtils.getInstance().getLoginType() == 4) {
            biometricTitleStr = "关闭指纹登录";
        } else {
            biometricTitleStr = "开启指纹登录";
        }
        mManager = BiometricPromptManager.from(context);
        if (mManager.isHardwareDetected()) {
            if (mManager.hasEnrolledFingerprints()) {
                if (mManager.isBiometricPromptEnable()) {
                    mManager.authenticate(new BiometricPromptManager.OnBiometricIdentifyCallback() {
                        @Override
                        public void onUsePassword() {
                        }

                        @Override
                        public void onSucceeded() {
                            // Success flips the stored login type: any type other than 4 becomes
                            // 4, and 4 becomes 1. On the API 23 implementation, the dialog state
                            // is set before the preference is written.
                            if (App.currentUser == null) return;
                            if (SharedPreferencesUtils.getInstance().getLoginType() != 4) {
                                if (mManager.mImpl instanceof BiometricPromptApi23) {
                                    ((BiometricPromptApi23) mManager.mImpl).mDialog.setState(4);
                                }
                                SharedPreferencesUtils.getInstance().setLoginType(4).apply();
                            } else {
                                if (mManager.mImpl instanceof BiometricPromptApi23) {
                                    ((BiometricPromptApi23) mManager.mImpl).mDialog.setState(5);
                                }
                                SharedPreferencesUtils.getInstance().setLoginType(1).apply();
                            }
                        }

                        @Override
                        public void onFailed() {
                            if (App.currentUser == null) return;
                            if (mManager.mImpl instanceof BiometricPromptApi23) {
                                ((BiometricPromptApi23) mManager.mImpl).mDialog.setState(2);
                            }
                        }

                        @Override
                        public void onError(int code, String reason) {
                            if (App.currentUser == null) return;
                            if (mManager.mImpl instanceof BiometricPromptApi23) {
                                ((BiometricPromptApi23) mManager.mImpl).mDialog.setState(3);
                            }
                        }

                        // A cancelled prompt resets the checkbox from the stored login type,
                        // undoing the tick the click already made.
                        @Override
                        public void onCancel() {
                            if (SharedPreferencesUtils.getInstance().getLoginType() == 4) {
                                cbAllowFingerPrinter.setChecked(true);
                            } else {
                                cbAllowFingerPrinter.setChecked(false);
                            }
                        }
                    }, biometricTitleStr);
                }
            } else {
                ToastUtil.showToast(context, "未检测到指纹");
                cbAllowFingerPrinter.setChecked(false);
            }
        } else {
            ToastUtil.showToast(context, "未检测到相关指纹录入硬件");
            cbAllowFingerPrinter.setChecked(false);
        }
    }

    @OnClick(R.id.mi_img)
    public void clickImg(View v) {
        // Third-party accounts get a toast instead of the image picker, matching the forced reload
        // for those accounts in initViews.
        if (App.currentUser != null && App.currentUser.isThirdLogin()) {
            ToastUtil.showToast(getActivity(), "请在第三方修改头像");
            return;
        }
        uploadPicsUtils.initChoosePicPop();
    }

    @OnClick(R.id.mi_nickname)
    public void clickName(View v) {
        // The editor receives this class name and the nickName key. The edited value comes back
        // through the bundle that onDataChange reads under the same key.
        EditNameFragment.
                start(getFragmentManager(), App.currentUser.nickName, getClass().getName()
                        , "nickName", "昵称", "请输入您的昵称");
    }


    @OnClick(R.id.mi_qbNumber)
    public void clickQrcode(View v) {
        // Reads App.currentUser directly with no null check, so it relies on a signed-in user, as
        // the other editor launchers do.
        QrcodeImgFragment.start(getFragmentManager(), App.currentUser.qbNumber
                , App.currentUser.nickName, App.currentUser.headImg);
    }

    @OnClick(R.id.mi_address)
    public void clickAddress(View v) {
        EditFragment.start(getFragmentManager(), App.currentUser.address, getClass().getName(),
                "address", "我的地址", "请输入您的地址");
    }

    @OnClick(R.id.tv_reset_pwd)
    public void clickResetPwd(View v) {
        // Only login types 1 and 4 open the password change screen; other login types get a toast
        // instead.
        if (SharedPreferencesUtils.getInstance().getLoginType() == 1
                || SharedPreferencesUtils.getInstance().getLoginType() == 4) {
            ChangePwdFragment fragment = new ChangePwdFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("changPwd", true);
            fragment.setArguments(bundle);
            LoginFragment.start(getFragmentManager(), fragment);
        } else {
            ToastUtil.showToast(getActivity(), "请在第三方修改密码并重新登录");
        }
    }

    @OnClick(R.id.mi_sex)
    public void clickSex(View v) {
        sexPopWindow.showAtBottom(getActivity());
    }

    @OnClick(R.id.mi_desc)
    public void clickDesc(View v) {
        EditFragment.start(getFragmentManager(), App.currentUser.myWords,
                getClass().getName(), "myWords", "个性签名", "请输入您的个性签名");
    }

    @OnClick(R.id.mi_mobile)
    public void clickMobile(View v) {
        // The same sign-up fragment handles both bindings: isBindPhone true here for the mobile
        // number, false in clickEmail for the email address.
        SignFragment2 fragment = new SignFragment2();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isBindPhone", true);
        fragment.setArguments(bundle);
        LoginFragment.start(getFragmentManager(), fragment);
    }

    @OnClick(R.id.mi_email_address)
    public void clickEmail(View v) {
        SignFragment2 fragment = new SignFragment2();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isBindPhone", false);
        fragment.setArguments(bundle);
        LoginFragment.start(getFragmentManager(), fragment);

    }

    @OnClick(R.id.mi_country)
    public void clickCountry(View v) {
        // Opens the country picker in its change-country mode on this container's layout. Adding
        // it to the back stack lets the back button return here.
        SelectTelCodeFragment fragment = new SelectTelCodeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(SelectTelCodeFragment.TYPE_KEY, SelectTelCodeFragment.CHANGE_COUNTRY_TYPE);
        fragment.setArguments(bundle);
        getFragmentManager().beginTransaction().addToBackStack(null).
                add(R.id.layout_id, fragment).commit();
    }

    @OnClick(R.id.tv_login_off)
    public void loginOff(View v) {
        if (App.isLogin()) {
            DialogUtil.showLoginOffDialog(context, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The cancel request carries uid, token, IMEI and account as plain query
                    // parameters. Encoding is turned off on the shared callback before the call.
                    String url = "http://api.service.example/overseas/user/cancel?uid=" +
                            App.currentUser.uid + "&token=" + App.currentUser.token
                            + "&imei=" + App.getImei()
                            + "&account=" + App.currentUser.account;
                    callback.setEncode(false);
                    HttpUtils.loginOffCustomer(url, callback);
                }
            });
        } else {
            ToastUtil.showToast(getActivity(), "当前未登录");
        }
    }

    @OnClick(R.id.tv_login_out)
    public void loginOut(View v) {
        if (App.isLogin()) {
            DialogUtil.showLoginOut(getActivity(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loginLocalOut();
                }
            });
        } else {
            ToastUtil.showToast(getActivity(), "当前未登录");
        }
    }

    /**
     * Clears the app login first, then the IM session, then notifies MainActivity with code 4, and
     * finishes the host activity last, because getActivity() is still needed for the notification.
     */
    private void loginLocalOut() {
        App.getInstance().loginOut();
        App.getInstance().loginOutIm();
        MainActivity.notifyDataChange(getActivity(), 4);
        getActivity().finish();
    }

    @Override
    public void updateView(boolean isSuccess, JSONObject jsonObject, String info, int code) {
        if (isSuccess && jsonObject != null) {
            if (jsonObject.containsKey("msg") && jsonObject.containsKey("ok")) {
                loginLocalOut();
            }
        }
    }

    @Override
    public void getLocalOrInternetImgUrl(boolean isLoacl, boolean finishUpload, List<String> mSelectedImage, QYQPhotoBean qyqPhotoBean) {
        // Only a finished remote upload with a result counts. Local picks and unfinished uploads
        // are ignored. The returned URL is shown at once and sent as headImg.
        if (!isLoacl && finishUpload && qyqPhotoBean != null) {
            ImageLoader.getInstance().displayImage(qyqPhotoBean.res, img, App.getInstance().optionsMemoryFillet);
            params.put("headImg", qyqPhotoBean.res);
            update();
        }
    }
}
