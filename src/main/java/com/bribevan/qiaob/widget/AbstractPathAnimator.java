package com.bribevan.qiaob.widget;

import android.content.res.TypedArray;
import android.graphics.Path;
import android.view.View;
import android.view.ViewGroup;

import com.bribevan.qiaob.R;

import java.util.Random;

/**
 * Sends a view up its parent along a random curve. Config holds the measures of the curve, read
 * from HeartLayout's attributes.
 */
public abstract class AbstractPathAnimator {
    private final Random random = new Random();
    protected final Config mConfig;

    public AbstractPathAnimator(Config config) {
        mConfig = config;
    }

    /**
     * A cubic curve from the start point (initX, initY above the parent's bottom) up by animLength
     * less up to animLengthRand (by default to the parent's top). The control points sit
     * 1/bezierFactor from either end, xPointFactor to opposite sides; both they and the end wander
     * up to xRand sideways.
     */
    protected Path createPath(View parent) {
        int length = mConfig.animLength > 0 ? mConfig.animLength : parent.getHeight() - mConfig.initY;
        length -= mConfig.animLengthRand > 0 ? random.nextInt(mConfig.animLengthRand) : 0;
        int side = random.nextBoolean() ? 1 : -1;
        float x = mConfig.initX;
        float y = parent.getHeight() - mConfig.initY;
        float step = (float) length / Math.max(2, mConfig.bezierFactor);
        Path path = new Path();
        path.moveTo(x, y);
        path.cubicTo(x + side * mConfig.xPointFactor + wander(), y - step,
                x - side * mConfig.xPointFactor + wander(), y - length + step,
                x + wander(), y - length);
        return path;
    }

    private int wander() {
        return mConfig.xRand > 0 ? random.nextInt(2 * mConfig.xRand) - mConfig.xRand : 0;
    }

    public abstract void start(View child, ViewGroup parent);

    public static class Config {
        public int initX;
        public int initY;
        public int xRand;
        public int animLength;
        public int animLengthRand;
        public int bezierFactor;
        public int xPointFactor;
        public int animDuration;
        public int heartWidth;
        public int heartHeight;

        /**
         * Reads the HeartLayout attributes; x, y and pointx are the defaults of heartInitX,
         * heartInitY and heartXPointFactor.
         */
        public static Config fromTypeArray(TypedArray typedArray, float x, float y, int pointx, int heartWidth, int heartHeight) {
            Config config = new Config();
            config.initX = (int) typedArray.getDimension(R.styleable.HeartLayout_heartInitX, x);
            config.initY = (int) typedArray.getDimension(R.styleable.HeartLayout_heartInitY, y);
            config.xRand = (int) typedArray.getDimension(R.styleable.HeartLayout_heartXRand, heartWidth);
            config.animLength = (int) typedArray.getDimension(R.styleable.HeartLayout_heartAnimLength, 0);
            config.animLengthRand = (int) typedArray.getDimension(R.styleable.HeartLayout_heartAnimLengthRand, 0);
            config.bezierFactor = typedArray.getInteger(R.styleable.HeartLayout_heartBezierFactor, 3);
            config.xPointFactor = (int) typedArray.getDimension(R.styleable.HeartLayout_heartXPointFactor, pointx);
            config.animDuration = typedArray.getInteger(R.styleable.HeartLayout_heartAnimDuration, 3000);
            config.heartWidth = heartWidth;
            config.heartHeight = heartHeight;
            return config;
        }
    }
}
