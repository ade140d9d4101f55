/*
 * Connects a MyInfoFragment to the views of its inflated layout and later disconnects it. The
 * constructor looks up ten views by resource ID and stores them in the fragment's fields. It then
 * attaches debounced click listeners to thirteen views, each of which passes the clicked view to
 * one fragment handler method. The clicked views are kept in this object's own fields so that
 * unbind can detach every listener and drop every reference. Unbind must come after construction
 * and may be called only once.
 */
package com.brivoza.abroads.ui.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bribevan.qiaob.R;

public class MyInfoFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields and handlers are wired. It is non-null from construction until unbind,
   * and its being null is what marks the bindings as cleared.
   */
  private MyInfoFragment target;

  /**
   * Views that hold click listeners, kept only so that unbind can remove those listeners; the
   * layout rows among them are never stored on the fragment.
   */
  private View loginOffClick;
  private View fingerPrinterClick;
  private View imgLayoutClick;
  private View nameLayoutClick;
  private View qrcodeLayoutClick;
  private View addressLayoutClick;
  private View resetLayoutClick;
  private View sexLayoutClick;
  private View descLayoutClick;
  private View mobileLayoutClick;
  private View emailLayoutClick;
  private View countryLayoutClick;
  private View loginOutClick;

  /**
   * Every lookup below searches under source and is required. A layout that lacks any of these
   * IDs, or holds a view of a different class, throws during construction instead of leaving a
   * null field.
   */
  public MyInfoFragment_ViewBinding(final MyInfoFragment target, View source) {
    this.target = target;

    View view;
    target.img = Utils.findRequiredViewAsType(source, R.id.mi_img, "field 'img'", ImageView.class);
    target.sexTv = Utils.findRequiredViewAsType(source, R.id.mi_sex, "field 'sexTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.mi_address, "field 'addressTv'", TextView.class);
    target.nickNameTv = Utils.findRequiredViewAsType(source, R.id.mi_nickname, "field 'nickNameTv'", TextView.class);
    target.mobileTv = Utils.findRequiredViewAsType(source, R.id.mi_mobile, "field 'mobileTv'", TextView.class);
    target.emailTv = Utils.findRequiredViewAsType(source, R.id.mi_email_address, "field 'emailTv'", TextView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.mi_desc, "field 'descTv'", TextView.class);
    target.countryTv = Utils.findRequiredViewAsType(source, R.id.mi_country, "field 'countryTv'", TextView.class);
    // This view is both a fragment field and a click target. It is found once untyped, cast
    // separately for the field, kept for unbind, and only then given its listener. The description
    // string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.tv_login_off, "field 'loginOff' and method 'loginOff'");
    target.loginOff = Utils.castView(view, R.id.tv_login_off, "field 'loginOff'", TextView.class);
    loginOffClick = view;
    // Debouncing listener: after one click it ignores further clicks from any such listener until
    // a re-enable step posted to the main thread has run, so a fast double tap calls the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginOff(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_allow_finger_printer, "field 'cbAllowFingerPrinter' and method 'openFingerPrinter'");
    target.cbAllowFingerPrinter = Utils.castView(view, R.id.cb_allow_finger_printer, "field 'cbAllowFingerPrinter'", CheckBox.class);
    fingerPrinterClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openFingerPrinter(p0);
      }
    });
    // From here on the views are layout rows bound only for their click handlers; the fragment
    // keeps no field for them.
    view = Utils.findRequiredView(source, R.id.mi_img_layout, "method 'clickImg'");
    imgLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickImg(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mi_name_layout, "method 'clickName'");
    nameLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickName(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mi_qrcode_layout, "method 'clickQrcode'");
    qrcodeLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickQrcode(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mi_address_layout, "method 'clickAddress'");
    addressLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAddress(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mi_reset_layout, "method 'clickResetPwd'");
    resetLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickResetPwd(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mi_sex_layout, "method 'clickSex'");
    sexLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSex(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mi_desc_layout, "method 'clickDesc'");
    descLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDesc(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mi_mobile_layout, "method 'clickMobile'");
    mobileLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMobile(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mi_email_layout, "method 'clickEmail'");
    emailLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEmail(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mi_country_layout, "method 'clickCountry'");
    countryLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCountry(p0);
      }
    });
    // Last of the thirteen listener bindings; unbind clears these views in the same order they are
    // attached here.
    view = Utils.findRequiredView(source, R.id.is_loginout, "method 'loginOut'");
    loginOutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginOut(p0);
      }
    });
  }

  /**
   * Reads and nulls this.target before clearing anything. A second call therefore hits the null
   * check and throws instead of running on a fragment that was already released.
   */
  @Override
  public void unbind() {
    MyInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same ten fields the constructor filled, so the fragment holds no views from a
    // destroyed layout.
    target.img = null;
    target.sexTv = null;
    target.addressTv = null;
    target.nickNameTv = null;
    target.mobileTv = null;
    target.emailTv = null;
    target.descTv = null;
    target.countryTv = null;
    target.loginOff = null;
    target.cbAllowFingerPrinter = null;

    // Each listener is an anonymous class that captures the fragment, so it is removed from its
    // view before the view reference is dropped. Otherwise the views would still reach the
    // fragment through their listeners.
    loginOffClick.setOnClickListener(null);
    loginOffClick = null;
    fingerPrinterClick.setOnClickListener(null);
    fingerPrinterClick = null;
    imgLayoutClick.setOnClickListener(null);
    imgLayoutClick = null;
    nameLayoutClick.setOnClickListener(null);
    nameLayoutClick = null;
    qrcodeLayoutClick.setOnClickListener(null);
    qrcodeLayoutClick = null;
    addressLayoutClick.setOnClickListener(null);
    addressLayoutClick = null;
    resetLayoutClick.setOnClickListener(null);
    resetLayoutClick = null;
    sexLayoutClick.setOnClickListener(null);
    sexLayoutClick = null;
    descLayoutClick.setOnClickListener(null);
    descLayoutClick = null;
    mobileLayoutClick.setOnClickListener(null);
    mobileLayoutClick = null;
    emailLayoutClick.setOnClickListener(null);
    emailLayoutClick = null;
    countryLayoutClick.setOnClickListener(null);
    countryLayoutClick = null;
    loginOutClick.setOnClickListener(null);
    loginOutClick = null;
  }
}
