// Stand-in for q.rorbin.badgeview.QBadgeView (qstumn BadgeView): a red count badge on the top-right
// corner of a target view. bindTarget puts the target and the badge together in a FrameLayout that
// takes the target's place (index and layout params) in its parent. A number of 0 hides the badge;
// above 99 it shows "99+".
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Draws the count as a rounded red pill at the top-right of its own bounds, with the text centred
 * on it; unlike the library's QBadgeView, there is no dragging, gravity or offset setting, and the
 * badge is always drawn in that corner.
 */
public class QBadgeView extends View implements Badge {

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF badgeRect = new RectF();
    private float padding;
    private int badgeNumber;
    private View targetView;

    public QBadgeView(Context context) {
        super(context);
        backgroundPaint.setColor(Color.rgb(0xE8, 0x41, 0x3C));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
        padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
    }

    public Badge bindTarget(View target) {
        targetView = target;
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            parent.removeView(target);
            FrameLayout container = new FrameLayout(getContext());
            container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            container.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            parent.addView(container, index, params);
        }
        return this;
    }

    @Override
    public View getTargetView() {
        return targetView;
    }

    @Override
    public Badge setBadgeNumber(int badgeNum) {
        badgeNumber = badgeNum;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isSpValue) {
        textPaint.setTextSize(isSpValue ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()) : size);
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgePadding(float padding, boolean isDpValue) {
        this.padding = isDpValue ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, padding, getResources().getDisplayMetrics()) : padding;
        invalidate();
        return this;
    }

    /** Takes no room of its own: it fills the container only when the container's size is fixed. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(0, widthMeasureSpec), resolveSize(0, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (badgeNumber == 0) return;
        // A negative number is drawn here as its digits with the minus sign, whereas the library's
        // QBadgeView shows a plain dot for it.
        String text = badgeNumber > 99 ? "99+" : String.valueOf(badgeNumber);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        float height = textHeight + padding * 2;
        float width = Math.max(height, textPaint.measureText(text) + height / 2 + padding * 2);
        badgeRect.set(getWidth() - width, 0, getWidth(), height);
        canvas.drawRoundRect(badgeRect, height / 2, height / 2, backgroundPaint);
        float baseline = badgeRect.centerY() - (fm.ascent + fm.descent) / 2;
        canvas.drawText(text, badgeRect.centerX(), baseline, textPaint);
    }
}
