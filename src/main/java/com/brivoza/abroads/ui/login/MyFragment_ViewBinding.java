/*
 * Connects a MyFragment to its layout: the constructor finds each view, stores nine of them in the
 * fragment's fields, and gives seventeen clickable views a listener that forwards to the matching
 * fragment handler. unbind clears those fields and listeners and may run only once. Several
 * handlers take clicks from two views, an icon and its label or the avatar and the nickname, so
 * each view gets its own listener and its own stored reference.
 */
package com.brivoza.abroads.ui.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bribevan.qiaob.R;

public class MyFragment_ViewBinding implements Unbinder {
  private MyFragment target;

  /**
   * Each listener-bearing view is kept here so unbind can remove its listener; a view that is also
   * a fragment field is stored again here.
   */
  private View headClickView;
  private View nickNameClickView;
  private View publishClickView;
  private View auditClickView;
  private View signBannerClickView;
  private View subscribeClickView;
  private View feedbackClickView;
  private View messageIconClickView;
  private View messageTextClickView;
  private View pointsClickView;
  private View shareClickView;
  private View meetingClickView;
  private View saveIconClickView;
  private View saveTextClickView;
  private View settingClickView;
  private View historyIconClickView;
  private View historyTextClickView;

  /**
   * Every lookup throws if its id is absent from source; the description string names the field or
   * method for that error.
   */
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    // Views that are both a field and a click source are found once, cast to their widget type,
    // and then given the listener.
    View view = Utils.findRequiredView(source, R.id.iv_head, "field 'img' and method 'clickMyInfo'");
    target.img = Utils.castView(view, R.id.iv_head, "field 'img'", ImageView.class);
    headClickView = view;
    // DebouncingOnClickListener drops further clicks, on this or any other debounced view, until a
    // re-enable posted after the first click runs, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMyInfo(p0);
      }
    });
    // The nickname leads to the same clickMyInfo as the avatar.
    view = Utils.findRequiredView(source, R.id.tv_nickname, "field 'nickName' and method 'clickMyInfo'");
    target.nickName = Utils.castView(view, R.id.tv_nickname, "field 'nickName'", TextView.class);
    nickNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMyInfo(p0);
      }
    });
    // The red dots are plain Views with no cast and no listener; MyFragment only toggles their
    // visibility.
    target.showZCWDRedDot = Utils.findRequiredView(source, R.id.show_zcwd_red_dot, "field 'showZCWDRedDot'");
    target.showActiveRedDot = Utils.findRequiredView(source, R.id.show_active_red_dot, "field 'showActiveRedDot'");
    view = Utils.findRequiredView(source, R.id.ll_publish, "field 'publish' and method 'clickPublish'");
    target.publish = Utils.castView(view, R.id.ll_publish, "field 'publish'", LinearLayout.class);
    publishClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPublish(p0);
      }
    });
    target.showPublishRedDot = Utils.findRequiredView(source, R.id.show_publish_red_dot, "field 'showPublishRedDot'");
    // The audit row forwards to clickAudit, which opens the same publish list as the publish row.
    view = Utils.findRequiredView(source, R.id.ll_check, "field 'audit' and method 'clickAudit'");
    target.audit = Utils.castView(view, R.id.ll_check, "field 'audit'", RelativeLayout.class);
    auditClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAudit(p0);
      }
    });
    // The banner calls onSignButtonClick and the points row below calls clickMyScore; both end in
    // the same goToSignActivity.
    view = Utils.findRequiredView(source, R.id.iv_banner, "field 'signButton' and method 'onSignButtonClick'");
    target.signButton = Utils.castView(view, R.id.iv_banner, "field 'signButton'", ImageView.class);
    signBannerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignButtonClick(p0);
      }
    });
    // myScore is found by type only and takes no clicks.
    target.myScore = Utils.findRequiredViewAsType(source, R.id.tv_my_score, "field 'myScore'", TextView.class);
    // From here on the views are click-only; no fragment field holds them.
    view = Utils.findRequiredView(source, R.id.ll_subscribe, "method 'onSubscribeClick'");
    subscribeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubscribeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_feedback, "method 'clickGrxx2'");
    feedbackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickGrxx2(p0);
      }
    });
    // The message icon and its label each get a listener, both forwarding to clickMessage; the
    // same pairing repeats for save and history.
    view = Utils.findRequiredView(source, R.id.iv_message, "method 'clickMessage'");
    messageIconClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMessage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_message, "method 'clickMessage'");
    messageTextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMessage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_points, "method 'clickMyScore'");
    pointsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMyScore(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'share'");
    shareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share(p0);
      }
    });
    // The login check for meetings lives inside clickMyMeeting; the binding wires every view the
    // same way.
    view = Utils.findRequiredView(source, R.id.ll_meeting, "method 'clickMyMeeting'");
    meetingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMyMeeting(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_save, "method 'clickCollection'");
    saveIconClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCollection(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'clickCollection'");
    saveTextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCollection(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting, "method 'clickSetting'");
    settingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSetting(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_history, "method 'clickHistroy'");
    historyIconClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickHistroy(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_history, "method 'clickHistroy'");
    historyTextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickHistroy(p0);
      }
    });
  }

  /**
   * Nulling target first makes a repeat call throw IllegalStateException instead of clearing
   * twice.
   */
  @Override
  public void unbind() {
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding the view tree after unbinding.
    target.img = null;
    target.nickName = null;
    target.showZCWDRedDot = null;
    target.showActiveRedDot = null;
    target.publish = null;
    target.showPublishRedDot = null;
    target.audit = null;
    target.signButton = null;
    target.myScore = null;

    // Each listener captures the fragment, so removing it from every view drops the views' hold on
    // the fragment; the order of removal does not matter.
    headClickView.setOnClickListener(null);
    headClickView = null;
    nickNameClickView.setOnClickListener(null);
    nickNameClickView = null;
    publishClickView.setOnClickListener(null);
    publishClickView = null;
    auditClickView.setOnClickListener(null);
    auditClickView = null;
    signBannerClickView.setOnClickListener(null);
    signBannerClickView = null;
    subscribeClickView.setOnClickListener(null);
    subscribeClickView = null;
    feedbackClickView.setOnClickListener(null);
    feedbackClickView = null;
    messageIconClickView.setOnClickListener(null);
    messageIconClickView = null;
    messageTextClickView.setOnClickListener(null);
    messageTextClickView = null;
    pointsClickView.setOnClickListener(null);
    pointsClickView = null;
    shareClickView.setOnClickListener(null);
    shareClickView = null;
    meetingClickView.setOnClickListener(null);
    meetingClickView = null;
    saveIconClickView.setOnClickListener(null);
    saveIconClickView = null;
    saveTextClickView.setOnClickListener(null);
    saveTextClickView = null;
    settingClickView.setOnClickListener(null);
    settingClickView = null;
    historyIconClickView.setOnClickListener(null);
    historyIconClickView = null;
    historyTextClickView.setOnClickListener(null);
    historyTextClickView = null;
  }
}
