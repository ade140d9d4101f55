/*
 * Shows a full-screen, bottom-anchored menu of image buttons and closes itself after any tap. Each
 * button either opens a different screen or, for the cancel button, does nothing else.
 * onCreateView picks one of two layouts from the current user's isShowMyArtical flag, and
 * onActivityCreated stretches the window. onClick starts the chosen activity, dismisses the
 * dialog, then notifies the optional OnAddDialodDismissInterface listener.
 */
package com.bribevan.qiaob.widget;

import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.brivoza.abroads.App;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.activity.AskQuestionActivity;
import com.bribevan.qiaob.activity.EditNewsActivity;
import com.bribevan.qiaob.activity.QRCodeActivity;
import com.bribevan.qiaob.activity.SendPicToQYQActivity;
import com.bribevan.qiaob.activity.SuggestActivity;
import com.bribevan.qiaob.utils.StringUtils;

public class AddDialog extends DialogFragment implements View.OnClickListener{
    private FragmentActivity activity;
    private ImageView iv_active;
    private ImageView iv_question;
    private ImageView iv_advice;
    private ImageView iv_cancle;

    private ImageView newsImg;
    private ImageView qrCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached here because the fragment is already attached in onCreate, so getActivity()
        // returns the host; later inflation and every activity start in onClick use this
        // reference.
        activity = (FragmentActivity) getActivity();
        setStyle(DialogFragment.STYLE_NORMAL, R.style.add_dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        // Only a flag that equals exactly "true" selects the layout that adds the news button;
        // with the other layout newsImg is never assigned and stays null.
        if(StringUtils.isNotEmpty(App.currentUser.isShowMyArtical) && "true".equals(App.currentUser.isShowMyArtical)){
            view = LayoutInflater.from(activity).inflate(R.layout.layout_add_popup_view_new,container);
            newsImg = view.findViewById(R.id.iv_news);
            newsImg.setOnClickListener(this);
        }else{
            view = LayoutInflater.from(activity).inflate(R.layout.layout_add_popup_view,container);
        }
        // These five buttons are looked up in whichever layout was inflated, so both layouts must
        // contain every one of these ids or setOnClickListener below is called on null.
        iv_active = (ImageView) view.findViewById(R.id.iv_active);
        iv_question = (ImageView) view.findViewById(R.id.iv_question);
        iv_advice = (ImageView) view.findViewById(R.id.iv_advice);
        iv_cancle = (ImageView) view.findViewById(R.id.iv_cancle);
        qrCode = (ImageView) view.findViewById(R.id.iv_qr_code);
        iv_active.setOnClickListener(this);
        iv_question.setOnClickListener(this);
        iv_advice.setOnClickListener(this);
        iv_cancle.setOnClickListener(this);
        qrCode.setOnClickListener(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after the dialog exists, so getDialog().getWindow() is available; the window is
        // pinned to the bottom and sized to fill the screen in both directions.
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0,0,0,0);//消除边距
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        // One Intent is shared by the three cases that start an activity directly; the news and
        // active cases use their activities' own static starters and leave it unused.
        Intent intent = new Intent();
        switch (v.getId()){
            case R.id.iv_news:
                EditNewsActivity.startActivity(activity, EditNewsActivity.NEWS_PUBLISH_CODE);
                break;
            case R.id.iv_active:
                SendPicToQYQActivity.startActivity(activity);
                break;
            case R.id.iv_qr_code:
                intent.setClass(activity, QRCodeActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_question:
                intent.putExtra("content", "qtl");
                intent.setClass(activity, AskQuestionActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_advice:
                intent.setClass(activity,SuggestActivity.class);
                startActivity(intent);
                break;
            // The cancel button launches nothing and only falls through to the dismissal below.
            case R.id.iv_cancle:
                break;
        }
        // Every tap, including news and cancel, dismisses the dialog and then fires the listener
        // if one was set.
        dismiss();
        if(onAddDialodDismissInterface != null){
            onAddDialodDismissInterface.onAddDialogDismiss();
        }
    }
    /**
     * Optional callback, null until set; onClick checks it before calling.
     */
    private  OnAddDialodDismissInterface onAddDialodDismissInterface ;
    public void  setOnAddDialodDismissInterface(OnAddDialodDismissInterface onAddDialodDismissInterface){
        this.onAddDialodDismissInterface = onAddDialodDismissInterface;
    }
    public interface  OnAddDialodDismissInterface{
        void onAddDialogDismiss();
    }

}
