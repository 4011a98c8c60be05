// Stand-in for q.rorbin.badgeview.QBadgeView (BadgeView, served by no registry): a number badge drawn over the view it
// is bound to, placed by gravity and offset; a number of 0 or less hides it.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class QBadgeView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect bounds = new Rect(), badge = new Rect();
    private final RectF shape = new RectF();
    private int number, gravity = Gravity.END | Gravity.TOP, backgroundColor = Color.RED, textColor = Color.WHITE, strokeColor;
    private float textSize, offsetX, offsetY, strokeWidth;
    private boolean showShadow;

    public QBadgeView(Context context) {
        super(context);
        textSize = px(TypedValue.COMPLEX_UNIT_SP, 11);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    private float px(int unit, float value) {
        return TypedValue.applyDimension(unit, value, getResources().getDisplayMetrics());
    }

    /** Puts target and this badge in a frame that takes target's place in its parent. */
    public QBadgeView bindTarget(View target) {
        ViewGroup parent = (ViewGroup) target.getParent();
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        parent.removeView(target);
        FrameLayout frame = new FrameLayout(getContext());
        frame.addView(target, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        frame.addView(this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        parent.addView(frame, index, params);
        return this;
    }

    public void setBadgeNumber(int number) {
        this.number = number;
        invalidate();
    }

    public void setBadgeGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
    }

    public void setBadgeTextSize(float size, boolean isSpValue) {
        textSize = isSpValue ? px(TypedValue.COMPLEX_UNIT_SP, size) : size;
        invalidate();
    }

    /** Distances from the edges the gravity names, inwards. */
    public void setGravityOffset(float x, float y, boolean isDpValue) {
        offsetX = isDpValue ? px(TypedValue.COMPLEX_UNIT_DIP, x) : x;
        offsetY = isDpValue ? px(TypedValue.COMPLEX_UNIT_DIP, y) : y;
        invalidate();
    }

    public void setBadgeBackgroundColor(int color) {
        backgroundColor = color;
        invalidate();
    }

    public void setBadgeTextColor(int color) {
        textColor = color;
        invalidate();
    }

    public void stroke(int color, float width, boolean isDpValue) {
        strokeColor = color;
        strokeWidth = isDpValue ? px(TypedValue.COMPLEX_UNIT_DIP, width) : width;
        invalidate();
    }

    public void setShowShadow(boolean showShadow) {
        this.showShadow = showShadow;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Any number of 0 or less draws nothing here, while the library hides the badge only at 0
        // and draws a plain dot for negative numbers.
        if (number <= 0) return;
        // The full number is always drawn, whereas the library shows numbers above 99 as "99+"
        // unless exact mode is set.
        String text = String.valueOf(number);
        paint.setTextSize(textSize);
        Paint.FontMetrics fm = paint.getFontMetrics();
        float height = fm.descent - fm.ascent + textSize / 2, width = Math.max(height, paint.measureText(text) + textSize);
        bounds.set(0, 0, getWidth(), getHeight());
        Gravity.apply(gravity, (int) width, (int) height, bounds, (int) offsetX, (int) offsetY, badge, getLayoutDirection());
        shape.set(badge);
        float radius = height / 2;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(backgroundColor);
        if (showShadow) paint.setShadowLayer(radius / 4, 0, radius / 8, 0x66000000);
        canvas.drawRoundRect(shape, radius, radius, paint);
        paint.clearShadowLayer();
        if (strokeWidth > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(strokeColor);
            canvas.drawRoundRect(shape, radius, radius, paint);
            paint.setStyle(Paint.Style.FILL);
        }
        paint.setColor(textColor);
        canvas.drawText(text, shape.centerX(), shape.centerY() - (fm.ascent + fm.descent) / 2, paint);
    }
}
