/*
 * Draws a usage bar: a shadowed background rectangle over the padded area and an inner rectangle
 * whose width is used divided by max, times the view width. Setting used redraws the view. On
 * attach, an ObjectAnimator moves used from 0 to its current value over 800 ms through that
 * setter. Detaching cancels the animator and resets used and max.
 */
package com.briterel.heshanghui.view

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.support.v7.widget.AppCompatTextView
import android.util.AttributeSet
import com.dream.liuliangdaren.R

class UsedView(context: Context, attributes: AttributeSet) : AppCompatTextView(context, attributes) {
    private val TAG: String = "UsedView"
    var usedWidth: Float = 0f
    var maxUsed: Float = 0f
    /**
     * Total that used is divided by when drawing.
     */
    var max: Float = 0f
    //设置需要消费得值，每设置一次调用View的onDraw方法
    var used: Float = 0f
        set(value) {
            field = value
            invalidate()
        }
    //总额度画笔得颜色
    var maxColor: Int = resources.getColor(R.color.colorWhite)
        set(value) {
            field = value
            maxPaint.color = value
        }
    //消耗额度画笔的颜色
    var usedColor: Int = resources.getColor(R.color.usedcolor)
        set(value) {
            field = value
            usedPaint.color = value
        }
    //总额度初始化画笔
    var maxPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    //消耗额度初始化画笔
    var usedPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    var animator: ObjectAnimator? = null

    //初始化设置画笔颜色，
    init {
        maxPaint.color = maxColor
        usedPaint.color = usedColor
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Animates only when used was set before attach; the animator reaches the setter by the
        // name "used", so that property must keep its name and stay public.
        if (used != 0.0f) {
            animator = ObjectAnimator.ofFloat(this@UsedView, "used", 0f, used)
            animator?.duration = 800
            animator?.start()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (animator != null) {
            animator?.cancel()
            animator = null
            // Reset so a later attach starts from zero unless used is set again.
            used = 0f
            max = 0f
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        maxUsed = used / max * measuredWidth
        //绘制背景
        maxPaint.setShadowLayer(2f, 0f, 0f, resources.getColor(R.color.maxolorlay))
        canvas.drawRect((0 + paddingLeft).toFloat(),
                (0 + paddingTop).toFloat(),
                (width - paddingRight).toFloat(),
                (height - paddingBottom).toFloat(), maxPaint)

        usedPaint.setShadowLayer(2f, 0f, 0f, resources.getColor(R.color.usedcolorlay))
        // Example: used 30, max 120 and width 400 give a 100 px bar.
        usedWidth = used / max * width
        // Nothing is drawn at zero. At full width the right edge is width minus right padding plus
        // left padding; otherwise it is usedWidth plus left padding plus 10.
        if (usedWidth == 0.0f) {

        } else if (usedWidth == width.toFloat()) {
            canvas.drawRect(10f + paddingLeft,
                    10f + paddingTop,
                    usedWidth - paddingRight - 10f + paddingLeft + 10f,
                    height - paddingBottom - 10f,
                    usedPaint)
        } else {
            canvas.drawRect(10f + paddingLeft,
                    10f + paddingTop,
                    usedWidth + paddingLeft + 10f,
                    height - paddingBottom - 10f,
                    usedPaint)

        }
    }

}
