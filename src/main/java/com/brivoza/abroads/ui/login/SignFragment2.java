/*
 * Drives one screen that takes a phone number or email and then opens SignCodeFragment. The screen
 * runs in one of three modes chosen from the fragment arguments: registration, binding an account,
 * or recovering a password, each by phone or by email. initView reads the arguments, and
 * initTitleBar sets the mode flags, title, hint and layout; those flags then steer getCode,
 * updateView and the next-step helpers. Registration and recovery first ask the server whether the
 * account exists and continue in updateView, while binding skips that check. For country code 86,
 * judgePhoneAndCode can route a number to a confirmation dialog, whose ignore button continues
 * through onIgnoreButtonClick.
 */
package com.brivoza.abroads.ui.login;

import android.os.Bundle;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.brivoza.abroads.bean.CountryCode;
import com.brivoza.abroads.ui.IMBaseFragment;
import com.brivoza.abroads.utils.CheckUtil;
import com.brivoza.abroads.utils.TitleUtil;
import com.brivoza.abroads.utils.ToastUtil;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.http.HttpUtils;
import com.bribevan.qiaob.listener.MyClickableSpan;
import com.bribevan.qiaob.listener.SignButtonTextWatcher;
import com.bribevan.qiaob.utils.Utils;
import com.bribevan.qiaob.widget.SignDialog;

/**
 * 注册账号用的类,也是绑定账号的类
 */

public class SignFragment2 extends IMBaseFragment implements SignDialog.OnCountryCodeErrorListener{


    /**
     * Views filled in by SignFragment2_ViewBinding; they are null before binding and again after
     * unbind.
     */
    @BindView(R.id.mr_username)
    public EditText mobileEdt;
    @BindView(R.id.mr_select_text)
    public TextView selectText;
    @BindView(R.id.mr_select_layout)
    public View selectLayout;
    @BindView(R.id.mail_regist_container)
    public RelativeLayout mailRegisterConatiner;
    @BindView(R.id.tel_code)
    public TextView telCodeView;
    @BindView(R.id.mail_regist)
    public ImageView mail_regist;
    @BindView(R.id.regist_way_logo)
    public ImageView regist_way_logo;
    @BindView(R.id.mr_getcode)
    public Button nextAction;
    @BindView(R.id.regist_way_logo_bottom)
    public ImageView regist_way_logo_bottom;
    @BindView(R.id.change_regist_way)
    public TextView change_regist_way;
    @BindView(R.id.regist_hint)
    public TextView regist_hint;
    @BindView(R.id.account_input_container)
    public LinearLayout accountInputContainer;

    /**
     * Trimmed text of mobileEdt, captured by getCode and reused by the next-step helpers after the
     * server reply arrives.
     */
    private String userName;
    /**
     * Country picked in the code selector, stored by onDataChange. It stays null until a selection
     * arrives, and the phone paths in getCode and updateView check it before judgePhoneAndCode
     * reads it.
     */
    private CountryCode countryCode;
    /**
     * registByTel, isBindPhone and findPwdByEmail come straight from the arguments. isRegist,
     * isBind, isForgetPwd and isBindEmail are set by initTitleBar according to which keys are
     * present.
     */
    private boolean isBindPhone, registByTel, findPwdByEmail, isBind,
            isForgetPwd, isRegist, isBindEmail;
    private Bundle bundle = null;


    @Override
    public int setLayoutId()
    {
        return R.layout.my_regist;
    }

    @Override
    public void initView()
    {
        super.initView();
        // The arguments decide the whole mode. With none, the early return leaves every flag false
        // and no text watcher is attached.
        bundle = getArguments();
        if (null == bundle)
        {
            return;
        }
        // getBoolean yields false for a missing key, so a bind-mode bundle reads registByTel as
        // false here.
        registByTel = bundle.getBoolean("registByTel");
        isBindPhone = bundle.getBoolean("isBindPhone");
        findPwdByEmail = bundle.getBoolean("isForgetPwdByEmail");
        initTitleBar(bundle);
    }

    /**
     * 通过传入的页面状态（那个页面传过来的），初始化页面title,按钮切换，输入框提示，布局样式
     *
     * @param bundle
     */
    private void initTitleBar(Bundle bundle)
    {
        // The mode is chosen by which key is present, not by its value: a bundle with registByTel
        // set to false still means email registration. The checks run in this order: register,
        // then bind, then recover.
        if (bundle.containsKey("registByTel"))
        {
            isRegist = true;
            if (!registByTel)
            {

                TitleUtil.initTitle(getView(), "邮箱注册", new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        onTitleBackClickListener();
                    }
                });
                mobileEdt.setHint("请输入您的邮箱");
                mailRegisterConatiner.setVisibility(View.VISIBLE);
                mail_regist.setImageResource(R.drawable.sjzc);

                // initMailLayout hides the country-code views and restyles the input row for
                // email.
                initMailLayout();

            } else
            {

                // 注册
                mobileEdt.setInputType(InputType.TYPE_CLASS_NUMBER);
                TitleUtil.initTitle(getView(), "手机注册", new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        onTitleBackClickListener();
                    }
                });
                mailRegisterConatiner.setVisibility(View.VISIBLE);
                regist_way_logo_bottom.setImageResource(R.drawable.sign_mobil_bg);
                SpannableString spanString = new SpannableString("试试邮箱注册吧！");
                // The span end index is exclusive. In this eight-character string, positions 2 to
                // 5 (four characters) become clickable and run changeRegisterway.
                spanString.setSpan(new MyClickableSpan(context, changeRegisterway, R.dimen.live_text_size, R.color.sign_in_out_time_color, true), 2, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                SpannableString spanString$1 = new SpannableString("担心国外手机号收不到验证码有效验证码？");
                // This span covers positions 2 to 6 (five characters) and is given no click
                // listener.
                spanString$1.setSpan(new MyClickableSpan(context, null, R.dimen.live_text_size, R.color.sign_in_out_time_color, false), 2, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                change_regist_way.setText(spanString);
                regist_hint.setText(spanString$1);
                // LinkMovementMethod lets the TextView pass touches to its clickable span; without
                // it, the span would not respond to taps.
                change_regist_way.setMovementMethod(LinkMovementMethod.getInstance());

            }
        } else if (bundle.containsKey("isBindPhone"))
        {
            // 绑定
            isBind = true;
            // Binding mode hides the switch icon, so clickMailRegister cannot be reached on a bind
            // page.
            mail_regist.setVisibility(View.GONE);
            if (isBindPhone)
            {
                TitleUtil.initTitle(getView(), "手机号绑定", new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        onTitleBackClickListener();
                    }
                });
                mobileEdt.setHint("请输入绑定的手机号");
                selectLayout.setVisibility(View.VISIBLE);
                regist_way_logo_bottom.setImageResource(R.drawable.sign_mobil_bg);

            } else
            {

                TitleUtil.initTitle(getView(), "邮箱绑定", new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        onTitleBackClickListener();
                    }
                });

                // This is the only place isBindEmail is set. getCode uses it to send the email
                // straight to SignCodeFragment.
                isBindEmail = true;

                mobileEdt.setHint("请输入绑定的邮箱");

                initMailLayout();
            }
        } else
        {
            // Without a registByTel or isBindPhone key, the screen is configured only when
            // isForgetPwd is true; otherwise only the text watcher below is added.
            if (bundle.getBoolean("isForgetPwd"))
            {
                // 找回密码界面
                isForgetPwd = true;

                mobileEdt.setHint("请输入您的账号");
                mailRegisterConatiner.setVisibility(View.VISIBLE);

                if (!findPwdByEmail)
                {
                    TitleUtil.initTitle(getView(), "手机找回", new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View view)
                        {
                            onTitleBackClickListener();
                        }
                    });
                    mail_regist.setImageResource(R.drawable.find_code_by_emai);
                    regist_way_logo_bottom.setImageResource(R.drawable.sign_mobil_bg);
                } else
                {
                    TitleUtil.initTitle(getView(), "邮箱找回", new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View view)
                        {
                            onTitleBackClickListener();
                        }
                    });

                    mail_regist.setImageResource(R.drawable.find_code_by_phone);
                    initMailLayout();
                }

            }
        }

        // Attached in every mode once initTitleBar runs, linking the nextAction button to the text
        // typed in mobileEdt.
        mobileEdt.addTextChangedListener(new SignButtonTextWatcher(nextAction));
    }

    /**
     * 换成邮箱的布局
     */
    private void initMailLayout()
    {
        telCodeView.setVisibility(View.GONE);
        selectLayout.setVisibility(View.GONE);
        regist_way_logo.setImageResource(R.drawable.email);
        regist_way_logo_bottom.setImageResource(R.drawable.sign_mail_bg);
        // The input row becomes 50dp tall, with 15dp left and right margins and a 20dp top margin,
        // each converted to pixels for the current activity.
        LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Utils.dp2px(50, getActivity()));
        l.setMargins(Utils.dp2px(15, getActivity()), Utils.dp2px(20, getActivity()), Utils.dp2px(15, getActivity()), 0);
        accountInputContainer.setLayoutParams(l);
    }

    /**
     * 通过传入的值（电话号码，邮箱地址）切换
     *
     * @param view
     */
    @OnClick({R.id.mr_getcode})
    public void getCode(View view)
    {
        userName = mobileEdt.getText().toString().trim();
        if (userName.isEmpty())
        {
            ToastUtil.showToast(getActivity(), "请输入注册账号");
            return;
        }
        // Email format is checked only outside phone registration. It is also skipped in recovery
        // and phone binding, where registByTel is false but the input may be a phone number or an
        // account.
        if (!registByTel)
        {
            if (!isForgetPwd && !isBindPhone && !CheckUtil.checkEmail(userName))
            {
                ToastUtil.showToast(getActivity(), "请检查邮箱格式");
                return;
            }
        }

        // Binding skips the server existence check; every other mode queries it and continues in
        // updateView.
        if (!isBind)
        {
            HttpUtils.isAccountExit(userName, callback);
        } else
        {
            // 绑定
            Bundle bundle = new Bundle();
            if (isBindPhone)
            {
                // Phone binding needs a chosen country first, because judgePhoneAndCode calls
                // countryCode.getCode().
                if (countryCode == null)
                {
                    ToastUtil.showToast(getActivity(), "请选择手机归属地");
                    return;
                }
                if (judgePhoneAndCode(userName))
                {
                    initBindPhoneNextClick();
                } else
                {
                    initShowDialog();
                }
            } else if (isBindEmail)
            {
                // Email binding needs no country code, so it goes straight to SignCodeFragment
                // with isBindPhone false and the email also sent as the account.
                SignCodeFragment signCodeFragment = new SignCodeFragment();
                bundle.putString("email", userName);
                bundle.putBoolean("isBindPhone", false);
                bundle.putString("account", userName);
                signCodeFragment.setArguments(bundle);
                LoginFragment.start(getFragmentManager(), signCodeFragment);
            }
        }
    }

    /**
     * 回调函数回来，打开dialog
     *
     * @param success
     * @param response
     * @param responseString
     * @param statusCode
     */
    @Override
    public void updateView(boolean success, JSONObject response, String responseString, int statusCode)
    {
        // Nothing happens unless the request succeeded and the reply carries an "ok" key. When ok
        // is true, registration stops with a toast and recovery continues. When ok is false,
        // recovery stops with a toast and registration continues.
        if (success && response.containsKey("ok"))
        {
            if (response.getBoolean("ok"))
            {
                if (isRegist)
                {
                    ToastUtil.showToast(getActivity(), "该用户已经注册");
                    return;
                } else if (isForgetPwd)
                {
                    // 弹出dialog
                    if (!findPwdByEmail && countryCode == null)
                    {
                        ToastUtil.showToast(getActivity(), "请选择手机归属地");
                        return;
                    }
                    if (judgePhoneAndCode(userName))
                    {
                        initForgetPWDNextClick();
                    } else
                    {
                        initShowDialog();
                    }
                }
            } else
            {
                if (isForgetPwd)
                {
                    ToastUtil.showToast(getActivity(), "该用户不存在");
                    return;
                } else if (isRegist)
                {
                    // Phone registration needs a country and the format check. Email registration
                    // skips both and goes straight to the code screen.
                    if (registByTel)
                    {
                        // 进入注册阶段
                        if (countryCode == null)
                        {
                            ToastUtil.showToast(getActivity(), "请选择手机归属地");
                            return;
                        }
                        if (judgePhoneAndCode(userName))
                        {
                            initRegisterNextClick();
                        } else
                        {
                            initShowDialog();
                        }
                    } else
                    {
                        initRegisterNextClick();
                    }
                }
            }
        }
    }

    /**
     * 展示dialog
     */
    private void initShowDialog()
    {
        // The dialog reports its ignore button back through onIgnoreButtonClick on this fragment.
        SignDialog signDialog = new SignDialog(getActivity(), SignDialog.InitDialogType.CONFIRM_COUNTRY_CODE);
        signDialog.setOnCountryCodeErrorListener(this);
        signDialog.show();
    }

    /**
     * 国家码为86时，检查手机号是否为1开头的11位
     *
     * @param phoneNum
     * @return
     */
    private boolean judgePhoneAndCode(String phoneNum)
    {
        // Email recovery returns true before countryCode is read, so that path never needs a
        // selected country.
        if (!registByTel && !isBindPhone)
        {
            // 其他界面，国际电话，国内邮件，不用弹出dialog
            if (findPwdByEmail)
            {
                return true;
            }
        }
        // Example with code 86: "13800001111" returns true, "1380000111" returns false for having
        // ten digits, and "23800001111" fails the leading-1 test. Any other country code returns
        // true.
        if (countryCode.getCode().equals("86"))
        {
            if (phoneNum.startsWith("1"))
            {
                // Inner spaces are dropped before counting, so "138 0000 1111" counts as 11 digits
                // and passes.
                if (phoneNum.trim().replace(" ", "").length() != 11)
                {
                    return false;
                }
                return true;
            } else
            {
                return false;
            }
        }
        return true;
    }

    /**
     * 点击电话号码前面的进行选择码的点击事件，进入选择页面
     *
     * @param view
     */
    @OnClick({R.id.mr_select_layout})
    public void clickSelect(View view)
    {
        SelectTelCodeFragment signCountryCodeFragment = new SelectTelCodeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(SelectTelCodeFragment.TYPE_KEY, SelectTelCodeFragment.CHANGE_PHONE_TYPE);
        signCountryCodeFragment.setArguments(bundle);
        // The picker is added on top with a back-stack entry, so this fragment stays underneath
        // and back returns to it.
        getFragmentManager().beginTransaction().addToBackStack(null).add(R.id.layout_id, signCountryCodeFragment).commit();
    }


    /**
     * 点击切换图标，进行切换方式，类似于手机注册变成邮箱注册
     *
     * @param view
     */
    @OnClick({R.id.mail_regist})
    public void clickMailRegister(View view)
    {
        initChangeWayToRegister();
    }

    // 点击进入邮箱注册的点击事件
    private View.OnClickListener changeRegisterway = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            // 进入邮箱注册
            initChangeWayToRegister();
            // Makes the highlight the TextView draws behind a tapped span transparent.
            change_regist_way.setHighlightColor(getResources().getColor(android.R.color.transparent));
        }
    };

    /**
     * 切换注册（或找回）方式，重新打开本页面
     */
    private void initChangeWayToRegister()
    {
        // The current page is popped and a fresh SignFragment2 is started with the opposite flag,
        // so initView rebuilds the title, hints and layout from scratch.
        getFragmentManager().popBackStack();
        SignFragment2 signCodeFragment = new SignFragment2();
        Bundle b = new Bundle();
        if (isRegist)
        {
            // Registration flips phone and email. Recovery keeps isForgetPwd and flips
            // isForgetPwdByEmail.
            b.putBoolean("registByTel", !registByTel);
        } else if (isForgetPwd)
        {
            b.putBoolean("isForgetPwd", true);
            b.putBoolean("isForgetPwdByEmail", !findPwdByEmail);
        }
        signCodeFragment.setArguments(b);
        LoginFragment.start(getFragmentManager(), signCodeFragment);
    }

    /**
     * 外界将国家电话选择的码传进该方法中，进行赋值
     *
     * @param bundle
     */
    @Override
    public void onDataChange(Bundle bundle)
    {
        super.onDataChange(bundle);
        // A missing bundle or one without telCode pops the top back-stack entry and returns,
        // leaving countryCode unchanged.
        if (null == bundle || null == bundle.getSerializable("telCode"))
        {
            getFragmentManager().popBackStack();
            return;
        }
        boolean fromSecletTelCode = bundle.getBoolean("fromSecletTelCode");
        // Bundles not marked fromSecletTelCode are ignored, and the current selection is kept.
        if (!fromSecletTelCode)
        {
            return;
        }
        countryCode = (CountryCode) bundle.getSerializable("telCode");
        selectText.setText(countryCode.getName());
        // Shows the code with a plus sign; for example, code "86" is displayed as "+86".
        telCodeView.setText("+" + countryCode.getCode());
    }

    /**
     * 对于dialog的忽略点击事件
     *
     * @param signDialog
     */
    @Override
    public void onIgnoreButtonClick(SignDialog signDialog)
    {
        // Ignoring the warning continues with the flagged number according to the mode. For email
        // recovery nothing is started, and the dialog is dismissed in every case.
        if (registByTel)
        {
            initRegisterNextClick();
        } else if (isBindPhone)
        {
            initBindPhoneNextClick();
        } else if (isForgetPwd)
        {
            if (!findPwdByEmail)
            {
                initForgetPWDNextClick();
            }
        }
        signDialog.dismiss();
    }

    /**
     * 忘记密码，进入输入验证码界面
     */
    private void initForgetPWDNextClick()
    {
        SignCodeFragment signCodeFragment = new SignCodeFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isForgetPwd", true);
        bundle.putBoolean("findPwdByTel", !findPwdByEmail);
        bundle.putString("account", userName);
        // Only phone recovery sends a country code, falling back to "86" when the selected country
        // has no code.
        if (!findPwdByEmail)
        {
            // 手机号
            bundle.putString("countryCode", (countryCode.getCode() != null ? countryCode.getCode() : "86"));
        }
        signCodeFragment.setArguments(bundle);
        LoginFragment.start(getFragmentManager(), signCodeFragment);
    }

    /**
     * 手机号绑定，进入输入验证码界面
     */
    private void initBindPhoneNextClick()
    {
        Bundle bundle = new Bundle();
        SignCodeFragment signCodeFragment = new SignCodeFragment();
        bundle.putString("tel", userName);
        // countryCode was already checked for null in getCode before this path could run. A
        // country without a code falls back to "86".
        bundle.putString("countryCode", (countryCode.getCode() != null ? countryCode.getCode() : "86"));
        bundle.putBoolean("isBindPhone", true);
        bundle.putString("account", userName);
        signCodeFragment.setArguments(bundle);
        LoginFragment.start(getFragmentManager(), signCodeFragment);
    }

    /**
     * 注册情况，进入验证码界面
     */
    private void initRegisterNextClick()
    {
        SignCodeFragment signCodeFragment = new SignCodeFragment();
        Bundle bundle = new Bundle();
        // registByTel is passed on for the code screen. A country code is added only for phone
        // registration.
        bundle.putBoolean("registByTel", registByTel);
        bundle.putString("account", userName);
        if (registByTel)
        {
            // 手机号
            bundle.putString("countryCode", (countryCode.getCode() != null ? countryCode.getCode() : "86"));
        }
        signCodeFragment.setArguments(bundle);
        LoginFragment.start(getFragmentManager(), signCodeFragment);
    }

}
