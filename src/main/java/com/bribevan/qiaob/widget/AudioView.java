package com.bribevan.qiaob.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Level bars of the voice being recorded: the newest level (0..1) enters on the right and the
 * older ones move left.
 */
public class AudioView extends View {
    private final float[] levels = new float[24];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int newest;

    public AudioView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xff3f8ee8);
    }

    public void addLevel(float level) {
        newest = (newest + 1) % levels.length;
        levels[newest] = Math.max(0f, Math.min(1f, level));
        invalidate();
    }

    public void clear() {
        java.util.Arrays.fill(levels, 0f);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float slot = (float) getWidth() / levels.length;
        float middle = getHeight() / 2f;
        for (int i = 0; i < levels.length; i++) {
            float half = Math.max(2f, levels[(newest + 1 + i) % levels.length] * middle);
            canvas.drawRect(i * slot + slot / 4, middle - half, (i + 1) * slot - slot / 4, middle + half, paint);
        }
    }
}
