/*
 * Draws a half ring along the top of a circle: a background arc over the whole half, then an arc
 * whose sweep grows with the progress.
 */
package com.briterel.heshanghui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 进度 0-100
 */
public class SemiCircleProgress extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private int mProgress;

    public SemiCircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public int getProgress() {
        return mProgress;
    }

    public void setProgress(int progress) {
        mProgress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = getWidth() / 16f;
        // For example, 320 × 200 gives stroke 20 and r = min(160, 200) − 20 = 140, centred at
        // (160, 160), so the half ring fits the width.
        float r = Math.min(getWidth() / 2f, getHeight()) - stroke;
        if (r <= 0) return;
        float cx = getWidth() / 2f, cy = r + stroke;
        mOval.set(cx - r, cy - r, cx + r, cy + r);
        mPaint.setStrokeWidth(stroke);
        mPaint.setColor(Color.parseColor("#E0E0E0"));
        // Angle 180 is the left side; a positive sweep runs clockwise over the top to the right.
        canvas.drawArc(mOval, 180, 180, false, mPaint);
        mPaint.setColor(Color.parseColor("#2D8CF0"));
        // Progress 50 sweeps 90 degrees, ending at the top.
        canvas.drawArc(mOval, 180, 180 * mProgress / 100f, false, mPaint);
    }
}
