/*
 * Part of the small replacement for com.theartofdev.edmodo.cropper: the crop screen. It shows the image
 * with a crop window that one finger moves, and its button writes the part inside the window to a PNG in
 * the app's cache and returns that file's Uri. An image that can't be read returns the error code.
 */
package com.theartofdev.edmodo.cropper

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import java.io.File
import kotlin.math.max
import kotlin.math.min

class CropImageActivity : Activity() {
    private lateinit var bitmap: Bitmap

    /** the crop window, in the image's pixels */
    private lateinit var crop: RectF

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            bitmap = contentResolver.openInputStream(intent.data!!)!!.use { BitmapFactory.decodeStream(it) }
                ?: throw IllegalArgumentException("Not an image: ${intent.data}")
        } catch (e: Exception) {
            setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, Intent().putExtra(CropImage.EXTRA_ERROR, e))
            finish()
            return
        }
        crop = RectF(bitmap.width * 0.1f, bitmap.height * 0.1f, bitmap.width * 0.9f, bitmap.height * 0.9f)

        val button = Button(this)
        button.text = intent.getCharSequenceExtra(CropImage.EXTRA_BUTTON_TITLE) ?: "Crop"
        button.setOnClickListener { saveCropped() }
        val layout = LinearLayout(this)
        layout.orientation = LinearLayout.VERTICAL
        layout.addView(CropView(), LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        layout.addView(button)
        setContentView(layout)
    }

    private fun saveCropped() {
        val cropped = Bitmap.createBitmap(
            bitmap, crop.left.toInt(), crop.top.toInt(), crop.width().toInt(), crop.height().toInt()
        )
        val file = File.createTempFile("cropped", ".png", cacheDir)
        file.outputStream().use { cropped.compress(Bitmap.CompressFormat.PNG, 100, it) }
        setResult(RESULT_OK, Intent().setData(Uri.fromFile(file)))
        finish()
    }

    private inner class CropView : View(this@CropImageActivity) {
        private val fit = Matrix()
        private val paint = Paint()
        private var last: PointF? = null

        override fun onDraw(canvas: Canvas) {
            val w = width.toFloat()
            val h = height.toFloat()
            fit.setRectToRect(
                RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat()), RectF(0f, 0f, w, h),
                Matrix.ScaleToFit.CENTER
            )
            canvas.drawBitmap(bitmap, fit, null)
            val window = RectF(crop)
            fit.mapRect(window)
            paint.color = intent.getIntExtra(CropImage.EXTRA_BACKGROUND_COLOR, 0x80000000.toInt())
            canvas.drawRect(0f, 0f, w, window.top, paint)
            canvas.drawRect(0f, window.bottom, w, h, paint)
            canvas.drawRect(0f, window.top, window.left, window.bottom, paint)
            canvas.drawRect(window.right, window.top, w, window.bottom, paint)
        }

        /**
         * A drag moves the window by the finger's travel converted to image pixels, then pushes it
         * back inside the bitmap. Its size always stays at the initial 80 percent, unlike the
         * library, where dragging the window's edges and corners resizes it.
         */
        override fun onTouchEvent(event: MotionEvent): Boolean {
            val scale = fit.mapRadius(1f)
            last?.let {
                if (event.action == MotionEvent.ACTION_MOVE && scale > 0) {
                    crop.offset((event.x - it.x) / scale, (event.y - it.y) / scale)
                    crop.offset(
                        -min(0f, crop.left) - max(0f, crop.right - bitmap.width),
                        -min(0f, crop.top) - max(0f, crop.bottom - bitmap.height)
                    )
                    invalidate()
                }
            }
            last = if (event.action == MotionEvent.ACTION_UP) null else PointF(event.x, event.y)
            return true
        }
    }
}
