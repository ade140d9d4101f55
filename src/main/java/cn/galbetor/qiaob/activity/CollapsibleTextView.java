/*
 * A text block that collapses to two lines with a toggle label under it. setText and each click
 * clear mFlag and request layout, and the next onLayout then checks the line count once. Short
 * text hides the toggle; longer text posts InnerRunnable, which flips between the two-line view
 * and the full text and swaps the label and arrow icon.
 */
package cn.galbetor.qiaob.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bribevan.qiaob.R;

/**
 * 自定义可以收起的TextView
 */
public class CollapsibleTextView extends LinearLayout implements View.OnClickListener {
	private static final int COLLAPSIBLE_STATE_NONE = 0; // 无需收起
	private static final int COLLAPSIBLE_STATE_SHRINKUP = 1; // 需要收起
	private static final int COLLAPSIBLE_STATE_SPREAD = 2; // 需要展开

	private static final int DEFAULT_MAX_LINE_COUNT = 2; // 默认最大显示行数

	private TextView mDesc; // 描述
	private TextView mDescOp; // 收起或者展开操作

	/**
	 * Holds the action the next InnerRunnable run performs: SPREAD collapses to two lines and
	 * moves to SHRINKUP, while SHRINKUP shows every line and moves back to SPREAD. setText resets
	 * it to SPREAD, so new long text starts collapsed.
	 */
	private int mState;
	private String mShrinkup = "向上收起";
	private String mSpread = "展开全部";

	/**
	 * Set once onLayout has checked the text, so later layout passes do not toggle again; setText
	 * and onClick clear it.
	 */
	private boolean mFlag = false;

	public CollapsibleTextView(Context context) {
		this(context, null);
	}

	public CollapsibleTextView(Context context, AttributeSet attrs) {
		super(context, attrs);

		View view = inflate(context, R.layout.galbetor_layout_collapsible_textview, this);
		view.setPadding(0, -1, 0, 0);
		mDesc = (TextView) view.findViewById(R.id.desc_tv);
		mDescOp = (TextView) view.findViewById(R.id.desc_op_tv);
		
		mDesc.setOnClickListener(this);
		mDescOp.setOnClickListener(this);
	}

	public final void setText(CharSequence charSequence) {
		mDesc.setText(charSequence, TextView.BufferType.NORMAL);
		mState = COLLAPSIBLE_STATE_SPREAD;
		mFlag = false;
		requestLayout();
	}

	@Override
	public void onClick(View v) {
		mFlag = false;
		requestLayout();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);

		if (!mFlag) {
			mFlag = true;

			/* 如果行数小于规定显示的行数 */
			if (mDesc.getLineCount() <= DEFAULT_MAX_LINE_COUNT) {
				mState = COLLAPSIBLE_STATE_NONE;

				/* 隐藏open按键 */
				mDescOp.setVisibility(View.GONE);
				mDesc.setMaxLines(DEFAULT_MAX_LINE_COUNT + 1);
			} else {
				// Posted so the maxLines and visibility changes run after this layout pass rather
				// than inside it.
				post(new InnerRunnable());
			}
		}
	}

	class InnerRunnable implements Runnable {

		@Override
		public void run() {
			if (mState == COLLAPSIBLE_STATE_SPREAD) {
				mDesc.setMaxLines(DEFAULT_MAX_LINE_COUNT);
				mDescOp.setVisibility(View.VISIBLE);
				mDescOp.setText(mSpread);
				Drawable drawable = getContext().getResources().getDrawable(R.drawable.galbetor_down);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				mDescOp.setCompoundDrawables(drawable, null, null, null); 
				
				mState = COLLAPSIBLE_STATE_SHRINKUP;
			} else if (mState == COLLAPSIBLE_STATE_SHRINKUP) {
				mDesc.setMaxLines(Integer.MAX_VALUE);
				mDescOp.setVisibility(View.VISIBLE);
				mDescOp.setText(mShrinkup);
				Drawable drawable = getContext().getResources().getDrawable(R.drawable.galbetor_up);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				mDescOp.setCompoundDrawables(drawable, null, null, null); 
				mState = COLLAPSIBLE_STATE_SPREAD;
			}
		}
	}
}
