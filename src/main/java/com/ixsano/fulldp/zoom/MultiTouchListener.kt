package com.ixsano.fulldp.zoom

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import kotlin.math.atan2
import kotlin.math.hypot

/**
 * Two fingers move, zoom and rotate the view, each only while it is enabled.
 * With deleteView, a view moved wholly out of its parent is removed from it.
 */
class MultiTouchListener(
    private val view: View,
    private var isScaleEnabled: Boolean,
    private val deleteView: Boolean,
    private var isRotateEnabled: Boolean,
) : View.OnTouchListener {

    /**
     * Moving stays off until setTranslateEnabled(true); scale and rotation come from the
     * constructor.
     */
    private var isTranslateEnabled = false

    /* the two fingers of the last event, in the parent's coordinates: x0, y0, x1, y1 */
    private var previous: FloatArray? = null

    fun setScaleEnabled(enabled: Boolean) {
        isScaleEnabled = enabled
    }

    fun setTranslateEnabled(enabled: Boolean) {
        isTranslateEnabled = enabled
    }

    fun setRotateEnabled(enabled: Boolean) {
        isRotateEnabled = enabled
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            // Only the first two pointers count. The first two-finger event only records their
            // positions; changes apply from the next event on.
            MotionEvent.ACTION_POINTER_DOWN, MotionEvent.ACTION_MOVE -> if (event.pointerCount >= 2) {
                val current = fingers(event)
                previous?.let { transform(it, current) }
                previous = current
            }
            // Lifting any finger forgets the old positions, so the next pair doesn't jump from
            // stale points.
            MotionEvent.ACTION_POINTER_UP -> previous = null
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                previous = null
                removeIfOutside()
            }
        }
        // The event is always consumed, so later events of the gesture keep arriving here.
        return true
    }

    private fun fingers(event: MotionEvent): FloatArray {
        val points = floatArrayOf(event.getX(0), event.getY(0), event.getX(1), event.getY(1))
        // This maps the points through the view's matrix into parent coordinates, so moving the
        // view doesn't shift the stored points.
        view.matrix.mapPoints(points)
        return points
    }

    private fun transform(from: FloatArray, to: FloatArray) {
        if (isTranslateEnabled) {
            // The view moves by the shift of the midpoint. For example, (100,100),(200,100) to
            // (130,120),(230,120) moves it by +30,+20.
            view.translationX += (to[0] + to[2] - from[0] - from[2]) / 2
            view.translationY += (to[1] + to[3] - from[1] - from[3]) / 2
        }
        if (isScaleEnabled) {
            val span = hypot(from[2] - from[0], from[3] - from[1])
            // A zero span is skipped to avoid dividing by zero. A span going from 100 to 200 gives
            // a factor of 2.
            if (span > 0) {
                val factor = hypot(to[2] - to[0], to[3] - to[1]) / span
                view.scaleX *= factor
                view.scaleY *= factor
            }
        }
        if (isRotateEnabled) {
            // This is the turn of the line between the fingers. A horizontal line becoming
            // vertical gives +90°.
            val angle = atan2(to[3] - to[1], to[2] - to[0]) - atan2(from[3] - from[1], from[2] - from[0])
            view.rotation += Math.toDegrees(angle.toDouble()).toFloat()
        }
    }

    private fun removeIfOutside() {
        val parent = view.parent as? ViewGroup ?: return
        val bounds = Rect()
        view.getHitRect(bounds)
        // The hit rect is in parent coordinates. intersect is false only when there is no overlap
        // with the parent's area.
        if (deleteView && !bounds.intersect(0, 0, parent.width, parent.height)) parent.removeView(view)
    }
}
