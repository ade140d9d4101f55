package com.bribevan.qiaob.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bribevan.qiaob.adapter.DragAdapter;

/**
 * Channel grid whose items are reordered by long-pressing one and dropping it on another place.
 * The leading fixed channels (the first one, or the first two abroad where the local channel
 * comes first) can neither be moved nor be replaced. DragAdapter.exchange(from, to) moves the
 * item in the adapter's list.
 */
public class DragGrid extends OtherGridView {
    private boolean isChina = true;
    private int lastX, lastY, offsetX, offsetY;
    private int dragPosition = INVALID_POSITION;
    private View dragView;
    private Bitmap dragBitmap;
    private final Paint dragPaint = new Paint();

    public DragGrid(Context context) {
        this(context, null);
    }

    public DragGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragPaint.setAlpha(200);
        setOnItemLongClickListener((parent, view, position, id) -> startDrag(view, position));
    }

    public void setIsChina(boolean isChina) {
        this.isChina = isChina;
    }

    private int fixedCount() {
        return isChina ? 1 : 2;
    }

    private boolean startDrag(View view, int position) {
        if (position < fixedCount() || view.getWidth() == 0) return false;
        dragBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(dragBitmap));
        dragView = view;
        dragPosition = position;
        offsetX = lastX - view.getLeft();
        offsetY = lastY - view.getTop();
        view.setVisibility(INVISIBLE);
        invalidate();
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        lastX = (int) ev.getX();
        lastY = (int) ev.getY();
        if (dragBitmap == null) return super.dispatchTouchEvent(ev);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            drop();
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.dispatchTouchEvent(cancel);
            cancel.recycle();
        }
        invalidate();
        return true;
    }

    private void drop() {
        int target = pointToPosition(lastX, lastY);
        dragView.setVisibility(VISIBLE);
        dragBitmap = null;
        dragView = null;
        if (target != INVALID_POSITION && target >= fixedCount() && target != dragPosition) {
            ((DragAdapter) getAdapter()).exchange(dragPosition, target);
        }
        dragPosition = INVALID_POSITION;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (dragBitmap != null) canvas.drawBitmap(dragBitmap, lastX - offsetX, lastY - offsetY, dragPaint);
    }
}
