/*
 * Shows point-award messages as short toasts with custom layouts. Each show method sets gravity
 * and duration, inflates a new layout, fills its TextViews from the string arguments, and then
 * calls setView and show on the same Toast. So the view and textView fields hold only the most
 * recent inflation.
 */
package com.bribevan.qiaob.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bribevan.qiaob.R;

public class ShowScoreToast extends Toast {

    private LayoutInflater inflater;
    private View view;
    private TextView textView;
    private TextView signDay;

    public ShowScoreToast(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }

    public void showBigToast(String content) {
        // FILL gravity stretches the big toast over the screen; the other methods center it with a
        // pixel offset of 12, 20.
        setGravity(Gravity.FILL, 0, 0);
        setDuration(Toast.LENGTH_SHORT);
        view = inflater.inflate(R.layout.layout_big_score_toast, null);
        textView = (TextView) view.findViewById(R.id.tv_get_score);
        textView.setText(content);
        setView(view);
        show();
    }

    public void showSmallToast(String score) {
        setGravity(Gravity.CENTER, 12, 20);
        setDuration(Toast.LENGTH_SHORT);
        view = inflater.inflate(R.layout.layout_small_score_toast, null);
        textView = (TextView) view.findViewById(R.id
                .tv_get_score);
        // The score is concatenated as given, so "5" is shown as "  +5积分".
        textView.setText("  +" + score + "积分");
        setView(view);
        show();
    }

    public void showSmallDayToast(String score) {
        setGravity(Gravity.CENTER, 12, 20);
        setDuration(Toast.LENGTH_SHORT);
        view = inflater.inflate(R.layout.layout_small_score_toast, null);
        textView = (TextView) view.findViewById(R.id
                .tv_get_score);
        textView.setText("签到 ：+" + score + "积分");
        setView(view);
        show();
    }

    /**
     * Fills two labels from one layout, e.g. ("5", "3", "20") gives "签到 ：+5积分" and "累计签到3天 ：20积分".
     */
    public void showBigDayToast(String score, String totalDay, String totalScore) {
        setGravity(Gravity.CENTER, 12, 20);
        setDuration(Toast.LENGTH_SHORT);
        view = inflater.inflate(R.layout.layout_sign_day_score_toast, null);
        textView = (TextView) view.findViewById(R.id
                .tv_get_score);
        textView.setText("签到 ：+" + score + "积分");
        signDay = (TextView) view.findViewById(R.id.tv_score_day);
        signDay.setText("累计签到" + totalDay + "天 ：" + totalScore + "积分");
        setView(view);
        show();
    }

}
