/*
 * Fills in a shared title bar, found by the ids mt_back, mt_title, mt_right_text and mt_right_img,
 * either inside a given View or in an Activity's window. The two seven-argument initTitle methods
 * hold all the logic and differ only in where findViewById is called. Each shorter overload
 * forwards to one of them, passing null or 0 for what it omits. A null argument means leave that
 * part alone or hide it, and a non-zero image resource replaces the right text with an icon.
 */
package com.brivoza.abroads.utils;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bribevan.qiaob.R;

public class TitleUtil {

    public static void initTitle(View view, String title, String leftText, String rightText, OnClickListener leftOncClickListener, OnClickListener rightListener, int imgRes) {
        ImageButton mt_back_img = null;
        TextView mt_back_text = null;
        // Whether leftText is null decides the cast of mt_back: ImageButton when null, TextView
        // otherwise, so the layout's view must match or the cast throws ClassCastException.
        if (leftText == null) {
            mt_back_img = (ImageButton) view.findViewById(R.id.mt_back);
        } else {
            mt_back_text = (TextView) view.findViewById(R.id.mt_back);
        }
        TextView mt_title = (TextView) view.findViewById(R.id.mt_title);
        TextView mt_right_text = (TextView) view.findViewById(R.id.mt_right_text);
        ImageView mt_right_img = (ImageView) view.findViewById(R.id.mt_right_img);

        // Without a left listener only the image back button is hidden; INVISIBLE keeps its space
        // in the bar, and a text back control stays visible.
        if (leftOncClickListener != null) {
            if (leftText == null) {
                mt_back_img.setOnClickListener(leftOncClickListener);
            } else {
                mt_back_text.setOnClickListener(leftOncClickListener);
            }
        } else {
            if (mt_back_img != null) {
                mt_back_img.setVisibility(View.INVISIBLE);
            }
        }

        // A null title leaves whatever text the layout already has.
        if (title != null) {
            mt_title.setText(title);
        }

        // The right text is shown only when given, and its listener is optional; a null text
        // removes the view with GONE.
        if (rightText != null) {
            mt_right_text.setText(rightText);
            if (rightListener != null) {
                mt_right_text.setOnClickListener(rightListener);
            }
        } else {
            mt_right_text.setVisibility(View.GONE);
        }

        // A non-zero image overrides the text: the icon is shown, the text is hidden and
        // rightListener moves to the icon. Example: initTitleByImg(view, "Title", back, menu,
        // icon) passes null text and the icon, so the text is gone and menu handles the icon's
        // clicks. With 0, the image keeps the visibility set in the layout.
        if (imgRes != 0) {
            mt_right_img.setVisibility(View.VISIBLE);
            mt_right_text.setVisibility(View.GONE);
            mt_right_img.setImageResource(imgRes);
            if (rightListener != null) {
                mt_right_img.setOnClickListener(rightListener);
            }
        }

    }

    /**
     * Same steps as the View version, but the views are looked up in the Activity's window.
     */
    public static void initTitle(Activity view, String title, String leftText, String rightText, OnClickListener leftOncClickListener, OnClickListener rightListener, int imgRes) {
        ImageButton mt_back_img = null;
        TextView mt_back_text = null;
        if (leftText == null) {
            mt_back_img = (ImageButton) view.findViewById(R.id.mt_back);
        } else {
            mt_back_text = (TextView) view.findViewById(R.id.mt_back);
        }
        TextView mt_title = (TextView) view.findViewById(R.id.mt_title);
        TextView mt_right_text = (TextView) view.findViewById(R.id.mt_right_text);
        ImageView mt_right_img = (ImageView) view.findViewById(R.id.mt_right_img);

        if (leftOncClickListener != null) {
            if (leftText == null) {
                mt_back_img.setOnClickListener(leftOncClickListener);
            } else {
                mt_back_text.setOnClickListener(leftOncClickListener);
            }
        } else {
            if (mt_back_img != null)
                mt_back_img.setVisibility(View.INVISIBLE);
        }

        if (title != null) {
            mt_title.setText(title);
        }

        if (rightText != null) {
            mt_right_text.setText(rightText);
            if (rightListener != null) {
                mt_right_text.setOnClickListener(rightListener);
            }
        } else {
            mt_right_text.setVisibility(View.GONE);
        }

        if (imgRes != 0) {
            mt_right_img.setVisibility(View.VISIBLE);
            mt_right_text.setVisibility(View.GONE);
            mt_right_img.setImageResource(imgRes);
            if (rightListener != null) {
                mt_right_img.setOnClickListener(rightListener);
            }
        }

    }

    public static void initTitle(View activity, String title, OnClickListener leftOncClickListener) {
        initTitle(activity, title, null, null, leftOncClickListener, null, 0);
    }

    public static void initTitle(Activity activity, String title, OnClickListener leftOncClickListener) {
        initTitle(activity, title, null, null, leftOncClickListener, null, 0);
    }

    public static void initTitle(Activity activity, String title) {
        // With no left listener the back image is hidden, so this gives a title-only bar.
        initTitle(activity, title, null, null, null, null, 0);
    }

    public static void initTitle(View activity, String title, String rightText, OnClickListener rightListener) {
        // Puts a text button on the right and hides the back image, because the left listener is
        // null.
        initTitle(activity, title, null, rightText, null, rightListener, 0);
    }

    public static void initTitleByImg(View activity, String title, OnClickListener leftOncClickListener, OnClickListener rightListener, int img) {
        initTitle(activity, title, null, null, leftOncClickListener, rightListener, img);
    }

    public static void initTitleByImg(Activity activity, String title, OnClickListener leftOncClickListener, OnClickListener rightListener, int img) {
        initTitle(activity, title, null, null, leftOncClickListener, rightListener, img);
    }

    public static void initTextTitle(View activity, String title, String rightTxt, OnClickListener leftOncClickListener, OnClickListener rightListener) {
        // Passing a non-null left label makes mt_back be cast to TextView, so the layout used here
        // needs a text view under that id.
        initTitle(activity, title, "取消", rightTxt, leftOncClickListener, rightListener, 0);
    }
}
