package com.bribevan.qiaob.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.utils.Utils;

/**
 * Scrolling row of tabs bound to a ViewPager: one tab per page titled by the adapter, a tap opens
 * the page, the selected tab is coloured and underlined and kept in the middle of the row.
 * Subclasses may build their own tabs through addTab and setPosition.
 */
public class CategoryTabStrip extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    protected LinearLayout tabsContainer;
    protected int tabCount;
    protected ViewPager pager;
    protected LinearLayout.LayoutParams defaultTabLayoutParams;
    private int currentPosition;
    private float currentPositionOffset;
    private boolean ownTabs;
    private boolean isChina = true;
    private final Paint indicatorPaint = new Paint();
    private final int indicatorHeight, selectedColor, normalColor;

    public CategoryTabStrip(Context context) {
        this(context, null);
    }

    public CategoryTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CategoryTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        defaultTabLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        indicatorHeight = Utils.dip2px(context, 2);
        selectedColor = getResources().getColor(R.color.text_foucs_color);
        normalColor = getResources().getColor(R.color.text_color);
        indicatorPaint.setColor(selectedColor);
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        if (pager.getAdapter() == null) throw new IllegalStateException("ViewPager does not have adapter instance.");
        pager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    /** isChina false: the first page is the local channel of the chosen country, shown in bold. */
    public void setViewPager(ViewPager pager, boolean isChina) {
        this.isChina = isChina;
        setViewPager(pager);
    }

    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        tabCount = pager.getAdapter().getCount();
        for (int i = 0; i < tabCount; i++) {
            CharSequence title = pager.getAdapter().getPageTitle(i);
            addTab(i, title == null ? "" : title.toString());
        }
        currentPosition = pager.getCurrentItem();
        setPosition(currentPosition);
    }

    public void addTab(final int position, String title) {
        ownTabs = true;
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setTextSize(16);
        int padding = Utils.dip2px(getContext(), 12);
        tab.setPadding(padding, 0, padding, 0);
        if (!isChina && position == 0) tab.setTypeface(Typeface.DEFAULT_BOLD);
        tab.setOnClickListener(v -> pager.setCurrentItem(position));
        tabsContainer.addView(tab, position, defaultTabLayoutParams);
    }

    public void setPosition(int position) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View tab = tabsContainer.getChildAt(i);
            tab.setSelected(i == position);
            if (tab instanceof TextView) ((TextView) tab).setTextColor(i == position ? selectedColor : normalColor);
        }
    }

    private void scrollToChild(int position, float offset) {
        View tab = tabsContainer.getChildAt(position);
        if (tab == null) return;
        scrollTo(tab.getLeft() + (int) (offset * tab.getWidth()) - (getWidth() - tab.getWidth()) / 2, 0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentPosition = position;
        currentPositionOffset = positionOffset;
        scrollToChild(position, positionOffset);
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        setPosition(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE && pager != null) scrollToChild(pager.getCurrentItem(), 0);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = tabsContainer.getChildAt(currentPosition);
        if (!ownTabs || tab == null) return;
        float left = tab.getLeft(), right = tab.getRight();
        View next = tabsContainer.getChildAt(currentPosition + 1);
        if (next != null && currentPositionOffset > 0) {
            left += (next.getLeft() - left) * currentPositionOffset;
            right += (next.getRight() - right) * currentPositionOffset;
        }
        canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
    }
}
