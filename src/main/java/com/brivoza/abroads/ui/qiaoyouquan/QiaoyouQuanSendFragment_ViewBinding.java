package com.brivoza.abroads.ui.qiaoyouquan;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivoza.abroads.ui.view.FixGridView;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.widget.AudioView;

/**
 * Binds the composer's views and its click handlers.
 */
public class QiaoyouQuanSendFragment_ViewBinding implements Unbinder {
  private static final int[] CLICKS = {R.id.iv_left, R.id.tv_right, R.id.iv_voice_button, R.id.ll_choose_meet,
      R.id.fl_qyq_voice, R.id.make_sure_to_delete_permission_data, R.id.iv_choosed_meet_delete, R.id.ll_send_friends_root_layout};

  private QiaoyouQuanSendFragment target;

  private View[] clickViews = new View[CLICKS.length];

  public QiaoyouQuanSendFragment_ViewBinding(final QiaoyouQuanSendFragment target, View source) {
    this.target = target;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleView'", TextView.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'backButton'", ImageView.class);
    target.sendButton = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'sendButton'", TextView.class);
    target.tvChoose = Utils.findRequiredViewAsType(source, R.id.choose_meet, "field 'tvChoose'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.iqs_grid, "field 'gridView'", FixGridView.class);
    target.wordEdt = Utils.findRequiredViewAsType(source, R.id.iqs_edt, "field 'wordEdt'", EditText.class);
    target.titleBarContainer = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'titleBarContainer'", LinearLayout.class);
    target.voiceAnimContianer = Utils.findRequiredViewAsType(source, R.id.ll_voice_anim_container, "field 'voiceAnimContianer'", LinearLayout.class);
    target.voicAnimSecond = Utils.findRequiredViewAsType(source, R.id.ll_voice_second_container, "field 'voicAnimSecond'", LinearLayout.class);
    target.voiceButton = Utils.findRequiredViewAsType(source, R.id.iv_voice_button, "field 'voiceButton'", ImageView.class);
    target.voiceAnim = Utils.findRequiredViewAsType(source, R.id.av_voice_anim, "field 'voiceAnim'", AudioView.class);
    target.voiceButtonContianer = Utils.findRequiredViewAsType(source, R.id.ll_voice_button_container, "field 'voiceButtonContianer'", LinearLayout.class);
    target.llChoose = Utils.findRequiredViewAsType(source, R.id.ll_choosed_meet, "field 'llChoose'", LinearLayout.class);
    target.chooseMeetContainer = Utils.findRequiredViewAsType(source, R.id.choose_meet_lin, "field 'chooseMeetContainer'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_upload, "field 'progressBar'", ProgressBar.class);
    for (int i = 0; i < CLICKS.length; i++) {
      final int which = i;
      clickViews[i] = Utils.findRequiredView(source, CLICKS[i], "method for click " + i);
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          switch (which) {
            case 0: target.backButton(p0); break;
            case 1: target.setSendButton(p0); break;
            case 2: target.clickVoiceButton(p0); break;
            case 3: target.chooseMeet(p0); break;
            case 4: target.stopVoice(p0); break;
            case 5: target.onUserPermissionClick(p0); break;
            case 6: target.onMeetDelete(p0); break;
            default: target.clickNothing(p0);
          }
        }
      });
    }
  }

  @Override
  public void unbind() {
    QiaoyouQuanSendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.titleView = null;
    target.backButton = null;
    target.sendButton = null;
    target.tvChoose = null;
    target.gridView = null;
    target.wordEdt = null;
    target.titleBarContainer = null;
    target.voiceAnimContianer = null;
    target.voicAnimSecond = null;
    target.voiceButton = null;
    target.voiceAnim = null;
    target.voiceButtonContianer = null;
    target.llChoose = null;
    target.chooseMeetContainer = null;
    target.progressBar = null;
    for (View v : clickViews) v.setOnClickListener(null);
    clickViews = null;
  }
}
