/*
 * Drives the verification-code step shared by registration, password recovery and phone or email
 * binding. initView reads the mode flags from the fragment arguments, and initTitleBar turns them
 * into a title, an image and the signType sent when the code is checked. Email flows request a
 * code directly. The other flows first show an image-code dialog whose typed answer is sent with
 * the request. A successful request starts a 60-second countdown on the fragment's Handler. When
 * it ends, registration flows may show links to a temporary code or to email registration. getCode
 * sends the typed code for checking, and updateView opens the next fragment or reports the error.
 */
package com.brivoza.abroads.ui.login;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.brivoza.abroads.ui.IMBaseFragment;
import com.brivoza.abroads.utils.SharedPreferencesUtils;
import com.brivoza.abroads.utils.TitleUtil;
import com.brivoza.abroads.utils.ToastUtil;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.RetrofitRxJava.RetrofitFactory;
import com.bribevan.qiaob.http.HttpUtils;
import com.bribevan.qiaob.http.RequestCallback;
import com.bribevan.qiaob.listener.MyClickableSpan;
import com.bribevan.qiaob.listener.SignButtonTextWatcher;
import com.bribevan.qiaob.utils.KeyBoardUtils;
import com.bribevan.qiaob.utils.RequestParamsUtils;
import com.bribevan.qiaob.widget.SignDialog;
import com.bribevan.qiaob.widget.tdialog.TDialog;
import com.bribevan.qiaob.widget.tdialog.base.BindViewHolder;
import com.bribevan.qiaob.widget.tdialog.listener.OnBindViewListener;
import com.bribevan.qiaob.widget.tdialog.listener.OnViewClickListener;

import java.util.UUID;

/**
 * Relies on the base class for the shared callback field, the loading dialog, context and the
 * updateView and onSuccess/onFail hooks. Every HTTP call here first tags that callback with a
 * request type so the reply can be told apart.
 */
public class SignCodeFragment extends IMBaseFragment {

    @BindView(R.id.mr_username)
    public EditText mobileEdt;

    @BindView(R.id.mr_getcode)
    public Button nextAction;

    @BindView(R.id.count_down_text)
    public TextView countDownText;

    @BindView(R.id.get_confirm_code)
    public TextView getCodeButton;

    @BindView(R.id.count_down)
    public TextView timeMinus;

    @BindView(R.id.regist_way_logo_bottom)
    public ImageView regist_way_logo_bottom;

    /**
     * Keeps the image-code dialog built in showImageCodeAlert; it is replaced each time a new
     * image is downloaded.
     */
    private TDialog dialogAlert;

    /**
     * Holds the temporary code from the GET_TEMP_CODE reply; it stays empty if that reply has no
     * "res" key, and the confirm dialog then shows and copies an empty string.
     */
    private String tempCode = "";
    private String userName;//手机号 或 邮箱

    /**
     * Kept after initView so updateView can read "tel" or "email" from the original arguments when
     * a check succeeds.
     */
    private Bundle bundle = null;

    /**
     * Seconds left in the resend countdown; both request-success paths reset it to 60 before
     * posting countTimeTask.
     */
    private int timeCount = 60;

    private String countryCode;// 国家编码
    private boolean isRegistByTel;//是否手机注册
    private boolean isBindPhone;//是否绑定手机号过来的
    private boolean isForgetPwd;//是否是找回密码的
    private boolean findPwdByTel;//是否手机密码找回
    private boolean isBindEmail;//是否绑定邮箱的


    /**
     * Defaults to true so the temporary-code links can appear even if the IS_SHOW_TEMP_CODE reply
     * never arrives; a reply whose value is anything but "true" turns them off.
     */
    private boolean isShowTmpCode = true;
    /**
     * Sent as the sign type in conirmCodeCorrect: "1" register, "2" forgot password, "3" bind
     * phone, "4" bind email; it stays " " when no branch of initTitleBar matches.
     */
    private String signType = " ";

    @BindView(R.id.outTimeTip)
    public EditText outTimeTip;

    /**
     * Set only in initTitleBar, when the arguments contain "registByTel"; it gates the timeout
     * links and the email request path.
     */
    private boolean isRegist = false;

    /**
     * Request-type tags matched against the flag in updateView to tell the three replies apart.
     */
    private final int IS_SHOW_TEMP_CODE = 1;
    private final int IS_CODE_CORRECT = 2;//判断验证码是否正确
    private final int GET_TEMP_CODE = 3;

    /**
     * Generated once per view in initView and appended to every image-code URL, then sent with the
     * typed image code, so the download and the check share one identifier; refreshing the image
     * reuses it.
     */
    private String uuidStr;

    /**
     * Created anew on each successful code request, so onDestroy can remove only the task posted
     * on the most recent Handler.
     */
    private Handler handler;


    /**
     * Ticks once per second: after a reset to 60 it shows 59, 58 and so on, re-posting itself
     * while the count is above zero, so the resend button returns after 60 ticks.
     */
    private Runnable countTimeTask = new Runnable() {
        @Override
        public void run() {
            timeCount--;
            if (timeCount > 0) {
                handler.postDelayed(this, 1000);
                timeMinus.setText(" " + timeCount);
            } else {//结束了
                // The fallback links appear only in registration flows, and only when the server
                // allowed temporary codes.
                if (isRegist && isShowTmpCode) {
                    initOutTime();
                }
                countDownText.setVisibility(View.GONE);
                timeMinus.setVisibility(View.GONE);
                getCodeButton.setVisibility(View.VISIBLE);
            }


        }
    };

    @Override
    public int setLayoutId() {
        return R.layout.my_regist_code;
    }

    /**
     * Must run before any request, because it sets uuidStr, the mode flags and signType that the
     * click handlers read.
     */
    @Override
    public void initView() {
        super.initView();
        uuidStr = UUID.randomUUID().toString();
        bundle = getArguments();
        // Without arguments no flags, title or text watcher are set, and the temporary-code
        // setting is never fetched.
        if (null == bundle) {
            return;
        }
        userName = bundle.getString("account");
        countryCode = bundle.getString("countryCode");
        isRegistByTel = bundle.getBoolean("registByTel");
        isBindPhone = bundle.getBoolean("isBindPhone");
        isForgetPwd = bundle.getBoolean("isForgetPwd");
        findPwdByTel = bundle.getBoolean("findPwdByTel");
        initTitleBar(bundle);
        // Asks the server whether temporary codes may be offered; the answer lands in updateView
        // under IS_SHOW_TEMP_CODE.
        initIsShowTmpHint();

    }

    private void initIsShowTmpHint() {
        String params = new RequestParamsUtils.Build("is_show_temp_code").encodeParams();
        // The tag must be set before the call, because the same callback object serves every
        // request in this fragment.
        callback.setRequestType(IS_SHOW_TEMP_CODE);
        HttpUtils.getIsShowTempCode(params, callback);
    }

    @Override
    public void updateView(boolean isSucess, JSONObject resultData, String errCode, int flag) {
        if (isSucess) {
            if (flag == IS_SHOW_TEMP_CODE) {
                if (resultData.containsKey("isShowTmpCode")) {
                    String isShowTmp = resultData.getString("isShowTmpCode");
                    isShowTmpCode = isShowTmp.equals("true");
                }

            } else if (flag == IS_CODE_CORRECT) {
                // A reply without an "ok" key does nothing at all, with no navigation and no
                // toast.
                if (resultData.containsKey("ok")) {
                    boolean ok = resultData.getBoolean("ok");
                    if (ok) {
                        // The branches are checked in order bind phone, bind email, forgot
                        // password, then registration as the default. Binding flows open
                        // ConfirmPhoneFragment and the others open ChangePwdFragment with the
                        // account and mode flags.
                        if (isBindPhone) {
                            // Reads the field bundle, the original arguments, because the local
                            // bundle declared below is not yet in scope.
                            String tel = bundle.getString("tel");
                            ConfirmPhoneFragment fragment = new ConfirmPhoneFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("tel", tel);
                            fragment.setArguments(bundle);
                            LoginFragment.start(getFragmentManager(), fragment);
                        } else if (isBindEmail) {
                            // Passes the address on under the key "myEmail", while the phone flow
                            // above uses "tel".
                            String myEmail = bundle.getString("email");
                            ConfirmPhoneFragment fragment = new ConfirmPhoneFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("myEmail", myEmail);
                            fragment.setArguments(bundle);
                            LoginFragment.start(getFragmentManager(), fragment);
                        } else if (isForgetPwd) {//忘记密码
                            ChangePwdFragment fragment = new ChangePwdFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("userName", userName);
                            bundle.putBoolean("isForgetPwd", isForgetPwd);
                            bundle.putBoolean("findPwdByTel", findPwdByTel);
                            fragment.setArguments(bundle);
                            LoginFragment.start(getFragmentManager(), fragment);
                        } else {//注册
                            ChangePwdFragment fragment = new ChangePwdFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("userName", userName);
                            bundle.putBoolean("registByTel", isRegistByTel);
                            fragment.setArguments(bundle);
                            LoginFragment.start(getFragmentManager(), fragment);
                        }
                    } else {
                        ToastUtil.showToast(getActivity(), "验证码错误");
                    }
                }

            } else if (flag == GET_TEMP_CODE) {
                // Compares the value as a string, so a missing key or any value other than "true"
                // falls to the error branch, which prefers the server message.
                String ok = resultData.containsKey("ok") ? resultData.getString("ok") : null;
                if ("true".equals(ok)) {
                    if (resultData.containsKey("res")) {
                        tempCode = resultData.getString("res");
                    }
                    SignDialog signDialog = new SignDialog(getActivity(), SignDialog.InitDialogType.COMFIRM_TEMP_CODE);
                    signDialog.initTempCode(tempCode);
                    signDialog.setOnConfirmButtonClick(new OnTmpConfirmButtonClick());
                    signDialog.show();
                } else {
                    if (resultData.containsKey("message")) {
                        String message = resultData.getString("message");
                        ToastUtil.showToast(getActivity(), message);
                    } else {
                        ToastUtil.showToast(getActivity(), "临时验证码获取异常，请稍后再试");
                    }
                }
            }

        }

    }

    /**
     * Copies the temporary code into the code field and closes the dialog; the user still has to
     * press the check button.
     */
    private class OnTmpConfirmButtonClick implements SignDialog.OnConfirmButtonClick {

        @Override
        public void onConfirmButtonClick(SignDialog dialog) {
            mobileEdt.setText(tempCode);
            dialog.dismiss();
        }
    }

    /**
     * Only the first matching key counts: "registByTel" wins over "isBindPhone", and
     * forgot-password is tested only when neither key is present. For example, arguments with
     * isBindPhone false give signType "4", isBindEmail true and the email image.
     */
    private void initTitleBar(Bundle bundle) {

        if (bundle.containsKey("registByTel")) {
            signType = "1";
            isRegist = true;

            if (!isRegistByTel) {
                TitleUtil.initTitle(getView(), "邮箱注册", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onTitleBackClickListener();
                    }
                });
                regist_way_logo_bottom.setImageResource(R.drawable.sign_mail_bg);
            } else {
                TitleUtil.initTitle(getView(), "手机注册", new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        onTitleBackClickListener();
                    }
                });
                regist_way_logo_bottom.setImageResource(R.drawable.sign_mobil_bg);
            }

        } else if (bundle.containsKey("isBindPhone")) {
            if (isBindPhone) {
                TitleUtil.initTitle(getView(), "手机号绑定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onTitleBackClickListener();
                    }
                });
                regist_way_logo_bottom.setImageResource(R.drawable.sign_mobil_bg);
                signType = "3";

            } else {
                signType = "4";
                TitleUtil.initTitle(getView(), "邮箱绑定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onTitleBackClickListener();
                    }
                });
                // The only place isBindEmail is set; it is not read from the arguments.
                isBindEmail = true;
                regist_way_logo_bottom.setImageResource(R.drawable.sign_mail_bg);
            }
        } else if (isForgetPwd) {

            signType = "2";
            if (findPwdByTel) {
                TitleUtil.initTitle(getView(), "手机找回", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onTitleBackClickListener();
                    }
                });
                regist_way_logo_bottom.setImageResource(R.drawable.sign_mobil_bg);
            } else {
                TitleUtil.initTitle(getView(), "邮箱找回", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onTitleBackClickListener();
                    }
                });
                regist_way_logo_bottom.setImageResource(R.drawable.sign_mail_bg);
            }

        }
        // Hands the next-step button to SignButtonTextWatcher, which receives every change made to
        // the code field.
        mobileEdt.addTextChangedListener(new SignButtonTextWatcher(nextAction));
    }

    /**
     * Builds the timeout hint with clickable spans. In the email text, characters 12 to 16 (end
     * index 17) link to the temporary code. In the phone text, characters 12 to 15 link to email
     * registration and 20 to 24 to the temporary code. The offsets must change if the wording
     * changes.
     */
    private void initOutTime() {
        outTimeTip.setVisibility(View.VISIBLE);
        // A transparent highlight colour stops the tapped span from staying highlighted.
        outTimeTip.setHighlightColor(getResources().getColor(android.R.color.transparent));
        SpannableString sp = null;
        if (!isRegistByTel) {
            sp = new SpannableString("邮箱收不到验证码？\n使用临时验证码");
            sp.setSpan(new MyClickableSpan(context, useTmpConfirmCode,
                    R.dimen.BigTextSize, R.color.sign_in_out_time_color, true), 12, 17,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            sp = new SpannableString("手机收不到验证码？\n试试邮箱注册或者使用临时验证码");
            sp.setSpan(new MyClickableSpan(context, changeToEmail,
                    R.dimen.live_text_size, R.color.sign_in_out_time_color, true), 12, 16,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sp.setSpan(new MyClickableSpan(context, useTmpConfirmCode,
                    R.dimen.BigTextSize, R.color.sign_in_out_time_color, true), 20, 25,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        outTimeTip.setText(sp);
        // LinkMovementMethod is what lets the spans inside the EditText receive taps.
        outTimeTip.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Opens SignFragment2 with registByTel false, which switches the user from phone to email
     * registration.
     */
    private View.OnClickListener changeToEmail = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            SignFragment2 fragment2 = new SignFragment2();
            Bundle bundle = new Bundle();
            bundle.putBoolean("registByTel", false);
            fragment2.setArguments(bundle);
            LoginFragment.start(getFragmentManager(), fragment2);
        }
    };


    /**
     * Asks the server for a temporary code for the entered account; the reply is handled in
     * updateView under GET_TEMP_CODE.
     */
    private View.OnClickListener useTmpConfirmCode = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            callback.setRequestType(GET_TEMP_CODE);
            HttpUtils.useTempCode(userName, callback);

        }
    };


    /**
     * Checks the typed code after closing the keyboard; a blank or whitespace-only entry only
     * shows a toast.
     */
    @OnClick(R.id.mr_getcode)
    public void getCode(View v) {
        KeyBoardUtils.closeSoftKeyInput(context);
        String code = mobileEdt.getText().toString().trim();
        if (code.isEmpty()) {
            ToastUtil.showToast(getActivity(), "请输入验证码");
            return;
        }
        conirmCodeCorrect(userName, code);
    }

    private void conirmCodeCorrect(String userName, String code) {
        String account = userName;
        // Binding flows check the code against the user name kept in SharedPreferencesUtils, not
        // against the phone or email passed in.
        if (isBindPhone || isBindEmail) {
            account = SharedPreferencesUtils.getInstance().getUserName();
        }
        callback.setRequestType(IS_CODE_CORRECT);
        HttpUtils.confirmCodeCorrect(account, code, signType, callback);
    }


    /**
     * Email flows request a code at once. All other flows, phone registration, phone recovery and
     * phone binding, go through the image-code dialog.
     */
    @OnClick(R.id.get_confirm_code)
    public void getConfirmCode(View v) {


        if (isBindEmail || (isRegist && !isRegistByTel) || (isForgetPwd && !findPwdByTel)) {//普通的邮箱
            showLoadingDialog("正在加载");
            String userName = null;
            String account = null;
            int type = 0;

            if (isBindEmail) {//邮箱绑定
                userName = SharedPreferencesUtils.getInstance().getUserName();
                // Spaces are removed from the address before sending; email registration sends the
                // name as given, with an empty account.
                account = this.userName.replace(" ", "");
                type = 4;
            } else if (isRegist && !isRegistByTel) {//邮箱注册
                userName = this.userName;
                account = "";
                type = 1;
            } else {//忘记密码 邮箱
                userName = this.userName.replace(" ", "");
                account = this.userName.replace(" ", "");
                type = 2;
            }

            // The last two empty arguments stand where the image-code flow sends uuidStr and the
            // typed code. A missing country code falls back to "86".
            RetrofitFactory.getInstance().getValiCode(userName, countryCode == null ? "86" : countryCode, type, account, "", "", new RequestCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    dismissLoadingDialog();
                    ToastUtil.showToast(getActivity(), "验证码发送成功");
                    timeCount = 60;
                    timeMinus.setVisibility(View.VISIBLE);
                    getCodeButton.setVisibility(View.GONE);
                    countDownText.setVisibility(View.VISIBLE);
                    timeMinus.setText(" " + timeCount);
                    // Starts the countdown; onDestroy removes the posted task so it cannot touch
                    // the views after the fragment is gone.
                    handler = new Handler();
                    handler.postDelayed(countTimeTask, 1000);
                }

                @Override
                public void onError(String errMsg) {
                    dismissLoadingDialog();
                    ToastUtil.showToast(getActivity(), errMsg);
                }
            });
        } else {//需要图形验证码接口
            showImageCodeAlert();
        }

    }

    /**
     * Downloads the image for uuidStr and, on success, shows a dialog that cannot be closed by
     * tapping outside. Its confirm, close and refresh views are handled in onViewClick.
     */
    private void showImageCodeAlert() {
        showLoadingDialog("正在加载");
        RetrofitFactory.getInstance().downloadBitmap("http://server.example/overseas/admin/getKaptcha/app/" + uuidStr, new RequestCallback<Bitmap>() {
            @Override
            public void onSuccess(final Bitmap data) {
                dismissLoadingDialog();
                //弹出
                dialogAlert = new TDialog.Builder(getChildFragmentManager())
                        .setLayoutRes(R.layout.layout_dialog_register_imagecode)
                        .setScreenWidthAspect(context, 0.8F)
                        .setGravity(Gravity.CENTER)
                        .setTag("DialogRegister")
                        .setDimAmount(0.3f)
                        .setCancelableOutside(false)
                        .addOnClickListener(R.id.register_confirm, R.id.register_close, R.id.register_refresh)
                        .setOnViewClickListener(new OnViewClickListener() {
                            @Override
                            public void onViewClick(final BindViewHolder viewHolder, View view, final TDialog tDialog) {
                                // Sends the typed image code with uuidStr and starts the countdown
                                // on success. The dialog is dismissed straight after the request
                                // is sent, not when its reply comes back.
                                if (view.getId() == R.id.register_confirm) {

                                    showLoadingDialog("正在加载");
                                    EditText codeTxt = viewHolder.getView(R.id.register_code_txt);
                                    String account = null;
                                    String userName = null;
                                    int type = 0;
                                    String codeStr = codeTxt.getText().toString();
                                    // The arguments are passed as (account, ..., type, userName),
                                    // so each branch fills the first and fourth parameters
                                    // differently. Recovery sends the spaceless name in both,
                                    // binding sends the stored user name then the phone, and
                                    // registration sends the name then an empty string.
                                    String countryCodeStr = countryCode != null ? countryCode : "86";
                                    if (isForgetPwd) {
                                        account = userName = SignCodeFragment.this.userName.replace(" ", "");
                                        userName = SignCodeFragment.this.userName.replace(" ", "");
                                        type = 2;
                                    } else if (isBindPhone) {
                                        account = SharedPreferencesUtils.getInstance().getUserName();
                                        userName = SignCodeFragment.this.userName.replace(" ", "");
                                        type = 3;
                                    } else {
                                        account = SignCodeFragment.this.userName;
                                        userName = "";
                                        type = 1;
                                    }

                                    // A wrong image code reaches onError and shows the server
                                    // message; the dialog is already dismissed, so the user must
                                    // open it again.
                                    RetrofitFactory.getInstance().getValiCode(account, countryCodeStr, type, userName, uuidStr, codeStr, new RequestCallback<String>() {
                                        @Override
                                        public void onSuccess(String data) {
                                            dismissLoadingDialog();
                                            ToastUtil.showToast(getActivity(), "验证码发送成功");
                                            timeCount = 60;
                                            timeMinus.setVisibility(View.VISIBLE);
                                            getCodeButton.setVisibility(View.GONE);
                                            countDownText.setVisibility(View.VISIBLE);
                                            timeMinus.setText(" " + timeCount);
                                            handler = new Handler();
                                            handler.postDelayed(countTimeTask, 1000);
                                        }

                                        @Override
                                        public void onError(String errMsg) {
                                            dismissLoadingDialog();
                                            ToastUtil.showToast(getActivity(), errMsg);
                                        }
                                    });
                                    tDialog.dismiss();
                                } else if (view.getId() == R.id.register_close) {
                                    tDialog.dismiss();
                                } else if (view.getId() == R.id.register_refresh) {
                                    showLoadingDialog("正在加载");
                                    // Fetches a new image for the same uuidStr and swaps it into
                                    // the open dialog without rebuilding it.
                                    RetrofitFactory.getInstance().downloadBitmap("http://server.example/overseas/admin/getKaptcha/app/" + uuidStr, new RequestCallback<Bitmap>() {
                                        @Override
                                        public void onSuccess(Bitmap data) {
                                            dismissLoadingDialog();
                                            ImageView codeImage = viewHolder.getView(R.id.register_image_code);
                                            codeImage.setImageBitmap(data);
                                        }

                                        @Override
                                        public void onError(String errMsg) {
                                            dismissLoadingDialog();
                                            ToastUtil.showToast(getActivity(), "刷新失败请重试！");
                                        }
                                    });
                                }
                            }
                        })
                        .setOnBindViewListener(new OnBindViewListener() {
                            @Override
                            public void bindView(BindViewHolder viewHolder) {
                                // Shows the first downloaded image when the dialog's views are
                                // bound.
                                ImageView codeImage = viewHolder.getView(R.id.register_image_code);
                                codeImage.setImageBitmap(data);
                            }
                        })
                        .create();
                dialogAlert.show();
            }

            @Override
            public void onError(String errMsg) {
                dismissLoadingDialog();
                ToastUtil.showToast(getActivity(), "网络请求失败，请重试！");
            }
        });
    }


    @Override
    public void onSuccess(int flag, Object result) {
        super.onSuccess(flag, result);

    }

    /**
     * Failed replies to the shared callback only show their message.
     */
    @Override
    public void onFail(int errorCode, String msg) {
        ToastUtil.showToast(getActivity(), msg);
    }

    @Override
    public void onError(int errorCode, String msg) {
        super.onError(errorCode, msg);
    }

    @Override
    public void onDestroy() {
        // handler is null until a code request succeeds, so the check avoids a crash when none was
        // made.
        if (handler != null) {
            handler.removeCallbacks(countTimeTask);
        }
        super.onDestroy();
    }

    @Override
    public void onDataChange(Bundle bundle) {
        super.onDataChange(bundle);
        // Any data change forwarded to this fragment pops the back stack, leaving the code screen.
        getFragmentManager().popBackStack();
    }
}
