/*
 * Small replacement for com.flask.colorpicker (not served here), written from its callers: a colour wheel
 * with the hue around it and the saturation growing outwards; a touch selects a colour.
 */
package com.flask.colorpicker

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ComposeShader
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.RadialGradient
import android.graphics.Shader
import android.graphics.SweepGradient
import android.view.MotionEvent
import android.view.View
import kotlin.math.atan2
import kotlin.math.hypot
import kotlin.math.min
import kotlin.math.roundToInt

class ColorPickerView(context: Context) : View(context) {

    enum class WHEEL_TYPE { FLOWER, CIRCLE }

    var selectedColor = Color.WHITE
        set(color) {
            field = color
            invalidate()
        }

    /** how many steps of saturation the wheel offers, from white to the full hue */
    var density = 10
    var onColorSelectedListener: OnColorSelectedListener? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        minimumHeight = (240 * resources.displayMetrics.density).toInt()
    }

    override fun onDraw(canvas: Canvas) {
        val cx = width / 2f
        val cy = height / 2f
        val radius = min(cx, cy)
        val hues = IntArray(7) { Color.HSVToColor(floatArrayOf(it * 60f, 1f, 1f)) }
        paint.shader = ComposeShader(
            SweepGradient(cx, cy, hues, null),
            RadialGradient(cx, cy, radius, Color.WHITE, Color.TRANSPARENT, Shader.TileMode.CLAMP),
            PorterDuff.Mode.SRC_OVER
        )
        canvas.drawCircle(cx, cy, radius, paint)
        paint.shader = null
        paint.color = selectedColor
        canvas.drawCircle(radius / 5, radius / 5, radius / 5, paint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val dx = event.x - width / 2f
        val dy = event.y - height / 2f
        val steps = (density - 1).coerceAtLeast(1)
        val hue = (Math.toDegrees(atan2(dy, dx).toDouble()).toFloat() + 360f) % 360f
        // Density here only rounds the picked saturation to density minus one steps, and the
        // painted wheel stays a smooth gradient; in the library, density sets how many rings of
        // colour dots the wheel is drawn with.
        val saturation = (min(1f, hypot(dx, dy) / min(width, height) * 2) * steps).roundToInt() / steps.toFloat()
        selectedColor = Color.HSVToColor(floatArrayOf(hue, saturation, 1f))
        onColorSelectedListener?.onColorSelected(selectedColor)
        return true
    }
}
