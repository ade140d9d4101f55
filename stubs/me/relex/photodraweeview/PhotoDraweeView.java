// Stand-in for PhotoDraweeView (me.relex.photodraweeview): a Fresco SimpleDraweeView that zooms
// (pinch, double tap) and pans its picture; a single tap goes to the OnViewTapListener.
package me.relex.photodraweeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.facebook.drawee.view.SimpleDraweeView;

public class PhotoDraweeView extends SimpleDraweeView {
    private static final float MAX_SCALE = 3f;
    private final Matrix matrix = new Matrix();
    private float scale = 1f;
    private int imageWidth, imageHeight;
    private OnViewTapListener tapListener;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PhotoDraweeView(Context context) {
        this(context, null);
    }

    public PhotoDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                zoom(scale * d.getScaleFactor(), d.getFocusX(), d.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (tapListener != null) tapListener.onViewTap(PhotoDraweeView.this, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                zoom(scale > 1f ? 1f : MAX_SCALE, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (scale <= 1f) return false;
                matrix.postTranslate(-dx, -dy);
                clamp();
                return true;
            }
        });
    }

    /** The size of the picture now shown (it bounds the panning); the zoom starts again from fitting it in. */
    public void update(int imageInfoWidth, int imageInfoHeight) {
        imageWidth = imageInfoWidth;
        imageHeight = imageInfoHeight;
        scale = 1f;
        matrix.reset();
        invalidate();
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        tapListener = listener;
    }

    private void zoom(float target, float fx, float fy) {
        target = Math.max(1f, Math.min(MAX_SCALE, target));
        matrix.postScale(target / scale, target / scale, fx, fy);
        scale = target;
        clamp();
    }

    private void clamp() {
        float w = getWidth(), h = getHeight();
        RectF r = new RectF(0, 0, w, h);
        if (imageWidth > 0 && imageHeight > 0) {
            float fit = Math.min(w / imageWidth, h / imageHeight);
            r.inset((w - imageWidth * fit) / 2, (h - imageHeight * fit) / 2);
        }
        matrix.mapRect(r);
        matrix.postTranslate(shift(r.left, r.right, w), shift(r.top, r.bottom, h));
        invalidate();
    }

    private static float shift(float start, float end, float size) {
        if (end - start <= size) return (size - start - end) / 2;
        return start > 0 ? -start : end < size ? size - end : 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(scale > 1f);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int save = canvas.save();
        canvas.concat(matrix);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
