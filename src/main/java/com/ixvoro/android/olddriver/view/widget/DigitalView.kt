/*
 * Draws a keypad three columns wide and four rows high, and reports key taps through
 * touchListener. onDraw derives the cell size from the measured size each time, paints every cell
 * background with the pressed one highlighted, then draws digits 1 to 9, a blank cell, 0 and a
 * scaled bitmap key. onTouchEvent records the pressed cell on down, clears it on up or cancel,
 * redraws, and on an up inside the same cell maps it to a value for the listener. The touch math
 * depends on itemWidth and itemHeight from an earlier onDraw.
 */
package com.ixvoro.android.olddriver.view.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.baidu.idl.face.platform.utils.DensityUtils
import com.ixvoro.android.youhuodriver.R
import androidx.core.content.ContextCompat
import kotlin.math.max

/**
 * 自定义数字九视图
 */
class DigitalView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
        View(context, attrs) {

    /**
     * Receives 1 to 9 for the digit keys, 0 for the key labelled 0 and -1 for the bitmap key; the
     * blank cell sends nothing.
     */
    var touchListener: ((Int) -> Unit)? = null

    var itemHeight: Int = 0
    var itemWidth: Int = 0
    var column = 0
    var row = 0
    /**
     * Gap in pixels left on the left and top of each cell, where the view's own background shows
     * between key rectangles.
     */
    var lineWidth = 1
    /**
     * Cell index 0 to 11, counted row by row from the top-left, or -1 when no key is pressed.
     */
    var touchIndex = -1

    var linePaint: Paint? = Paint()
    var digitalPaint: Paint? = Paint()
    var touchPaint: Paint? = Paint()
    var noTouchPaint: Paint? = Paint()
    var bitmapPaint: Paint? = Paint()

    init {
        linePaint!!.color = ContextCompat.getColor(context, R.color.textBlack)

        digitalPaint!!.color = ContextCompat.getColor(context, R.color.textBlack)
        digitalPaint!!.textSize = DensityUtils.dip2px(context, 18f).toFloat()
        digitalPaint!!.textAlign = Paint.Align.CENTER
        digitalPaint!!.typeface = Typeface.DEFAULT_BOLD

        touchPaint!!.color = ContextCompat.getColor(context, R.color.grayColor1)
        noTouchPaint!!.color = ContextCompat.getColor(context, R.color.white)
    }

    /**
     * 绘制按键背景矩形
     */
    private fun drawKeyBackgrounds(canvas: Canvas) {
        val keyBgRect = Rect()
        for (i in 0..11) {
            //计算出每个按键背景矩形的上下左右4个边的距离
            keyBgRect.left = (i % 3) * itemWidth + lineWidth
            keyBgRect.top = i / 3 * itemHeight + lineWidth
            keyBgRect.right = keyBgRect.left + itemWidth - lineWidth
            keyBgRect.bottom = keyBgRect.top + itemHeight - lineWidth

            if (i == touchIndex) {
                canvas.drawRect(keyBgRect, touchPaint)
            } else {
                canvas.drawRect(keyBgRect, noTouchPaint)
            }
        }
    }

    /**
     * 绘制按键的数字或者图片
     */
    private fun drawKeyLabels(canvas: Canvas) {
        val keyBgRect = Rect()
        //计算出绘制数字的基线，用于使其垂直居中于按键矩形框
        val digitalFm = digitalPaint!!.fontMetrics
        //图片缩放
        val opts = BitmapFactory.Options()
        opts.inJustDecodeBounds = true
        BitmapFactory.decodeResource(this.resources, R.drawable.ic_delete_keyboard, opts)
        // Integer division, so a bitmap smaller than the view gives 0, which BitmapFactory treats
        // like 1 and decodes at full size; a bitmap twice the view's width gives 2 and halves it.
        val scale = max(opts.outWidth / this.measuredWidth, opts.outHeight / this.measuredHeight)
        for (i in 0..11) {
            //计算出每个按键背景矩形的上下左右4个边的距离
            keyBgRect.left = (i % 3) * itemWidth + lineWidth
            keyBgRect.top = i / 3 * itemHeight + lineWidth
            keyBgRect.right = keyBgRect.left + itemWidth - lineWidth
            keyBgRect.bottom = keyBgRect.top + itemHeight - lineWidth

            if (i == 11) {
                val bmp = loadKeyBitmap(scale)
                //设置图片显示的位置(把图片显示在正中间)
                val bmpWidth = bmp.width
                val bmpHeight = bmp.height
                val bmpRect = RectF()
                //矩形框的中心坐标
                val centrePoint = Point(keyBgRect.centerX(), keyBgRect.centerY())
                //用于生成matrix的参数
                val bmpCenterPoint = Point(bmpWidth / 2, bmpHeight / 2)
                val matrix = Matrix()
                // Moves the bitmap's top-left so its center lands on the key center; a 40x40
                // bitmap on a key centered at (250, 337) is drawn from (230, 317).
                matrix.postTranslate((centrePoint.x - bmpCenterPoint.x).toFloat(), (centrePoint.y - bmpCenterPoint.y).toFloat())

                bmpRect.left = (centrePoint.x - bmpWidth / 2).toFloat()
                bmpRect.top = (centrePoint.y - bmpHeight / 2).toFloat()
                bmpRect.right = (centrePoint.x + bmpWidth / 2).toFloat()
                bmpRect.bottom = (centrePoint.y + bmpHeight / 2).toFloat()
                //画图片
                canvas.drawBitmap(bmp, matrix, bitmapPaint)
            } else if (i != 9) {
                var digital = "" + (i + 1)
                if (i == 10) {
                    digital = "0"
                }
                //画数字
                //指定画数字的中心坐标。
                canvas.drawText(digital, keyBgRect.centerX().toFloat(), keyBgRect.centerY().toFloat() + ((digitalFm.bottom - digitalFm.top) / 2 - digitalFm.bottom), digitalPaint)
            }
        }
    }

    /**
     * 加载按键的图片
     */
    private fun loadKeyBitmap(scale: Int): Bitmap {
        val opts = BitmapFactory.Options()
        opts.inJustDecodeBounds = false
        opts.inSampleSize = scale
        return BitmapFactory.decodeResource(this.resources, R.drawable.ic_delete_keyboard, opts)
    }

    override fun onDraw(canvas: Canvas?) {
        if (canvas != null) {
            itemHeight = measuredHeight / 4
            itemWidth = measuredWidth / 3
            drawKeyBackgrounds(canvas)
            drawKeyLabels(canvas)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event != null) {
            if (event.action == MotionEvent.ACTION_DOWN) {
                column = (event.x / itemWidth).toInt()
                // Truncation picks the cell; with itemWidth 100, x = 250 gives column 2.
                row = (event.y / itemHeight).toInt()
                touchIndex = column + row * 3
            } else if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                touchIndex = -1
            }
        }
        invalidate()
        if (event != null && event.action == MotionEvent.ACTION_UP) {
            val tempColumn = (event.x / itemWidth).toInt()
            val tempRow = (event.y / itemHeight).toInt()
            // Only an up in the same cell as the down counts as a tap, so sliding off a key sends
            // nothing.
            if (tempColumn == column && tempRow == row) {
                // Cells 0 to 8 give 1 to 9, cell 9 gives 10 and is dropped below, cell 10 gives 11
                // and becomes 0, and cell 11 gives 12 and becomes -1.
                var index = column + row * 3 + 1
                if (index == 11) {
                    index = 0
                } else if (index == 12) {
                    index = -1
                }
                if (index != 10) {
                    touchListener?.invoke(index)
                }
            }
        }
        // Returning true for every event keeps this view receiving the rest of the gesture after
        // ACTION_DOWN.
        return true
    }
}
