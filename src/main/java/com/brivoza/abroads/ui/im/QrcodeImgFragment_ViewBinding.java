/*
 * Binds QrcodeImgFragment's views from a root view and forwards clicks on iv_scan and
 * iv_scan_meeting to onScanClick and onScanMettingClick through debounced listeners. unbind nulls
 * the fragment's fields, removes both listeners and throws if the binding was already cleared.
 */
package com.brivoza.abroads.ui.im;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bribevan.qiaob.R;

public class QrcodeImgFragment_ViewBinding implements Unbinder {
  private QrcodeImgFragment target;

  /**
   * Listener-bearing views are kept here because unbind clears the fragment fields before
   * detaching the listeners.
   */
  private View scanMettingView;

  private View scanView;

  public QrcodeImgFragment_ViewBinding(final QrcodeImgFragment target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of the wrong type throws, with the quoted
    // field name in the message.
    target.cutView = Utils.findRequiredView(source, R.id.iq_cutview, "field 'cutView'");
    target.img = Utils.findRequiredViewAsType(source, R.id.iq_img, "field 'img'", ImageView.class);
    target.qrImg = Utils.findRequiredViewAsType(source, R.id.iq_qr_img, "field 'qrImg'", ImageView.class);
    target.nickNameTv = Utils.findRequiredViewAsType(source, R.id.iq_nickname, "field 'nickNameTv'", TextView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.iq_username, "field 'userNameTv'", TextView.class);
    target.showText = Utils.findRequiredViewAsType(source, R.id.showText, "field 'showText'", TextView.class);
    View view;
    // One lookup serves both the ivScanMetting field and its click handler, and castView checks
    // that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_scan_meeting, "field 'ivScanMetting' and method 'onScanMettingClick'");
    target.ivScanMetting = Utils.castView(view, R.id.iv_scan_meeting, "field 'ivScanMetting'", ImageView.class);
    scanMettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScanMettingClick(p0);
      }
    });
    target.scanContainer = Utils.findRequiredViewAsType(source, R.id.ll_scan_container, "field 'scanContainer'", LinearLayout.class);
    // iv_scan has no fragment field, so this reference is the only one unbind can use to remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.iv_scan, "method 'onScanClick'");
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScanClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QrcodeImgFragment target = this.target;
    // A null target marks a binding already unbound, so a repeat call throws before reaching the
    // cleared references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cutView = null;
    target.img = null;
    target.qrImg = null;
    target.nickNameTv = null;
    target.userNameTv = null;
    target.showText = null;
    target.ivScanMetting = null;
    target.scanContainer = null;

    scanMettingView.setOnClickListener(null);
    scanMettingView = null;
    scanView.setOnClickListener(null);
    scanView = null;
  }
}
