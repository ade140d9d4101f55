/*
 * Sends a friend request with a verification message to one account and reports the outcome. The
 * title's send button hides the keyboard, calls FriendshipManagerPresenter.addFriend and shows the
 * loading view. timValueCallBack passes the status of the matching result, or UNKNOWN on error, to
 * onAddFriend, which dismisses loading, shows a toast and in most cases pops this fragment. A
 * static flag set by start decides whether the title's back action pops the back stack or finishes
 * the activity.
 */
package com.brivoza.abroads.ui.im;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.brivoza.abroads.ui.IMBaseFragment;
import com.brivoza.abroads.utils.TitleUtil;
import com.bribevan.qiaob.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.tencent.im.presenter.FriendshipManagerPresenter;
import com.tencent.im.ui.NotifyDialog;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.sns.TIMFriendResult;
import com.tencent.imsdk.ext.sns.TIMFriendStatus;

import java.util.Collections;
import java.util.List;

/**
 * The account comes in through the constructor instead of fragment arguments, and the lint
 * suppression covers that non-default constructor.
 */
@SuppressLint("ValidFragment")
public class SendVerifyFragment extends IMBaseFragment {

    @ViewInject(R.id.is_edit)
    EditText editText;
    @ViewInject(R.id.is_delete)
    ImageView deleteImg;

    private String account;

    /**
     * Static, so it carries the value from start to the back click; a non-empty value means pop
     * the back stack and then reset it to empty.
     */
    private static String flag = "";

    public SendVerifyFragment(String account) {
        this.account = account;
    }

    @Override
    public int setLayoutId() {
        return R.layout.im_sendverfy;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ViewUtils.inject(this, getView());

        TitleUtil.initTitle(getView(), "侨友验证", null, "发送", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: started with flag "x", back pops this fragment and resets flag to "";
                // started with "", back finishes the activity.
                if (!flag.equals("")) {
                    getFragmentManager().popBackStack();
                    flag = "";
                } else {
                    getActivity().finish();
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSoftKeyboard();
                // The message is sent exactly as typed and may be empty; loading stays visible
                // until onAddFriend dismisses it.
                FriendshipManagerPresenter.addFriend(account, editText.getText().toString(), timValueCallBack);
                loading.show();
            }
        }, 0);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is shown only while the text is non-empty.
                deleteImg.setVisibility(s.toString().length() == 0 ? View.GONE : View.VISIBLE);
            }
        });

        deleteImg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                editText.setText("");
            }
        });
    }

    /**
     * Only the result whose identifier equals account is handled and results for other ids are
     * ignored; any SDK error maps to UNKNOWN, which no case matches, so it reaches default.
     */
    TIMValueCallBack timValueCallBack = new TIMValueCallBack<List<TIMFriendResult>>() {
        @Override
        public void onError(int code, String desc) {
            onAddFriend(TIMFriendStatus.TIM_FRIEND_STATUS_UNKNOWN);
        }

        @Override
        public void onSuccess(List<TIMFriendResult> result) {
            for (TIMFriendResult item : result) {
                if (item.getIdentifer().equals(account)) {
                    onAddFriend(item.getStatus());
                }
            }
        }
    };


    /**
     * Loading is dismissed first for every status. Each case pops this fragment except the
     * self-blacklist case and default, which leave it open.
     */
    private void onAddFriend(TIMFriendStatus status) {
        loading.dismiss();
        switch (status) {
            case TIM_ADD_FRIEND_STATUS_PENDING:
                Toast.makeText(getActivity(), getResources().getString(R.string.add_friend_succeed), Toast.LENGTH_SHORT).show();
                getFragmentManager().popBackStack();
                break;
            case TIM_FRIEND_STATUS_SUCC:
                Toast.makeText(getActivity(), getResources().getString(R.string.add_friend_added), Toast.LENGTH_SHORT).show();
                getFragmentManager().popBackStack();
                break;
            case TIM_ADD_FRIEND_STATUS_FRIEND_SIDE_FORBID_ADD:
                Toast.makeText(getActivity(), getResources().getString(R.string.add_friend_refuse_all), Toast.LENGTH_SHORT).show();
                getFragmentManager().popBackStack();
                break;
            case TIM_ADD_FRIEND_STATUS_IN_OTHER_SIDE_BLACK_LIST:
                Toast.makeText(getActivity(), getResources().getString(R.string.add_friend_to_blacklist), Toast.LENGTH_SHORT).show();
                getFragmentManager().popBackStack();
                break;
            // The account is on the user's own blacklist: a dialog offers to remove it, and this
            // fragment stays open.
            case TIM_ADD_FRIEND_STATUS_IN_SELF_BLACK_LIST:
                // 已经在黑名单中，弹出对话框，询问是否要删除

                NotifyDialog dialog = new NotifyDialog();
                dialog.show(getString(R.string.add_friend_del_black_list), getFragmentManager(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The removal result is only reported by a toast; the friend request is
                        // not sent again automatically.
                        FriendshipManagerPresenter.delBlackList(Collections.singletonList(account), new TIMValueCallBack<List<TIMFriendResult>>() {
                            @Override
                            public void onError(int i, String s) {
                                Toast.makeText(getActivity(), getResources().getString(R.string.add_friend_del_black_err), Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onSuccess(List<TIMFriendResult> results) {
                                Toast.makeText(getActivity(), getResources().getString(R.string.add_friend_del_black_succ), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });

                break;
            case TIM_ADD_FRIEND_STATUS_ALREADY_FRIEND:
                Toast.makeText(getActivity(), getResources().getString(R.string.add_friend_already_friend), Toast.LENGTH_SHORT).show();
                getFragmentManager().popBackStack();
                break;
            // Unknown or unlisted statuses show a generic error and keep the screen open, so the
            // message is not lost.
            default:
                Toast.makeText(getActivity(), getResources().getString(R.string.add_friend_error), Toast.LENGTH_SHORT).show();
                break;
        }
    }


    /**
     * The flag is stored statically before the fragment is added, so every open SendVerifyFragment
     * reads this latest value.
     */
    public static void start(FragmentManager manager, String account, String flag) {
        SendVerifyFragment.flag = flag;

        manager.beginTransaction().addToBackStack(null)
                .add(R.id.layout_id, new SendVerifyFragment(account))
                .commit();
    }
}
