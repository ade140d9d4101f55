// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator) LinePagerIndicator: a line at
// the bottom under the current title (as wide as the title, or its text in MODE_WRAP_CONTENT),
// moving with the pager.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_WRAP_CONTENT = 1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mode;
    private Integer[] colors;
    private LinearLayout titles;
    private int position;
    private float offset;

    public LinePagerIndicator(Context context) {
        super(context);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setColors(Integer... colors) {
        this.colors = colors;
    }

    private float[] span(View v) {
        float l = v.getLeft(), r = v.getRight();
        if (mode == MODE_WRAP_CONTENT && v instanceof TextView) {
            TextView t = (TextView) v;
            float w = t.getPaint().measureText(t.getText().toString());
            l = (l + r - w) / 2;
            r = l + w;
        }
        return new float[]{l, r};
    }

    @Override
    public void onPageScrolled(LinearLayout titles, int position, float positionOffset) {
        this.titles = titles;
        this.position = position;
        offset = positionOffset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        View cur = titles == null ? null : titles.getChildAt(position);
        if (cur == null) return;
        View next = titles.getChildAt(position + 1);
        float[] a = span(cur), b = next == null ? a : span(next);
        if (colors != null && colors.length > 0) paint.setColor(colors[position % colors.length]);
        int h = UIUtil.dip2px(getContext(), 3);
        canvas.drawRect(a[0] + (b[0] - a[0]) * offset, getHeight() - h, a[1] + (b[1] - a[1]) * offset, getHeight(), paint);
    }
}
