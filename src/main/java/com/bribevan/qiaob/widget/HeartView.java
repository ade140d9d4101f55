package com.bribevan.qiaob.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.widget.ImageView;

/**
 * One heart that HeartLayout sends up: a picture, a heart shape in a colour, or a coloured heart
 * picture inside a border picture.
 */
public class HeartView extends ImageView {

    public HeartView(Context context) {
        super(context);
    }

    public void setDrawable(int resId) {
        setImageResource(resId);
    }

    public void setColor(int color) {
        int size = (int) (32 * getResources().getDisplayMetrics().density);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        Path heart = new Path();
        heart.moveTo(size * 0.5f, size * 0.9f);
        heart.cubicTo(-size * 0.3f, size * 0.35f, size * 0.3f, -size * 0.15f, size * 0.5f, size * 0.25f);
        heart.cubicTo(size * 0.7f, -size * 0.15f, size * 1.3f, size * 0.35f, size * 0.5f, size * 0.9f);
        new Canvas(bitmap).drawPath(heart, paint);
        setImageBitmap(bitmap);
    }

    public void setColorAndDrawables(int color, int heartResId, int heartBorderResId) {
        Bitmap heart = BitmapFactory.decodeResource(getResources(), heartResId);
        Bitmap border = BitmapFactory.decodeResource(getResources(), heartBorderResId);
        Bitmap bitmap = Bitmap.createBitmap(border.getWidth(), border.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(border, 0, 0, null);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
        canvas.drawBitmap(heart, (border.getWidth() - heart.getWidth()) / 2f,
                (border.getHeight() - heart.getHeight()) / 2f, paint);
        setImageBitmap(bitmap);
    }
}
