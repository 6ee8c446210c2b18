// Stand-in for com.shizhefei.view.indicator.slidebar.ColorBar (shizhefei ViewPagerIndicator): a
// plain coloured bar under the selected tab, as wide as the tab unless setWidth is given.
package com.shizhefei.view.indicator.slidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

public class ColorBar {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int height;
    private int width;

    public ColorBar(Context context, int color, int height) {
        paint.setColor(color);
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getWidth(int tabWidth) {
        return width > 0 ? width : tabWidth;
    }

    public int getHeight() {
        return height;
    }

    public void draw(Canvas canvas, float left, float top, float right, float bottom) {
        canvas.drawRect(left, top, right, bottom, paint);
    }
}
