package com.bribevan.qiaob.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.PathMeasure;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

/**
 * Moves the child along the path while it grows in over the first tenth and fades out over the
 * last third, then takes it out of the parent.
 */
public class PathAnimator extends AbstractPathAnimator {

    public PathAnimator(Config config) {
        super(config);
    }

    @Override
    public void start(final View child, final ViewGroup parent) {
        parent.addView(child, new ViewGroup.LayoutParams(
                mConfig.heartWidth > 0 ? mConfig.heartWidth : ViewGroup.LayoutParams.WRAP_CONTENT,
                mConfig.heartHeight > 0 ? mConfig.heartHeight : ViewGroup.LayoutParams.WRAP_CONTENT));
        final PathMeasure measure = new PathMeasure(createPath(parent), false);
        final float[] pos = new float[2];
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(mConfig.animDuration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            float f = (float) animation.getAnimatedValue();
            measure.getPosTan(measure.getLength() * f, pos, null);
            child.setX(pos[0] - child.getWidth() / 2f);
            child.setY(pos[1] - child.getHeight());
            float scale = Math.min(1f, 0.4f + 6 * f);
            child.setScaleX(scale);
            child.setScaleY(scale);
            child.setAlpha(f < 2 / 3f ? 1f : 3 * (1 - f));
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                parent.post(() -> parent.removeView(child));
            }
        });
        animator.start();
    }
}
