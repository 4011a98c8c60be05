/*
 * Draws five stars in a row and fills them gold from the left in proportion to a 0–100 value.
 * setSelectNum stores the value and redraws, and onDraw builds one star path for the first cell,
 * then repaints it in each cell, grey first and gold over a clipped part.
 */
package com.briterel.heshanghui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 五角星评分：setSelectNum 取 0-100，每颗星 20，按比例点亮（如 90 为四颗半）
 */
public class StarView extends View {
    private static final int STAR_COUNT = 5;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStar = new Path();
    private float mSelectNum;

    public StarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSelectNum(float selectNum) {
        mSelectNum = selectNum;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each star gets a square cell a fifth of the width wide but no taller than the view, and
        // a view with no size draws nothing.
        float cell = Math.min(getHeight(), getWidth() / (float) STAR_COUNT);
        if (cell <= 0) return;
        float r = cell / 2, inner = r * 0.4f;
        mStar.reset();
        // Ten points 36 degrees apart alternate between the outer radius and 0.4 of it, starting
        // straight up, so the path is a five-pointed star centred in the first cell.
        for (int i = 0; i < 10; i++) {
            double a = Math.PI / 5 * i - Math.PI / 2;
            float d = i % 2 == 0 ? r : inner;
            float x = r + (float) (d * Math.cos(a)), y = r + (float) (d * Math.sin(a));
            if (i == 0) mStar.moveTo(x, y);
            else mStar.lineTo(x, y);
        }
        mStar.close();
        float lit = mSelectNum / 100f * STAR_COUNT;
        for (int i = 0; i < STAR_COUNT; i++) {
            canvas.save();
            canvas.translate(i * cell, 0);
            mPaint.setColor(Color.parseColor("#DDDDDD"));
            canvas.drawPath(mStar, mPaint);
            // For 90, lit is 4.5, so stars 0–3 get part 1 and star 4 gets 0.5, gold up to half its
            // cell; stars past lit get zero or less and stay grey.
            float part = Math.min(1f, lit - i);
            if (part > 0) {
                canvas.clipRect(0, 0, cell * part, cell);
                mPaint.setColor(Color.parseColor("#FFB400"));
                canvas.drawPath(mStar, mPaint);
            }
            canvas.restore();
        }
    }
}
