package com.bribevan.qiaob.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.utils.Utils;

/**
 * Tab buttons above a ViewPager, one per channel name: a tap opens the page, the selected button
 * takes the chosen size and colour and an underline that follows the swipe. The buttons share the
 * full width (default) or keep their own width and scroll; a divider line may run along the bottom.
 */
public class ViewPagerScrollButton extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    private final LinearLayout container;
    private String[] channelNames = new String[0];
    private ViewPager viewPager;
    private int normalSize = 16, selectedSize = 16, normalColor, selectedColor;
    private boolean needBottomDivider, fullScreen = true;
    private int current;
    private float offset;
    private final Paint indicatorPaint = new Paint(), dividerPaint = new Paint();
    private final int indicatorHeight;

    public ViewPagerScrollButton(Context context) {
        this(context, null);
    }

    public ViewPagerScrollButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        container = new LinearLayout(context);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, Utils.dip2px(context, 44)));
        indicatorHeight = Utils.dip2px(context, 2);
        normalColor = getResources().getColor(R.color.text_unfoucs_color);
        selectedColor = getResources().getColor(R.color.text_foucs_color);
        dividerPaint.setColor(getResources().getColor(R.color.list_devider_color));
    }

    /** Text sizes in sp and colour resources of the unselected and the selected button. */
    public void setInitState(int normalSize, int selectedSize, int normalColorRes, int selectedColorRes) {
        this.normalSize = normalSize;
        this.selectedSize = selectedSize;
        normalColor = getResources().getColor(normalColorRes);
        selectedColor = getResources().getColor(selectedColorRes);
        select(current);
    }

    public void setChannelname(String[] channelNames) {
        this.channelNames = channelNames;
        build();
    }

    public void setNeedBottomDivider(boolean needBottomDivider) {
        this.needBottomDivider = needBottomDivider;
        invalidate();
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        build();
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        select(viewPager.getCurrentItem());
    }

    private void build() {
        container.removeAllViews();
        int padding = Utils.dip2px(getContext(), 12);
        for (int i = 0; i < channelNames.length; i++) {
            TextView button = new TextView(getContext());
            button.setText(channelNames[i]);
            button.setGravity(Gravity.CENTER);
            button.setSingleLine();
            button.setPadding(padding, 0, padding, 0);
            final int position = i;
            button.setOnClickListener(v -> {
                if (viewPager != null) viewPager.setCurrentItem(position);
            });
            container.addView(button, fullScreen ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        select(current);
    }

    private void select(int position) {
        current = position;
        for (int i = 0; i < container.getChildCount(); i++) {
            TextView button = (TextView) container.getChildAt(i);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, i == position ? selectedSize : normalSize);
            button.setTextColor(i == position ? selectedColor : normalColor);
        }
        indicatorPaint.setColor(selectedColor);
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        current = position;
        offset = positionOffset;
        View button = container.getChildAt(position);
        if (button != null) {
            scrollTo(button.getLeft() + (int) (positionOffset * button.getWidth()) - (getWidth() - button.getWidth()) / 2, 0);
        }
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        offset = 0;
        select(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int bottom = container.getBottom();
        if (needBottomDivider) canvas.drawRect(getScrollX(), bottom - 1, getScrollX() + getWidth(), bottom, dividerPaint);
        View button = container.getChildAt(current);
        if (button == null) return;
        float left = button.getLeft(), right = button.getRight();
        View next = container.getChildAt(current + 1);
        if (next != null && offset > 0) {
            left += (next.getLeft() - left) * offset;
            right += (next.getRight() - right) * offset;
        }
        canvas.drawRect(left, bottom - indicatorHeight, right, bottom, indicatorPaint);
    }
}
