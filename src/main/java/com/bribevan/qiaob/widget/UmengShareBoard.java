package com.bribevan.qiaob.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivoza.abroads.App;
import com.brivoza.abroads.utils.ToastUtil;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.activity.SendNewsActivity;
import com.bribevan.qiaob.activity.SnapShotEditActivity;
import com.bribevan.qiaob.presenter.view.OnNewsDetailShareClickListener.SharePlatform;
import com.bribevan.qiaob.utils.UmengUtil;
import com.bribevan.qiaob.utils.Utils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Content of the share dialog: the share targets (WeChat, Moments, Weibo, the app's own circle,
 * copy link, screenshot), optionally a row with collect and font size, and cancel. Which targets
 * show is set before the dialog opens; the third-party targets go through the Umeng share SDK.
 */
public class UmengShareBoard extends LinearLayout {
    /** Screenshot of the shared page, read by SnapShotEditActivity. */
    public static Bitmap bitmap;
    private final Activity activity;
    private final Dialog dialog;
    private final String title, url, imgUrl, summary, id, type, zbType, category;
    private final FlowLayout targets;
    private final LinearLayout bottomRow;
    private final TextView storeButton;
    private boolean removeSina, removeQB, removeCopy = true, removeSnape = true, sharePic, hasStore, bottomRowShown;
    private String[] picList;
    private OnCustomerShareListener onCustomerShareListener;

    UmengShareBoard(Activity activity, Dialog dialog, String title, String url, String imgUrl, String summary,
                    String id, String type, String zbType, String category) {
        super(activity);
        this.activity = activity;
        this.dialog = dialog;
        this.title = title;
        this.url = url;
        this.imgUrl = imgUrl;
        this.summary = summary;
        this.id = id;
        this.type = type;
        this.zbType = zbType;
        this.category = category;
        setOrientation(VERTICAL);
        setBackgroundResource(R.color.white);
        targets = new FlowLayout(activity);
        addView(targets);
        bottomRow = new LinearLayout(activity);
        storeButton = item("收藏", v -> {
            dialog.dismiss();
            if (onCustomerShareListener != null) onCustomerShareListener.onStoreClickListener();
        });
        bottomRow.addView(storeButton);
        bottomRow.addView(item("字体", v -> {
            if (onCustomerShareListener != null) onCustomerShareListener.onFontClickListener();
        }));
        addView(bottomRow);
        TextView cancel = item("取消", v -> dialog.dismiss());
        cancel.setBackgroundResource(R.color.iv_change_bg_color);
        addView(cancel, new LayoutParams(LayoutParams.MATCH_PARENT, Utils.dip2px(activity, 48)));
    }

    private TextView item(String label, OnClickListener listener) {
        TextView item = new TextView(activity);
        item.setText(label);
        item.setGravity(Gravity.CENTER);
        item.setTextColor(getResources().getColor(R.color.text_color));
        item.setOnClickListener(listener);
        item.setLayoutParams(new LayoutParams(getResources().getDisplayMetrics().widthPixels / 4, Utils.dip2px(activity, 64)));
        return item;
    }

    /** Rebuilds the targets from the current settings; the dialog calls it before showing. */
    void refresh() {
        targets.removeAllViews();
        targets.addView(item("微信", v -> share(SharePlatform.WEChat)));
        targets.addView(item("朋友圈", v -> share(SharePlatform.Moments)));
        if (!removeSina) targets.addView(item("新浪微博", v -> share(SharePlatform.Sina)));
        if (!removeQB && !sharePic) targets.addView(item("侨友圈", v -> shareToCircle()));
        if (!removeCopy && !sharePic) targets.addView(item("复制链接", v -> copyLink()));
        if (!removeSnape && !sharePic) targets.addView(item("截图分享", v -> snapShot()));
        bottomRow.setVisibility(bottomRowShown ? VISIBLE : GONE);
        storeButton.setText(hasStore ? "取消收藏" : "收藏");
    }

    private String image() {
        return TextUtils.isEmpty(imgUrl) && picList != null && picList.length > 0 ? picList[0] : imgUrl;
    }

    private void share(SharePlatform platform) {
        dialog.dismiss();
        UmengUtil umengUtil = new UmengUtil(activity);
        if (sharePic) {
            SHARE_MEDIA media = platform == SharePlatform.WEChat ? SHARE_MEDIA.WEIXIN
                    : platform == SharePlatform.Moments ? SHARE_MEDIA.WEIXIN_CIRCLE : SHARE_MEDIA.SINA;
            new ShareAction(activity).setPlatform(media).withMedia(new UMImage(activity, image())).withText(title)
                    .setCallback(umengUtil).share();
        } else {
            umengUtil.initNewsDetailShare(platform, id, title, url, image(), summary);
        }
    }

    /** Posts the link into the app's own friend circle; needs a signed-in user. */
    private void shareToCircle() {
        dialog.dismiss();
        App.safeLoginHandle(activity, () -> activity.startActivity(new Intent(activity, SendNewsActivity.class)
                .putExtra("newsId", id).putExtra("shareInfo", summary).putExtra("url", image())
                .putExtra("shareUrl", url).putExtra("type", type).putExtra("zbType", zbType)
                .putExtra("category", category)));
    }

    private void copyLink() {
        dialog.dismiss();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, url));
        ToastUtil.showToast(activity, "链接复制成功");
    }

    /** Takes a picture of the page and opens it for marking up and sharing. */
    private void snapShot() {
        dialog.dismiss();
        View page = activity.getWindow().getDecorView();
        bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
        page.draw(new Canvas(bitmap));
        SnapShotEditActivity.startActivty(activity, null);
    }

    public void setRemoveSina(boolean removeSina) {
        this.removeSina = removeSina;
    }

    public void setRemoveQB(boolean removeQB) {
        this.removeQB = removeQB;
    }

    public void setRemoveCopy(boolean removeCopy) {
        this.removeCopy = removeCopy;
    }

    public void setRemoveSnape(boolean removeSnape) {
        this.removeSnape = removeSnape;
    }

    /** Shares the picture at the image address instead of a link. */
    public void setSharePic(boolean sharePic) {
        this.sharePic = sharePic;
    }

    /** Shows the row with collect and font size. */
    public void setShowBottomIcon(boolean showBottomIcon) {
        bottomRowShown = showBottomIcon;
    }

    /** Whether the item is collected already, so the collect button offers to undo it. */
    public void setHasStore(boolean hasStore) {
        this.hasStore = hasStore;
    }

    /** Pictures of the item; the first stands in for a missing share image. */
    public void setPicList(String[] picList) {
        this.picList = picList;
    }

    public void setOnCustomerShareListener(OnCustomerShareListener onCustomerShareListener) {
        this.onCustomerShareListener = onCustomerShareListener;
    }

    public interface OnCustomerShareListener {
        void onStoreClickListener();

        void onFontClickListener();
    }
}
