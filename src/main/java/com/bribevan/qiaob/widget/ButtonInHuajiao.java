/*
 * Tab strip for the association page, built from a String array on top of the inherited strip like
 * the learning-category buttons. It inflates its own item layout, and all labels are white: the
 * selected label is bold at size 20, the others normal at size 18, with a status image shown only
 * under the selected tab. Labels do not appear until setViewPager or notifyDataSetChanged runs
 * after setButtonTypes. Taps go to a listener of the ButtonInChildLC.onButtonClickListener type.
 */
package com.bribevan.qiaob.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bribevan.qiaob.R;

/**
 * 协会页面顶部按钮
 **/

public class ButtonInHuajiao extends CategoryTabStrip {
    private String[] buttonTypes;
    private ButtonInChildLC.onButtonClickListener mOnButtonClickListener;
    /**
     * The colour is resolved once in the constructor and then applied to every label on each
     * setPosition.
     */
    private int white;

    /**
     * Accepts ButtonInChildLC's listener type; the onButtonClickListener declared in this class is
     * a separate type that this setter does not take.
     */
    public void setmOnButtonClickListener(ButtonInChildLC.onButtonClickListener mOnButtonClickListener) {
        this.mOnButtonClickListener = mOnButtonClickListener;
    }

    public ButtonInHuajiao(Context context) {
        this(context, null);
    }


    public ButtonInHuajiao(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ButtonInHuajiao(Context context, AttributeSet attrs, int defaultTabStyle) {
        super(context, attrs, defaultTabStyle);
        white = context.getResources().getColor(R.color.white);
    }



    /**
     * Only stores the labels; no tabs are built until notifyDataSetChanged or setViewPager is
     * called.
     */
    public void setButtonTypes(String[] buttonTypes) {
        this.buttonTypes = buttonTypes;
    }



    @Override
    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.setOffscreenPageLimit(2);
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        pager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        if (buttonTypes != null) {
            tabCount = buttonTypes.length;
            for (int i = 0; i < tabCount; ++i) {
                addTab(i, buttonTypes[i]);
            }
            setPosition(0);

        }
    }

    @Override
    public void addTab(final int position, String title) {
        View tabView = LayoutInflater.from(getContext()).inflate(R.layout.item_button_in_hj,
                tabsContainer, false);
        String s = buttonTypes[position];
        TextView textView = (TextView) tabView.findViewById(R.id.category_text);
        textView.setText("  " + s + "  ");
        tabView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnButtonClickListener.onButtonClick(position);
            }
        });
        tabsContainer.addView(tabView, position, defaultTabLayoutParams);
    }

    @Override
    public void setPosition(int position) {
        int childCount = tabsContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            TextView textView = (TextView) tabsContainer.getChildAt(i).findViewById(R.id.category_text);
            textView.setTextColor(white);
            View viewLine = tabsContainer.getChildAt(i).findViewById(R.id.iv_button_status);
            if (position != i) {
                textView.setTextSize(18);
                textView.setTypeface(null, Typeface.NORMAL);
                viewLine.setVisibility(View.INVISIBLE);
            } else {
                textView.setTextSize(20);
                textView.setTypeface(null, Typeface.BOLD);
                viewLine.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        setPosition(position);
    }


    /**
     * Not the type that setmOnButtonClickListener accepts.
     */
    public interface onButtonClickListener {
        void onButtonClick(int position);
    }
}
