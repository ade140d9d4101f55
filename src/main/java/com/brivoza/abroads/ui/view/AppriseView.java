/*
 * Wraps a one-line comment box whose send button shows only while the box holds text, and passes
 * the entered text to a listener. The constructor inflates the layout, binds the box and button,
 * then attaches the text watcher. show reveals the view with a hint built from a target name. send
 * hands the text to the listener and then calls hidden, which clears the text and hides the view.
 * Clearing the text re-runs the watcher, so the button is gone again on the next show.
 */
package com.brivoza.abroads.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bribevan.qiaob.R;

public class AppriseView extends LinearLayout {

  @BindView(R.id.iae_edit) public CCPEditText editText;
  @BindView(R.id.iae_send) public Button sendBtn;

  private AppriseListener appriseListener;

  public AppriseView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Inflation must come first, because binding looks up the box and button among the inflated
    // children.
    inflate(getContext(),R.layout.im_apprise_edit,this);
    ButterKnife.bind(this,getRootView());
    // Runs after binding, since editText is null until then.
    init();
  }

  private void init() {
    editText.setSingleLine(true);
    editText.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable arg0) {
        // Empty text hides the button, so a send click normally carries at least one character.
        if (arg0.toString().length() == 0) {
          sendBtn.setVisibility(View.GONE);
        } else {
          sendBtn.setVisibility(View.VISIBLE);
        }
      }
    });
  }

  @OnClick(R.id.iae_send)
  public void send(View v){
    // With no listener set, a click does nothing: the text stays and the view stays shown.
    if(appriseListener==null) return;
    String content = editText.getText().toString();
    appriseListener.onSend(content);
    hidden();
  }

  /**
   * 清空输入内容并隐藏
   */
  public void hidden() {
    editText.setText("");
    setVisibility(GONE);
  }

  public boolean isShow(){
    return getVisibility()==VISIBLE;
  }

  public void show(String targetName){
    setVisibility(VISIBLE);
    // targetName must not be null. An empty name sets the generic comment hint, while a name such
    // as "Ann" gives a reply hint naming Ann.
    editText.setHint(targetName.equals("") ? "请输入评论" : "回复 " + targetName + " :");
    editText.requestFocus();
  }

  /**
   * 设置回调接口
   * @param appriseListener
   */
  public void setAppriseListener(AppriseListener appriseListener) {
    this.appriseListener = appriseListener;
  }

  private void requestFocusEditText(boolean requestFocus) {
    if (requestFocus) {
      editText.requestFocus();
    } else {
      editText.clearFocus();
    }
  }

  public static interface AppriseListener {
    void onFaceHidden();
    void onFaceShow();
    void onSend(String appriseString);
  }
}
