/*
 * Wires a FriendDetailFragment to its inflated layout: the constructor looks up each required view
 * by resource id, stores it in the fragment's fields, and attaches click listeners that forward to
 * the fragment's handler methods. unbind() undoes this by nulling those fields and detaching the
 * four listeners. It must be called at most once after construction, because the stored target
 * doubles as the "still bound" flag.
 */
package com.brivoza.abroads.ui.im;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bribevan.qiaob.R;

public class FriendDetailFragment_ViewBinding implements Unbinder {
    /**
     * Non-null only while bound; unbind() clears it and checks it to reject a second call.
     */
    private FriendDetailFragment target;
    /**
     * The clickable views are kept here only so unbind() can remove their listeners; the fragment
     * has no field for two of them.
     */
    private View llTipOffView;
    private View sendBtnView;
    private View jiluLayoutView;
    private View qrcodeLayoutView;

    public FriendDetailFragment_ViewBinding(final FriendDetailFragment target, View source) {
        this.target = target;

        // Butter Knife throws if the id is absent from source or the view is not of the given
        // class, and quotes the description string in that error so the failing field is named.
        target.headImg = Utils.findRequiredViewAsType(source, R.id.ifd_img, "field 'headImg'", ImageView.class);
        target.nickNameTv = Utils.findRequiredViewAsType(source, R.id.ifd_nickname, "field 'nickNameTv'", TextView.class);
        target.addressTv = Utils.findRequiredViewAsType(source, R.id.ifd_address, "field 'addressTv'", TextView.class);
        target.userNameTv = Utils.findRequiredViewAsType(source, R.id.ifd_username, "field 'userNameTv'", TextView.class);
        target.qianmingNameTv = Utils.findRequiredViewAsType(source, R.id.ifd_qianming, "field 'qianmingNameTv'", TextView.class);
        target.mobileLayout = Utils.findRequiredViewAsType(source, R.id.ifd_mobile_layout, "field 'mobileLayout'", LinearLayout.class);
        target.mobileDivider = Utils.findRequiredViewAsType(source, R.id.ifd_mobile_divider, "field 'mobileDivider'", LinearLayout.class);
        target.mobileTv = Utils.findRequiredViewAsType(source, R.id.ifd_mobile, "field 'mobileTv'", TextView.class);
        target.beizhuTv = Utils.findRequiredViewAsType(source, R.id.ifd_beizhu, "field 'beizhuTv'", TextView.class);
        // A single lookup serves both the field and the click handler, so the description names
        // both for a clearer error.
        View view = Utils.findRequiredView(source, R.id.ll_tip_off, "field 'llTipOff' and method 'onTipClick'");
        target.llTipOff = Utils.castView(view, R.id.ll_tip_off, "field 'llTipOff'", LinearLayout.class);
        llTipOffView = view;
        // The debouncing listener drops a click that arrives while another click is still pending,
        // so a rapid double tap calls onTipClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTipClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ifd_send_btn, "field 'sendBtn' and method 'send'");
        target.sendBtn = Utils.castView(view, R.id.ifd_send_btn, "field 'sendBtn'", Button.class);
        sendBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.send(p0);
            }
        });
        target.titleRightImg = Utils.findRequiredViewAsType(source, R.id.mt_right_img, "field 'titleRightImg'", ImageView.class);
        target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
        target.tv_osd = Utils.findRequiredViewAsType(source, R.id.tv_osd, "field 'tv_osd'", TextView.class);
        target.goToHX = Utils.findRequiredViewAsType(source, R.id.go_to_hx, "field 'goToHX'", Button.class);
        target.ifd_beizhu_layout = Utils.findRequiredViewAsType(source, R.id.ifd_beizhu_layout, "field 'ifd_beizhu_layout'", LinearLayout.class);
        // This layout gets only a click handler and no fragment field, so the view survives only
        // in jiluLayoutView.
        view = Utils.findRequiredView(source, R.id.ifd_jilu_layout, "method 'clickJiluLayout'");
        jiluLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickJiluLayout(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ifd_qrcode_layout, "method 'clickQrcodeLayout'");
        qrcodeLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickQrcodeLayout(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FriendDetailFragment target = this.target;
        // Calling unbind twice fails fast instead of hitting the already-nulled view fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first marks the binding as released even if a later step throws.
        this.target = null;

        target.headImg = null;
        target.nickNameTv = null;
        target.addressTv = null;
        target.userNameTv = null;
        target.qianmingNameTv = null;
        target.mobileLayout = null;
        target.mobileDivider = null;
        target.mobileTv = null;
        target.beizhuTv = null;
        target.llTipOff = null;
        target.sendBtn = null;
        target.titleRightImg = null;
        target.ll_content = null;
        target.tv_osd = null;
        target.goToHX = null;
        target.ifd_beizhu_layout = null;

        // The anonymous listeners capture the fragment, so detaching them stops these views from
        // keeping it reachable after unbind.
        llTipOffView.setOnClickListener(null);
        llTipOffView = null;
        sendBtnView.setOnClickListener(null);
        sendBtnView = null;
        jiluLayoutView.setOnClickListener(null);
        jiluLayoutView = null;
        qrcodeLayoutView.setOnClickListener(null);
        qrcodeLayoutView = null;
    }
}
