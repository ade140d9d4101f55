/*
 * Connects EditClassActivity's annotated fields and click methods to the views in its layout. The
 * constructor looks up each required view by id in the source view, assigns it to the activity
 * field, and for clickable views attaches a listener that forwards to the matching handler method.
 * The clickable views are also kept in fields so unbind can detach their listeners. unbind clears
 * every field and listener and may run only once per instance.
 */
package com.bribevan.qiaob.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivoza.abroads.ui.view.FixGridView;
import com.bribevan.qiaob.R;

public class EditClassActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null on unbind, which is how a repeated unbind is detected.
   */
  private EditClassActivity target;

  /**
   * Views that get click listeners, kept so unbind can remove those listeners.
   */
  private View tvRightView;
  private View ivClassLogoView;
  private View tvShareCodeView;
  private View ivLeftView;
  private View tvCancelView;
  private View tvConfirmView;

  /**
   * Searches the whole window, so it must run after setContentView has placed the layout.
   */
  @UiThread
  public EditClassActivity_ViewBinding(EditClassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditClassActivity_ViewBinding(final EditClassActivity target, View source) {
    this.target = target;

    // A required lookup throws if the id is absent or has the wrong type, and the description
    // string names the field or method in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.tv_right, "field 'rightTV' and method 'changeEditState'");
    target.rightTV = Utils.castView(view, R.id.tv_right, "field 'rightTV'", TextView.class);
    tvRightView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap on the submit button
    // calls changeEditState once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeEditState(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_class_logo, "field 'classLogo' and method 'changeClassLogo'");
    target.classLogo = Utils.castView(view, R.id.iv_class_logo, "field 'classLogo'", ImageView.class);
    ivClassLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeClassLogo(p0);
      }
    });
    target.className = Utils.findRequiredViewAsType(source, R.id.et_class_name, "field 'className'", EditText.class);
    target.classRange = Utils.findRequiredViewAsType(source, R.id.et_class_range, "field 'classRange'", EditText.class);
    target.invalideCode = Utils.findRequiredViewAsType(source, R.id.tv_invalide_code, "field 'invalideCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_share_code, "field 'shareCode' and method 'shareInviteCode'");
    target.shareCode = Utils.castView(view, R.id.tv_share_code, "field 'shareCode'", TextView.class);
    tvShareCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareInviteCode(p0);
      }
    });
    target.teacherGrid = Utils.findRequiredViewAsType(source, R.id.fgv_teacher_grid, "field 'teacherGrid'", FixGridView.class);
    target.studentGrid = Utils.findRequiredViewAsType(source, R.id.fgv_student_grid, "field 'studentGrid'", FixGridView.class);
    target.setHeadTeacherLayout = Utils.findRequiredViewAsType(source, R.id.ll_confirm_container, "field 'setHeadTeacherLayout'", LinearLayout.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    // The divider is kept as a plain View, so no cast is needed.
    target.divider = Utils.findRequiredView(source, R.id.v_divider, "field 'divider'");
    target.setHeadHint = Utils.findRequiredViewAsType(source, R.id.tv_set_head_hint, "field 'setHeadHint'", TextView.class);
    target.codeContainer = Utils.findRequiredViewAsType(source, R.id.ll_code_conatiner, "field 'codeContainer'", LinearLayout.class);
    // The back, cancel and confirm views have no field; they are looked up only to attach click
    // handlers.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'finishThis'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishThis(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'cancelSet'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelSet(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'setHeadTeacher'");
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setHeadTeacher(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditClassActivity target = this.target;
    // A second call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.rightTV = null;
    target.classLogo = null;
    target.className = null;
    target.classRange = null;
    target.invalideCode = null;
    target.shareCode = null;
    target.teacherGrid = null;
    target.studentGrid = null;
    target.setHeadTeacherLayout = null;
    target.tvTip = null;
    target.divider = null;
    target.setHeadHint = null;
    target.codeContainer = null;

    // Listeners are removed so the views no longer hold a reference to the activity through them.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    ivClassLogoView.setOnClickListener(null);
    ivClassLogoView = null;
    tvShareCodeView.setOnClickListener(null);
    tvShareCodeView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
