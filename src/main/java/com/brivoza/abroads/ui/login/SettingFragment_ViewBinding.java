/*
 * Binds the settings fragment's view fields and click handlers to views found under a given root,
 * and undoes all of it in unbind. The constructor sets six view fields, then gives nine views a
 * debouncing click listener that forwards to a fragment method. Three of those views share
 * banquan, which tells them apart by id. Each clickable view is kept in its own field so unbind
 * can detach its listener and drop the reference.
 */
package com.brivoza.abroads.ui.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bribevan.qiaob.R;

public class SettingFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which marks the binding as used up.
   */
  private SettingFragment target;

  /**
   * Each of these fields holds one clickable view until unbind.
   */
  private View view2131297691;

  private View view2131297693;

  private View view2131297694;

  private View view2131297897;

  private View view2131297917;

  private View view2131297908;

  private View view2131296831;

  private View view2131296783;

  private View view2131297020;

  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if source has no view with that id or the view is not of the
    // given class; the quoted text names the field in that error.
    target.voiceCb = Utils.findRequiredViewAsType(source, R.id.is_voice, "field 'voiceCb'", CheckBox.class);
    target.zhendongCb = Utils.findRequiredViewAsType(source, R.id.is_zhendong, "field 'zhendongCb'", CheckBox.class);
    target.cbAllowStrangerLook = Utils.findRequiredViewAsType(source, R.id.cb_allow_stranger_look, "field 'cbAllowStrangerLook'", CheckBox.class);
    target.version = Utils.findRequiredViewAsType(source, R.id.is_version, "field 'version'", TextView.class);
    target.is_huancun = Utils.findRequiredViewAsType(source, R.id.is_huancun, "field 'is_huancun'", TextView.class);
    target.open_app = Utils.findRequiredViewAsType(source, R.id.open_app, "field 'open_app'", LinearLayout.class);
    // Click targets are looked up without a type check, since only setOnClickListener is needed on
    // them.
    view = Utils.findRequiredView(source, R.id.open_jw, "method 'openJW'");
    view2131297691 = view;
    // DebouncingOnClickListener drops a click that comes too soon after another, so a quick double
    // tap cannot start the same action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openJW(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.open_yww, "method 'openYWW'");
    view2131297693 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openYWW(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.open_zxw, "method 'openZXW'");
    view2131297694 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openZXW(p0);
      }
    });
    // These three rows all call banquan, which switches on the clicked view's id.
    view = Utils.findRequiredView(source, R.id.rl_copyright, "method 'banquan'");
    view2131297897 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.banquan(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_permission, "method 'banquan'");
    view2131297917 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.banquan(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_private_policy, "method 'banquan'");
    view2131297908 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.banquan(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.huancun, "method 'huancun'");
    view2131296831 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.huancun(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gengxin, "method 'gengxin'");
    view2131296783 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gengxin(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.is_exit, "method 'exit'");
    view2131297020 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exit(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingFragment target = this.target;
    // A second unbind call fails fast instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views after its layout is gone.
    target.voiceCb = null;
    target.zhendongCb = null;
    target.cbAllowStrangerLook = null;
    target.version = null;
    target.is_huancun = null;
    target.open_app = null;

    // Each listener is removed before its view reference is dropped, so the view no longer holds
    // an anonymous class that points back at the fragment.
    view2131297691.setOnClickListener(null);
    view2131297691 = null;
    view2131297693.setOnClickListener(null);
    view2131297693 = null;
    view2131297694.setOnClickListener(null);
    view2131297694 = null;
    view2131297897.setOnClickListener(null);
    view2131297897 = null;
    view2131297917.setOnClickListener(null);
    view2131297917 = null;
    view2131297908.setOnClickListener(null);
    view2131297908 = null;
    view2131296831.setOnClickListener(null);
    view2131296831 = null;
    view2131296783.setOnClickListener(null);
    view2131296783 = null;
    view2131297020.setOnClickListener(null);
    view2131297020 = null;
  }
}
