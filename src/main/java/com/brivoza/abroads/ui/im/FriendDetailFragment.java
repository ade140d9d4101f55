/*
 * Shows the profile of one user, looked up by qbNumber or account. These come from the fragment
 * arguments when opened by a transaction, or from the activity Intent when opened through
 * ContainerActivity. initView adjusts visibility for special numbers and for the user's own
 * profile, then sends a contact lookup (flag 10). onSuccess stores the first result in qbContact
 * and fills the views. Every action that needs the contact shows a retry toast while qbContact is
 * still null. onDataChange receives a new remark name from EditFragment, and the finish signal
 * sent by AuthFragment after a delete.
 */
package com.brivoza.abroads.ui.im;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivoza.abroads.App;
import com.brivoza.abroads.bean.ContactList;
import com.yuntongxun.kitsdk.beans.QbContact;
import com.brivoza.abroads.request.all.GroupRequest;
import com.brivoza.abroads.ui.IMBaseFragment;
import com.brivoza.abroads.ui.qiaoyouquan.SelfDongTaiFragment;
import com.brivoza.abroads.utils.TitleUtil;
import com.brivoza.abroads.utils.ToastUtil;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.activity.ContainerActivity;
import com.bribevan.qiaob.activity.HelpCenterAndArtActivity;
import com.bribevan.qiaob.activity.MainActivity;
import com.bribevan.qiaob.network.TipOffNetWork;
import com.bribevan.qiaob.utils.ClickEventUtils;
import com.bribevan.qiaob.utils.DialogUtils;
import com.bribevan.qiaob.utils.StringUtils;
import com.bribevan.qiaob.widget.TipOffDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 添加好友界面
 *
 */
public class FriendDetailFragment extends IMBaseFragment {
    // non-empty when opened inside another fragment's back stack
    private String flag = "";
    private String qbNumber;
    private String account;
    private QbContact qbContact;

    @BindView(R.id.tv_osd)
    public TextView tv_osd;
    @BindView(R.id.mt_right_img)
    public ImageView titleRightImg;
    @BindView(R.id.ifd_img)
    public ImageView headImg;
    @BindView(R.id.ifd_username)
    public TextView userNameTv;
    @BindView(R.id.ifd_nickname)
    public TextView nickNameTv;
    @BindView(R.id.ifd_address)
    public TextView addressTv;
    @BindView(R.id.ifd_beizhu)
    public TextView beizhuTv;
    @BindView(R.id.ifd_qianming)
    public TextView qianmingNameTv;
    @BindView(R.id.ll_content)
    public LinearLayout ll_content;
    @BindView(R.id.ifd_mobile_layout)
    public LinearLayout mobileLayout;
    @BindView(R.id.ifd_beizhu_layout)
    public LinearLayout ifd_beizhu_layout;
    @BindView(R.id.ifd_mobile)
    public TextView mobileTv;
    @BindView(R.id.ifd_mobile_divider)
    public LinearLayout mobileDivider;
    @BindView(R.id.ifd_send_btn)
    public Button sendBtn;
    @BindView(R.id.ll_tip_off)
    public LinearLayout llTipOff;
    @BindView(R.id.go_to_hx)
    public Button goToHX;

    /**
     * For this number, the normal content block is hidden and tv_osd is shown instead.
     */
    private String QSDQbNumber = "0000073067";
    private int layoutID = -1;

    @OnClick(R.id.ifd_send_btn)
    public void send(View v) {
        DialogUtils.showFunctionUpgradeDialog(getFragmentManager());
    }

    @Override
    protected int setLayoutId() {
        return R.layout.im_friend_detail;
    }

    @Override
    protected void initVariables() {
        super.initVariables();
        Bundle bundle = getArguments();
        if (bundle != null) {
            qbNumber = bundle.getString("qbNumber");
            account = bundle.getString("account");
            // -1 is the default when the start method did not supply a layout.
            layoutID = bundle.getInt("layoutID", -1);
            // Bundle.getString with a default also returns "" when null was stored, so passing a
            // null flag still leaves flag non-null for the equals check in the back button.
            flag = bundle.getString("flag", "");

        } else {
            // With no arguments, the values come from the Intent that ContainerActivity was
            // started with.
            qbNumber = getActivity().getIntent().getStringExtra("qbNumber");
            account = getActivity().getIntent().getStringExtra("account");
        }
    }

    @Override
    public void initView() {
        super.initView();
        // For this number, only the send button is hidden; the rest of the profile still shows.
        if ("0000000860".equals(qbNumber)) {
            sendBtn.setVisibility(View.GONE);
        } else if (QSDQbNumber.equals(qbNumber)) {
            ll_content.setVisibility(View.GONE);
            tv_osd.setVisibility(View.VISIBLE);

        }
        TitleUtil.initTitleByImg(getView(), "详细资料", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A nested screen pops itself. The top-level screen closes the whole activity.
                if (!flag.equals("")) {
                    getFragmentManager().popBackStack();
                } else {
                    getActivity().finish();
                }
            }
        }, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (qbContact == null) {
                    ToastUtil.showToast(getActivity(), "请求失败，请稍后重试");
                    return;
                }
                // Opens the visibility and delete screen for this contact. Its delete path later
                // reaches onDataChange with finish set.
                AuthFragment.start(getFragmentManager(), qbContact.qbNumber);
            }
        }, R.drawable.nav_more);

        if (App.isLogin()) {
            // Either id may be null depending on how the screen was opened. Calling equals with a
            // null argument is just false, so one matching id is enough. Viewing your own profile
            // hides sending, the menu, the remark row and tip-off.
            if (App.currentUser.qbNumber.equals(qbNumber) || App.currentUser.account.equals(account)) {
                sendBtn.setVisibility(View.GONE);
                titleRightImg.setVisibility(View.GONE);
                ifd_beizhu_layout.setVisibility(View.GONE);
                llTipOff.setVisibility(View.GONE);
            }
        }

        request();
    }

    @OnClick(R.id.ifd_jilu_layout)
    public void clickJiluLayout(View v) {
        if (qbContact == null) {
            ToastUtil.showToast(getActivity(), "请求失败，请稍后重试");
            return;
        }
        SelfDongTaiFragment.start(getFragmentManager(), qbContact.getShowName(), qbContact.uid);
    }

    @OnClick(R.id.ifd_qrcode_layout)
    public void clickQrcodeLayout(View v) {
        if (qbContact == null) {
            ToastUtil.showToast(getActivity(), "请求失败，请稍后重试");
            return;
        }
        QrcodeImgFragment.start(getFragmentManager(), qbContact.qbNumber, qbContact.getShowName(), qbContact.headImg);

    }

    @OnClick(R.id.ll_tip_off)
    public void onTipClick(View view) {
        if (qbContact == null) {
            ToastUtil.showToast(getActivity(), "请求失败，请稍后重试");
            return;
        }
        new TipOffDialog(getContext(), TipOffNetWork.TYPE_USER, qbContact.uid).show();
    }

    @Override
    public void request() {
        super.request();
        // The reply arrives in onSuccess as flag 10. Whichever of qbNumber or account was not
        // supplied is passed as null.
        GroupRequest.requestGroupContactList(10, this, ContactList.class, qbNumber, account);
    }

    @Override
    public void onSuccess(int flag, Object response) {
        super.onSuccess(flag, response);
        switch (flag) {
            // Flag 2 assumes qbContact was already loaded, since it sets isFriend on it directly.
            case 2:
                ToastUtil.showToast(getActivity(), "好友添加成功");
                sendBtn.setText("发送消息");
                qbContact.isFriend = "1";
                titleRightImg.setVisibility(View.VISIBLE);

                MainActivity.notifyDataChange(getActivity(), 2);
                break;
            case 10:
                if (response != null) {
                    ContactList list = (ContactList) response;
                    // Only the first contact in the list is used. An empty list leaves qbContact
                    // null, so the action buttons keep showing the retry toast.
                    if (list.res.size() != 0) {
                        qbContact = list.res.get(0);
                        initViews();
                    }
                }
                break;
        }
    }

    private void initViews() {
        ImageLoader.getInstance().displayImage(qbContact.headImg, headImg,
                App.getInstance().optionsMemoryFillet);
        // append adds the number after any text the layout already has in this view, so each call
        // adds it once more.
        userNameTv.append(qbContact.qbNumber);
        addressTv.setText(qbContact.address);
        qianmingNameTv.setText(qbContact.myWords);

        headImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The gallery opens only when the contact has a head image; it is given that
                // single image.
                if (!TextUtils.isEmpty(qbContact.headImg)) {
                    ClickEventUtils.goToImageGallery(qbContact.headImg, new String[]{qbContact.headImg}, context, null, false);
                }
            }
        });

        // Only contacts with managerType "hm" get the extra button, which opens help content by
        // typeId.
        if (!TextUtils.isEmpty(qbContact.managerType) &&
                qbContact.managerType.equals("hm")) {
            initGoToHZ();
        }

        // Friends see nickname, phone, remark and the menu. Others see the display name, and the
        // phone and menu are hidden.
        if (qbContact.isMyFriend()) {
            nickNameTv.setText(StringUtils.getSecretPhoneNumber(qbContact.nickName));
            mobileTv.setText(qbContact.telephone);
            beizhuTv.setText(qbContact.remarkName);
            sendBtn.setText("发送消息");
            titleRightImg.setVisibility(View.VISIBLE);
        } else {
            if (!qbContact.isMyFriend()) {
                ifd_beizhu_layout.setVisibility(View.GONE);
            }
            nickNameTv.setText(StringUtils.getSecretPhoneNumber(qbContact.getShowName()));
            mobileLayout.setVisibility(View.GONE);
            mobileDivider.setVisibility(View.GONE);
            titleRightImg.setVisibility(View.GONE);
            if (getView() != null) {
                getView().findViewById(R.id.mt_right_img).setVisibility(View.GONE);
            }
        }
    }

    private void initGoToHZ() {
        goToHX.setVisibility(View.VISIBLE);

        goToHX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(qbContact.typeId)) {
                    HelpCenterAndArtActivity.startActivity(qbContact.typeId, getActivity());
                }
            }
        });

    }

    @Override
    public void onDataChange(Bundle data) {
        super.onDataChange(data);
        if (data != null) {
            // Sent by EditFragment in contact mode. An empty remark name leaves the current text
            // as it is.
            if (data.containsKey("remarkName")) {
                if (!TextUtils.isEmpty(data.getString("remarkName"))) {
                    beizhuTv.setText(data.getString("remarkName"));
                }
            }
            if (data.containsKey("finish")) {
                // Finishes the whole activity, not only this fragment, even when the screen is
                // nested.
                if (data.getBoolean("finish")) {
                    getActivity().finish();
                }
            }
        }
    }

    /**
     * Adds the fragment on the shared R.id.layout_id container. A non-empty flag makes the back
     * button pop this screen instead of finishing the activity.
     */
    public static void start(FragmentManager fragmentManager, String qbNumber, String flag) {
        Fragment frament = new FriendDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("qbNumber", qbNumber);
        bundle.putString("flag", flag);
        frament.setArguments(bundle);
        fragmentManager.beginTransaction()
                .addToBackStack(null)
                .add(R.id.layout_id, frament)
                .commit();
    }

    /**
     * Same as above, but the caller chooses the container, and its id is also stored as layoutID.
     */
    public static void start(FragmentManager fragmentManager, String qbNumber, String flag, int layoutID) {
        Fragment frament = new FriendDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("qbNumber", qbNumber);
        bundle.putInt("layoutID", layoutID);
        bundle.putString("flag", flag);
        frament.setArguments(bundle);
        fragmentManager.beginTransaction()
                .addToBackStack(null)
                .add(layoutID, frament)
                .commit();
    }

    public static void start(Context activity, String qbNumber) {
        Intent intent = new Intent(activity, ContainerActivity.class);
        intent.putExtra("qbNumber", qbNumber);
        // This fragment then reads qbNumber from the Intent because there are no arguments.
        intent.putExtra(ContainerActivity.KEY, ContainerActivity.TYPE_FRIEND_DETAIL);
        activity.startActivity(intent);
    }

    /**
     * Besides qbNumber, passes the isQrCodeActivity extra along to ContainerActivity.
     */
    public static void start(Context activity, String qbNumber, boolean isQrCodeActivity) {
        Intent intent = new Intent(activity, ContainerActivity.class);
        intent.putExtra("qbNumber", qbNumber);
        intent.putExtra("isQrCodeActivity", isQrCodeActivity);
        intent.putExtra(ContainerActivity.KEY, ContainerActivity.TYPE_FRIEND_DETAIL);
        activity.startActivity(intent);
    }

    /**
     * Opens by account only, so qbNumber is null and the lookup and the own-profile check rely on
     * account.
     */
    public static void startByAccount(Context activity, String account) {
        Intent intent = new Intent(activity, ContainerActivity.class);
        intent.putExtra("account", account);
        intent.putExtra(ContainerActivity.KEY, ContainerActivity.TYPE_FRIEND_DETAIL);
        activity.startActivity(intent);
    }
}
