package com.bribevan.qiaob.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Water rising in the round like button. HeartLayout animates the three ratios (0..1): the water
 * level, the wave height against the view's height and the wave's shift by one wavelength.
 */
public class WaveView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path wave = new Path();
    private final Path circle = new Path();
    private float waveLevelRatio;
    private float waveAmplitudeRatio;
    private float waveTranslateRatio;

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0x66ffffff);
    }

    public void setWaveLevelRatio(float waveLevelRatio) {
        this.waveLevelRatio = waveLevelRatio;
        invalidate();
    }

    public void setWaveAmplitudeRatio(float waveAmplitudeRatio) {
        this.waveAmplitudeRatio = waveAmplitudeRatio;
        invalidate();
    }

    public void setWaveTranslateRatio(float waveTranslateRatio) {
        this.waveTranslateRatio = waveTranslateRatio;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        if (w == 0 || h == 0) {
            return;
        }
        float level = h * (1 - waveLevelRatio);
        float amplitude = h * waveAmplitudeRatio;
        wave.reset();
        wave.moveTo(0, h);
        for (int x = 0; x <= w; x += 2) {
            wave.lineTo(x, level + amplitude * (float) Math.sin(2 * Math.PI * ((float) x / w + waveTranslateRatio)));
        }
        wave.lineTo(w, h);
        wave.close();
        circle.reset();
        circle.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(circle);
        canvas.drawPath(wave, paint);
        canvas.restore();
    }
}
