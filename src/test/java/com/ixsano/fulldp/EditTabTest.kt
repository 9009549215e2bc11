package com.ixsano.fulldp

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.SwitchCompat
import com.ixsano.fulldp.activities.EditActivity
import com.ixsano.fulldp.cache.Cache
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class EditTabTest {
    private val image = writePng(File(RuntimeEnvironment.getApplication().cacheDir, "photo.png"))
    private val picked = Uri.fromFile(image)
    /**
     * The editor starts on the picked image's Uri, the same way the import flow starts it.
     */
    private val screen = Robolectric.buildActivity(EditActivity::class.java, Intent().setData(picked)).setup()
    private val editor get() = screen.get()
    private val photo get() = editor.binding.photoEditorView

    /**
     * Opens the edit tab so its switches exist before each test.
     */
    init {
        editor.findViewById<View>(R.id.btn_edit).performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun toggle(id: Int, expected: String) {
        editor.findViewById<SwitchCompat>(id).performClick()
        assertEquals(expected, ShadowToast.getTextOfLatestToast())
    }

    /**
     * points are x,y pairs. Pointer i gets id i and sits at pair i.
     */
    private fun touch(action: Int, vararg points: Float): MotionEvent {
        val count = points.size / 2
        val properties = Array(count) { MotionEvent.PointerProperties().apply { id = it } }
        val coords = Array(count) { MotionEvent.PointerCoords().apply { x = points[2 * it]; y = points[2 * it + 1] } }
        return MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0)
    }

    /** two fingers from (x0, y0) and (x1, y1) to (x2, y2) and (x3, y3) */
    private fun twoFingers(x0: Float, y0: Float, x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) {
        // This encodes pointer index 1 into the action for the second finger's down and up events.
        val second = 1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x0, y0))
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN or second, x0, y0, x1, y1))
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, x2, y2, x3, y3))
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP or second, x2, y2, x3, y3))
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, x2, y2))
    }

    /**
     * pinch doubles the finger span from 100 to 200, giving scale ×2. move shifts the midpoint by
     * 30,20. turn makes the horizontal finger line vertical, giving +90°.
     */
    private fun pinch() = twoFingers(100f, 100f, 200f, 100f, 50f, 100f, 250f, 100f)
    private fun move() = twoFingers(100f, 100f, 200f, 100f, 130f, 120f, 230f, 120f)
    private fun turn() = twoFingers(100f, 100f, 200f, 100f, 150f, 50f, 150f, 150f)

    @Test
    fun switchesTurnTwoFingerZoomMoveAndRotateOnAndOff() {
        for (id in listOf(R.id.s_zoom, R.id.s_move, R.id.s_rotate)) {
            assertFalse(editor.findViewById<SwitchCompat>(id).isChecked)
        }
        // All switches start off, so none of these gestures may change the photo.
        pinch()
        move()
        turn()
        assertEquals(1f, photo.scaleX)
        assertEquals(0f, photo.translationX)
        assertEquals(0f, photo.rotation)

        toggle(R.id.s_zoom, "Two fingers Zoom Enabled")
        pinch()
        assertEquals(2f, photo.scaleX, 0.01f)
        assertEquals(2f, photo.scaleY, 0.01f)
        toggle(R.id.s_zoom, "Two fingers Zoom Disabled")
        pinch()
        assertEquals(2f, photo.scaleX, 0.01f)

        toggle(R.id.s_move, "Two fingers Move Enabled")
        move()
        // The expected move is 60,40 rather than 30,20: finger points are mapped through the
        // photo's matrix, which now scales by 2.
        assertEquals(60f, photo.translationX, 0.5f)
        assertEquals(40f, photo.translationY, 0.5f)
        toggle(R.id.s_move, "Two fingers Move Disabled")
        move()
        assertEquals(60f, photo.translationX, 0.5f)

        // The rotate toasts begin with a space; the comparison is exact.
        toggle(R.id.s_rotate, " Two fingers Rotate Enabled")
        turn()
        assertEquals(90f, photo.rotation, 0.5f)
        toggle(R.id.s_rotate, " Two fingers Rotate Disabled")
        turn()
        assertEquals(90f, photo.rotation, 0.5f)

        assertEquals(editor.binding.editContainer, photo.parent)
        toggle(R.id.s_move, "Two fingers Move Enabled")
        // This drags the photo wholly outside editContainer, so the final ACTION_UP removes it
        // from its parent.
        twoFingers(100f, 100f, 200f, 100f, 2100f, 100f, 2200f, 100f)
        assertEquals(null, photo.parent)
    }

    @Test
    fun theEditTabShownAgainAfterTheEditorIsRecreatedStillTurnsZoomOn() {
        // After recreation, the switch in the new activity must still reach the photo's touch
        // listener.
        screen.recreate()
        ShadowLooper.idleMainLooper()
        toggle(R.id.s_zoom, "Two fingers Zoom Enabled")
        pinch()
        assertEquals(2f, photo.scaleX, 0.01f)
    }

    /**
     * This keeps the original request so that returnToEditor delivers the result against it.
     */
    private lateinit var request: Intent

    /** the crop screen that the editor asked for, opened on the given image */
    private fun cropScreen(source: Uri): Activity {
        request = editor.lastStartedForResult().intent
        // Reuses the editor's request but swaps in the source, so a missing file can be used to
        // make the crop fail.
        return Robolectric.buildActivity(CropImageActivity::class.java, Intent(request).setData(source)).setup().get()
    }

    private fun returnToEditor(crop: Activity) =
        shadowOf(editor).receiveResult(request, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)

    @Test
    fun cropReplacesThePhotoWithTheCroppedPartAndLeavesItOnCancelOrError() {
        editor.findViewById<View>(R.id.btn_crop).performClick()
        val request = shadowOf(editor).peekNextStartedActivityForResult()
        assertEquals(CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE, request.requestCode)
        assertEquals(picked, request.intent.data)

        val cancelled = cropScreen(picked)
        // Back cancels the crop; the editor must keep the original path.
        cancelled.onBackPressed()
        returnToEditor(cancelled)
        assertEquals(picked.toString(), editor.path)

        editor.findViewById<View>(R.id.btn_crop).performClick()
        val unreadable = cropScreen(Uri.fromFile(File(editor.cacheDir, "missing.png")))
        // An unreadable source makes the crop screen finish with the error code and an error
        // attached.
        assertEquals(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, shadowOf(unreadable).resultCode)
        assertNotNull(CropImage.getActivityResult(shadowOf(unreadable).resultIntent).error)
        returnToEditor(unreadable)
        assertEquals(picked.toString(), editor.path)

        editor.findViewById<View>(R.id.btn_crop).performClick()
        val crop = cropScreen(picked)
        // The OK button has no id here, so it is found by its position in the crop screen's
        // layout.
        val ok = (crop.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(1) as Button
        assertEquals("OK", ok.text)
        ok.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(crop).resultCode)
        returnToEditor(crop)
        val cropped = CropImage.getActivityResult(shadowOf(crop).resultIntent).uri!!
        assertEquals(cropped.toString(), editor.path)
        assertEquals(cropped.toString(), Cache.tweakedPath)
        assertNotEquals(picked.toString(), editor.path)
        val bitmap = File(cropped.path!!).inputStream().use { BitmapFactory.decodeStream(it) }
        // The saved crop must be smaller than 200×100.
        assertTrue(bitmap.width < 200 && bitmap.height < 100)
    }
}
