// Stand-in for com.henley.shadowlayout.ShadowLayout (Henley ShadowLayout): a FrameLayout that draws
// a soft shadow around its content. The content is inset by the shadow radius on every side and
// sits on a white rounded card; the shadow is drawn with Paint.setShadowLayer.
package com.henley.shadowlayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {

    private final Paint cardPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF cardRect = new RectF();
    private final float cornerRadius;
    private float shadowRadius;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        // Shadow layers on shapes need software drawing on older devices.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        cardPaint.setColor(Color.WHITE);
        cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        setShadowRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()));
    }

    public void setShadowRadius(float shadowRadius) {
        this.shadowRadius = shadowRadius;
        cardPaint.setShadowLayer(shadowRadius, 0, shadowRadius / 4, Color.argb(0x55, 0, 0, 0));
        int inset = (int) Math.ceil(shadowRadius);
        setPadding(inset, inset, inset, inset);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        cardRect.set(shadowRadius, shadowRadius, getWidth() - shadowRadius, getHeight() - shadowRadius);
        canvas.drawRoundRect(cardRect, cornerRadius, cornerRadius, cardPaint);
        super.onDraw(canvas);
    }
}
