/*
 * Binds views from the activity's layout into fields of an AskQuestionActivity and attaches its
 * click handlers, then undoes both on unbind. The constructor looks up each view by id under a
 * source view, which defaults to the window's decor view. Three clickable views get debouncing
 * listeners that forward to the activity's handlers, and the binder keeps its own references to
 * them. unbind clears the fields and listeners and may run only once per binder.
 */
package com.bribevan.qiaob.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bribevan.qiaob.R;

public class AskQuestionActivity_ViewBinding implements Unbinder {
  private AskQuestionActivity target;

  /**
   * Kept here so unbind can detach listeners; iv_left and right_text have no field on the target,
   * so this is the only reference to them.
   */
  private View commitView;
  private View ivLeftView;
  private View rightTextView;

  @UiThread
  public AskQuestionActivity_ViewBinding(AskQuestionActivity target) {
    // The decor view holds the inflated layout only after setContentView, so this constructor must
    // be called after it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AskQuestionActivity_ViewBinding(final AskQuestionActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is not of the given class; the quoted text names the
    // field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.edit_text = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'edit_text'", EditText.class);
    target.radiogroup_top = Utils.findRequiredViewAsType(source, R.id.radiogroup_top, "field 'radiogroup_top'", RadioGroup.class);
    target.radiogroup_bottom = Utils.findRequiredViewAsType(source, R.id.radiogroup_bottom, "field 'radiogroup_bottom'", RadioGroup.class);
    target.lxks_radiobutton = Utils.findRequiredViewAsType(source, R.id.lxks_radiobutton, "field 'lxks_radiobutton'", RadioButton.class);
    target.sfrz_radiobutton = Utils.findRequiredViewAsType(source, R.id.sfrz_radiobutton, "field 'sfrz_radiobutton'", RadioButton.class);
    target.tzgz_radiobutton = Utils.findRequiredViewAsType(source, R.id.tzgz_radiobutton, "field 'tzgz_radiobutton'", RadioButton.class);
    target.bxqy_radiobutton = Utils.findRequiredViewAsType(source, R.id.bxqy_radiobutton, "field 'bxqy_radiobutton'", RadioButton.class);
    target.crsx_radiobutton = Utils.findRequiredViewAsType(source, R.id.crsx_radiobutton, "field 'crsx_radiobutton'", RadioButton.class);
    target.djsy_radiobutton = Utils.findRequiredViewAsType(source, R.id.djsy_radiobutton, "field 'djsy_radiobutton'", RadioButton.class);
    target.qt_radiobutton = Utils.findRequiredViewAsType(source, R.id.qt_radiobutton, "field 'qt_radiobutton'", RadioButton.class);
    target.bd_radiobutton = Utils.findRequiredViewAsType(source, R.id.bd_radiobutton, "field 'bd_radiobutton'", RadioButton.class);
    target.kb_radiobutton = Utils.findRequiredViewAsType(source, R.id.kb_radiobutton, "field 'kb_radiobutton'", RadioButton.class);
    // The layout id bxqy_right feeds the field bxqy_right_radiobutton, so renaming either side
    // breaks the lookup.
    target.bxqy_right_radiobutton = Utils.findRequiredViewAsType(source, R.id.bxqy_right, "field 'bxqy_right_radiobutton'", RadioButton.class);
    // The view with id radiobutton is bound as a CheckBox, so it must be a CheckBox in the layout.
    target.radBox = Utils.findRequiredViewAsType(source, R.id.radiobutton, "field 'radBox'", CheckBox.class);
    // Looked up once as a plain View so the same instance serves both the typed field and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onCommitClick'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", ImageView.class);
    commitView = view;
    // The debouncing listener drops rapid repeat taps, so onCommitClick runs once per burst rather
    // than once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommitClick(p0);
      }
    });
    target.textView = Utils.findRequiredViewAsType(source, R.id.textCountTip, "field 'textView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onBackClick'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_text, "method 'click'");
    rightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AskQuestionActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity release its views; using any of them after unbind gives
    // a NullPointerException.
    target.tvTitle = null;
    target.edit_text = null;
    target.radiogroup_top = null;
    target.radiogroup_bottom = null;
    target.lxks_radiobutton = null;
    target.sfrz_radiobutton = null;
    target.tzgz_radiobutton = null;
    target.bxqy_radiobutton = null;
    target.crsx_radiobutton = null;
    target.djsy_radiobutton = null;
    target.qt_radiobutton = null;
    target.bd_radiobutton = null;
    target.kb_radiobutton = null;
    target.bxqy_right_radiobutton = null;
    target.radBox = null;
    target.commit = null;
    target.textView = null;

    // Removing the listeners breaks the path from each view back to the anonymous listener and
    // through it to the activity.
    commitView.setOnClickListener(null);
    commitView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    rightTextView.setOnClickListener(null);
    rightTextView = null;
  }
}
