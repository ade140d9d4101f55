/*
 * Turns the inherited tab strip into a row of category buttons whose labels come from buttonTypes
 * rather than from the pager adapter. It rebuilds the tabs in the inherited tabsContainer whenever
 * the labels or the pager change. A tap on a tab only calls the click listener. The highlight
 * moves when the pager reports a page selection, and after each rebuild it resets to the first
 * tab.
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
 * 自定View ,学习汉语页面学习分类按钮
 * 传入buttonTypes
 **/

public class ButtonInChildLC extends CategoryTabStrip {
    private String[] buttonTypes;

    public void setmOnButtonClickListener(onButtonClickListener mOnButtonClickListener) {
        this.mOnButtonClickListener = mOnButtonClickListener;
    }

    private onButtonClickListener mOnButtonClickListener;

    public ButtonInChildLC(Context context) {
        this(context, null);
    }


    public ButtonInChildLC(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ButtonInChildLC(Context context, AttributeSet attrs, int defaultTabStyle) {
        super(context, attrs, defaultTabStyle);

    }



    /**
     * Rebuilds the tabs at once and highlights index 0.
     */
    public void setButtonTypes(String[] buttonTypes) {
        this.buttonTypes = buttonTypes;
        notifyDataSetChanged();
    }



    /**
     * Sets the offscreen page limit before the adapter check, so the limit is set even when
     * IllegalStateException is thrown. The page listener is registered before the tabs are built.
     */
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
        View tabView = LayoutInflater.from(getContext()).inflate(R.layout.item_button_in_child_learn_chinese,
                tabsContainer, false);
        String s = buttonTypes[position];
        TextView textView = (TextView) tabView.findViewById(R.id.category_text);
        textView.setText("  " + s + "  ");
        // A tap neither changes the highlight nor turns the pager; the listener is read at tap
        // time and must be set by then.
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
            View viewLine = tabsContainer.getChildAt(i).findViewById(R.id.view_sign_line);
            if (position != i) {
                textView.setSelected(false);
                textView.setTextSize(16);
                textView.setTypeface(null, Typeface.NORMAL);
                viewLine.setVisibility(View.INVISIBLE);
            } else {
                textView.setSelected(true);
                textView.setTextSize(16);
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
     * The position passed is the tab index, which is the same as the index in buttonTypes.
     */
    public interface onButtonClickListener {
        void onButtonClick(int position);
    }
}
