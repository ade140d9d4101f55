/*
 * Shows a QR code for a person or a place, with avatar and names, and lets the owner scan other
 * codes. initVariables reads the sessionId, name and img arguments and starts a GET request whose
 * reply arrives in updateView. initView fills the views and encodes "qiaobaoCode:<sessionId>" or
 * "wallId:<sessionId>:<name>" into a bitmap. Scans open CaptureActivity, and the result returns
 * through onActivityResult to parseQrImg, which routes the text. The static isQRCodeActivty, set
 * in initView, tells the static parser which container to use.
 */
package com.brivoza.abroads.ui.im;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.brivoza.abroads.App;
import com.brivoza.abroads.ui.IMBaseFragment;
import com.brivoza.abroads.ui.popwindow.SettingPopupWindow;
import com.brivoza.abroads.utils.SharedPreferencesUtils;
import com.brivoza.abroads.utils.TitleUtil;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.activity.ContainerActivity;
import com.bribevan.qiaob.activity.NewsWebViewActivity;
import com.bribevan.qiaob.activity.QRCodeActivity;
import com.bribevan.qiaob.base.BaseGetDataPresent;
import com.bribevan.qiaob.base.NewBaseViewUdpateInterface;
import com.bribevan.qiaob.utils.DialogUtils;
import com.bribevan.qiaob.utils.PermissionUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.activity.CaptureActivity;
import com.google.zxing.common.BitMatrix;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Hashtable;

/**
 * 显示二维码
 */
public class QrcodeImgFragment extends IMBaseFragment implements NewBaseViewUdpateInterface {
    @BindView(R.id.iq_cutview)
    public View cutView;
    @BindView(R.id.iq_img)
    public ImageView img;
    @BindView(R.id.iq_qr_img)
    public ImageView qrImg;
    @BindView(R.id.iq_nickname)
    public TextView nickNameTv;
    @BindView(R.id.iq_username)
    public TextView userNameTv;
    @BindView(R.id.showText)
    public TextView showText;
    @BindView(R.id.iv_scan_meeting)
    public ImageView ivScanMetting;
    @BindView(R.id.ll_scan_container)
    public LinearLayout scanContainer;
    /**
     * Friend id, or place id when isPlace is set; it is both shown in userNameTv and encoded in
     * the QR text.
     */
    private String sessionId;
    private String name;
    private String headImage;
    private boolean isGroup;
    private boolean isPlace;
    private String meetingListData;// 我创建的会议圈列表
    private BaseGetDataPresent baseGetDataPresent;

    private SettingPopupWindow popupWindow;

    /**
     * Static so the static parseQrImg can read it; it holds the value from the most recently
     * initialised instance.
     */
    private static boolean isQRCodeActivty;

    private static final String items[] = {"发送给侨友"};

    @Override
    protected void initVariables() {
        super.initVariables();
        // Arguments must be set before initVariables runs, or getArguments returns null and this
        // throws a NullPointerException.
        sessionId = getArguments().getString("sessionId");
        name = getArguments().getString("name");
        headImage = getArguments().getString("img");
        baseGetDataPresent = new BaseGetDataPresent();
        baseGetDataPresent.setNewBaseViewUdpateInterface(this);
        baseGetDataPresent.getDataByGet("", "http://app.example/meeting/api/conferencecircle/conferenceList?uid=" + App.currentUser.uid);
    }

    @Override
    public void initView() {
        super.initView();

        // The scan buttons are made visible only when the displayed code is the current user's own
        // number.
        if (sessionId != null && sessionId.equals(App.currentUser.qbNumber)) {
            scanContainer.setVisibility(View.VISIBLE);
        }

        isGroup = false;
        // Only the exact string "1" marks a place; a missing argument, as from
        // start(FragmentManager, ...), gives null and so a personal code.
        isPlace = "1".equals(getArguments().getString("isPlace"));
        if (isGroup) {
            userNameTv.setVisibility(View.GONE);
            nickNameTv.setText(name);
            ImageLoader.getInstance().displayImage(headImage, img, App.getInstance().options);
        } else {
            userNameTv.append(sessionId);
            nickNameTv.setText(name);
            ImageLoader.getInstance().displayImage(headImage, img, App.getInstance().options);
        }
        if (isGroup) {
            showText.setText("该群二维码将在明日失效");
        }
        // Recorded for parseQrImg: when the host is a QRCodeActivity, friend details open in that
        // activity's layout.
        isQRCodeActivty = context instanceof QRCodeActivity;
        // For the user's own code, the title's back action pops this fragment and also finishes
        // the host if it is a QRCodeActivity. For anyone else, no title handler is set and
        // DialogUtils shows its upgrade dialog instead.
        if (sessionId.equals(App.currentUser.qbNumber)) {
            TitleUtil.initTitle(getView(), isGroup ? "群二维码" : name, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getFragmentManager().popBackStack();
                    if (context instanceof QRCodeActivity) {
                        context.finish();
                    }
                }
            }
            );
        } else {
            DialogUtils.showFunctionUpgradeDialog(getFragmentManager());
        }

        // The QR view is a square 23/30 of the screen width: on a 1080-pixel screen, 1080 * 23 /
        // 30 = 828 pixels, with integer division dropping any fraction.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                App.screenWidth * 23 / 30,
                App.screenWidth * 23 / 30);

        qrImg.setLayoutParams(params);

        // Encoding errors are only printed, leaving qrImg without an image.
        try {
            if (isPlace) {
                getQrImg(getPlaceJson());
            } else {
                getQrImg(getJson());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 生成二维码
     */
    private void getQrImg(String text) throws WriterException {
        Hashtable<EncodeHintType, String> hsts = new Hashtable<>();
        hsts.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
        // The matrix is requested at 400 by 400, but its own width and height are used below so
        // the pixel array always matches it.
        BitMatrix matrix = multiFormatWriter.encode(text, BarcodeFormat.QR_CODE, 400, 400, hsts);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        // New int arrays are all zero, which in ARGB is fully transparent, so only dark modules
        // need writing.
        int pixels[] = new int[width * height];
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                if (matrix.get(j, i)) {
                    // Rows are stored one after another: in a 400-wide matrix, the module at
                    // column 5, row 2 goes to index 2 * 400 + 5 = 805 and is painted opaque black.
                    pixels[i * width + j] = 0xff000000;
                }
            }
        }
        Bitmap img = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        img.setPixels(pixels, 0, width, 0, 0, width, height);
        qrImg.setImageBitmap(img);
    }

    /**
     * Personal payload; parseQrImg takes the part after the first colon as the friend id.
     */
    private String getJson() {
        return "qiaobaoCode:" + sessionId;
    }

    private String getPlaceJson() {
        return "wallId:" + sessionId + ":" + name;
    }

    /**
     * Adds the fragment over R.id.layout_id and records it on the back stack, so back or
     * popBackStack removes it; no isPlace argument is passed.
     */
    public static void start(FragmentManager manager, String sessionId, String name, String img) {
        Fragment fragment = new QrcodeImgFragment();
        Bundle bundle = new Bundle();
        bundle.putString("sessionId", sessionId);
        bundle.putString("name", name);
        bundle.putString("img", img);
        fragment.setArguments(bundle);
        manager.beginTransaction()
                .addToBackStack(null)
                .add(R.id.layout_id, fragment)
                .commit();
    }

    /**
     * Hosts the fragment in ContainerActivity.
     */
    public static void start(Context context, String sessionId, String name, String img) {
        Intent intent = new Intent(context, ContainerActivity.class);
        intent.putExtra(ContainerActivity.KEY, ContainerActivity.TYPE_QR);
        intent.putExtra("sessionId", sessionId);
        intent.putExtra("name", name);
        intent.putExtra("img", img);
        context.startActivity(intent);
    }

    /**
     * 扫描二维码
     */
    @OnClick(R.id.iv_scan)
    public void onScanClick(View view) {
        // With camera permission, CaptureActivity opens and returns to onActivityResult under
        // request code 12. Without it, only the permission request is made, and the user must tap
        // again after granting.
        if (PermissionUtils.checkPermission(context, false,
                new PermissionUtils.PermissionEnum[]{PermissionUtils.PermissionEnum.相机})) {
            CaptureActivity.startActivity(this, false, null, 12);
        } else {
            PermissionUtils.requestOnePermission(context, PermissionUtils.PermissionEnum.相机, null);
        }
    }

    /**
     * 扫描我的会议圈二维码
     */
    @OnClick(R.id.iv_scan_meeting)
    public void onScanMettingClick(View view) {
        if (PermissionUtils.checkPermission(context, false,
                new PermissionUtils.PermissionEnum[]{PermissionUtils.PermissionEnum.相机})) {
            CaptureActivity.startActivity(this, true, meetingListData, 12);
        } else {
            PermissionUtils.requestOnePermission(context, PermissionUtils.PermissionEnum.相机, null);
        }
    }

    /**
     * 解析二维码
     */
    public static void parseQrImg(Activity activity, String text) {
        if (text.contains(":")) {
            String str[] = text.split(":");
            if ("wallId".equals(str[0])) {// 圈子二维码不做处理
            } else if ("qiaobaoCode".equals(str[0])) {//进入好友详情
                FriendDetailFragment.start(activity, str[1]);
            } else if ("http".equals(str[0]) || "https".equals(str[0])) {//进入网页
                Intent intent = new Intent();
                intent.putExtra("url", text);
                intent.putExtra("isShowShareButton", "0");
                intent.setClass(activity, NewsWebViewActivity.class);
                activity.startActivity(intent);
            } else {//进入扫描信息展示界面
                QrResultFragment.start(activity, text);
            }
        } else {//进入扫描信息展示界面
            QrResultFragment.start(activity, text);
        }
    }

    /**
     * 解析二维码
     */
    public static void parseQrImg(Activity activity, FragmentManager manager, String text) {
        // Routes like the two-argument version, except friend details are added through manager,
        // into QRCodeActivity.layout_id when the last initialised instance was hosted by a
        // QRCodeActivity.
        if (text.contains(":")) {
            String str[] = text.split(":");
            if ("wallId".equals(str[0])) {// 圈子二维码不做处理
            } else if ("qiaobaoCode".equals(str[0])) {//进入好友详情
                if (isQRCodeActivty) {
                    FriendDetailFragment.start(manager, str[1], "", QRCodeActivity.layout_id);
                } else {
                    FriendDetailFragment.start(manager, str[1], "");
                }
            } else if ("http".equals(str[0]) || "https".equals(str[0])) {//进入网页
                Intent intent = new Intent();
                intent.putExtra("url", text);
                intent.putExtra("isShowShareButton", "0");
                intent.setClass(activity, NewsWebViewActivity.class);
                activity.startActivity(intent);
            } else {//进入扫描信息展示界面
                QrResultFragment.start(activity, text);
            }
        } else {//进入扫描信息展示界面
            QrResultFragment.start(activity, text);
        }
    }

    private String saveBitmap(Bitmap bm) {
        File dir = StorageUtils.getCacheDirectory(context);
        File f = new File(dir, "temp.png");
        if (f.exists()) {
            f.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(f);
            bm.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return f.getAbsolutePath();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result is parsed regardless of request code, with the scanned text read from the
        // "result" extra; other result codes are ignored.
        if (resultCode == Activity.RESULT_OK) {
            String result = data.getStringExtra("result");
            parseQrImg(context, getFragmentManager(), result);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stores an empty send string through SharedPreferencesUtils when the fragment is
        // destroyed, replacing whatever was saved there.
        SharedPreferencesUtils.getInstance().saveSendString("").apply();
    }

    @Override
    public void updateView(boolean result, String jsonData, JSONObject paramJson, String ResponseUrl, int tag) {
        try {
            meetingListData = ResponseUrl;
            String isMettingManager = null;
            // The meeting scan button is shown only when paramJson has isMeetingManager equal to
            // "true". A missing key, another value, or an exception (which is logged) leaves it
            // unchanged.
            if (paramJson.containsKey("isMeetingManager")) {
                isMettingManager = paramJson.getString("isMeetingManager");
            }

            if (!TextUtils.isEmpty(isMettingManager) && isMettingManager.equals("true")) {
                ivScanMetting.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            Log.e("", "QrcodeImgFragment 中数据解析异常");
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.im_qrcode;
    }

}
