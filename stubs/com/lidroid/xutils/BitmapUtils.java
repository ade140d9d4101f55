// Stand-in for xUtils 2's BitmapUtils: loads images with Glide 4 into an ImageView, or into the
// background of any other view, with the configured loading and failure images.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

public class BitmapUtils {
    private final Context context;
    private int loadingImage;
    private int loadFailedImage;
    private DecodeFormat format = DecodeFormat.PREFER_ARGB_8888;

    public BitmapUtils(Context context) {
        this.context = context.getApplicationContext();
    }

    public void configDefaultLoadingImage(int resId) {
        loadingImage = resId;
    }

    public void configDefaultLoadFailedImage(int resId) {
        loadFailedImage = resId;
    }

    public void configDefaultBitmapConfig(Bitmap.Config config) {
        format = config == Bitmap.Config.RGB_565 ? DecodeFormat.PREFER_RGB_565 : DecodeFormat.PREFER_ARGB_8888;
    }

    public void display(View container, String uri) {
        RequestBuilder<Drawable> r = Glide.with(context).load(uri).format(format)
                .placeholder(loadingImage).error(loadFailedImage);
        if (container instanceof ImageView) {
            r.into((ImageView) container);
            return;
        }
        r.into(new CustomViewTarget<View, Drawable>(container) {
            @Override
            protected void onResourceLoading(Drawable placeholder) {
                getView().setBackground(placeholder);
            }

            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                getView().setBackground(resource);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                getView().setBackground(errorDrawable);
            }

            @Override
            protected void onResourceCleared(Drawable placeholder) {
                getView().setBackground(placeholder);
            }
        });
    }
}
