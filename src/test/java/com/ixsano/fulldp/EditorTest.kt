package com.ixsano.fulldp

import android.content.DialogInterface
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.ixsano.fulldp.activities.EditActivity
import com.ixsano.fulldp.activities.SavedActivity
import com.ixsano.fulldp.cache.Cache
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class EditorTest {
    private val image = writePng(File(RuntimeEnvironment.getApplication().cacheDir, "photo.png"))

    /** the editor, started as the import flow starts it */
    private val editor = Robolectric.buildActivity(
        EditActivity::class.java, Intent().setData(Uri.fromFile(image))
    ).setup().get()

    private fun tab(id: Int) {
        editor.findViewById<View>(id).performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun clickOk() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
    }

    /**
     * This fixes a 360dp-wide xxhdpi screen, so widthPixels is 360 × 3 = 1080.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun photoSitsInASquareOverItsBlurredCopyWhoseRadiusFollowsTheBlurTab() {
        val width = editor.resources.displayMetrics.widthPixels
        // The photo and its blurred copy load asynchronously; checks wait until both are drawn.
        waitUntil { editor.binding.photoEditorView.drawable != null && editor.binding.ivBackground.drawable != null }
        // The edit container is a square whose side is the screen width.
        assertEquals(width, editor.binding.editContainer.layoutParams.width)
        assertEquals(width, editor.binding.editContainer.layoutParams.height)

        for (id in listOf(R.id.btn_color, R.id.btn_edit, R.id.btn_effect, R.id.btn_corners, R.id.btn_blur)) {
            tab(id)
            // Each tab must put its options on screen.
            assertTrue(editor.findViewById<ViewGroup>(R.id.options_container).getChildAt(0).getGlobalVisibleRect(Rect()))
        }
        val seekBar = editor.findViewById<SeekBar>(R.id.seek_bar)
        assertTrue(seekBar.getGlobalVisibleRect(Rect()))
        // The blur tab opens at DEFAULT_BLUR.
        assertEquals(EditActivity.DEFAULT_BLUR, seekBar.progress)
        seekBar.progress = 12
        waitUntil { editor.currentBlur == 12 }
        // Progress 0 is applied as a blur of 1.
        seekBar.progress = 0
        waitUntil { editor.currentBlur == 1 }
        waitUntil { editor.binding.ivBackground.drawable != null }
        // Only the current tab's button is activated.
        assertTrue(editor.binding.btnBlur.isActivated)
        assertFalse(editor.binding.btnColor.isActivated)
    }

    @Test
    fun colourButtonsAndThePickerColourTheBackground() {
        tab(R.id.btn_color)
        assertTrue(editor.binding.btnColor.isActivated)
        assertFalse(editor.binding.btnBlur.isActivated)
        val buttons = mapOf(
            R.id.btn_white to Color.WHITE, R.id.btn_black to Color.BLACK, R.id.btn_green to Color.GREEN,
            R.id.btn_red to Color.RED, R.id.btn_pink to Color.parseColor("#E91E63"),
            R.id.btn_purple to Color.parseColor("#673AB7")
        )
        for ((button, color) in buttons) {
            editor.findViewById<View>(button).performClick()
            waitUntil { (editor.binding.ivBackground.drawable as? ColorDrawable)?.color == color }
        }
        editor.findViewById<View>(R.id.btn_pick_color).performClick()
        ShadowLooper.idleMainLooper()
        // Accepting the picker without touching it must give green.
        clickOk()
        waitUntil { (editor.binding.ivBackground.drawable as? ColorDrawable)?.color == Color.GREEN }
    }

    @Test
    fun cornersTabSetsTheBorderWidthRoundnessAndColour() {
        tab(R.id.btn_corners)
        val photo = editor.binding.photoEditorView
        // The border starts white.
        assertEquals(Color.WHITE, photo.borderColors.defaultColor)
        editor.findViewById<SeekBar>(R.id.seek_bar_border).progress = 7
        editor.findViewById<SeekBar>(R.id.seek_bar_roundness).progress = 40
        assertEquals(7f, photo.borderWidth)
        assertEquals(40f, photo.cornerRadius)

        editor.findViewById<View>(R.id.btn_pick).performClick()
        ShadowLooper.idleMainLooper()
        val wheel = (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<android.view.ViewGroup>(androidx.appcompat.R.id.custom)!!
            .getChildAt(0)
        // A touch at the wheel's right edge, half-way down, must pick red.
        val touch = android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, wheel.width - 1f, wheel.height / 2f, 0)
        wheel.dispatchTouchEvent(touch)
        clickOk()
        assertEquals(Color.RED, photo.borderColors.defaultColor)
    }

    @Test
    fun saveWritesASnapshotOfTheEditAreaAndOpensTheSavedScreen() {
        waitUntil { editor.binding.photoEditorView.drawable != null }
        editor.findViewById<View>(R.id.btn_save).performClick()
        var saved: Intent? = null
        // Saving finishes off the main flow and only then opens the saved screen, so this waits
        // for the start.
        waitUntil { shadowOf(editor).nextStartedActivity?.also { saved = it } != null }
        assertEquals(SavedActivity::class.java.name, saved!!.component!!.className)
        val file = File(editor.getExternalFilesDir("history"), "temp.png")
        assertEquals(file.absolutePath, saved!!.data.toString())
        val snapshot = file.inputStream().use { BitmapFactory.decodeStream(it) }
        assertEquals(editor.binding.editContainer.width, snapshot.width)
        assertEquals(editor.binding.editContainer.height, snapshot.height)
        // The point a quarter across and half-way down must keep the photo's red.
        val centre = snapshot.getPixel(snapshot.width / 4, snapshot.height / 2)
        assertEquals(Color.RED, centre)
    }

    @Test
    fun backBeforeSavingAsksFirst() {
        // Cache is shared across tests, so the unsaved state is set explicitly.
        Cache.hasSaved = false
        editor.findViewById<View>(R.id.btn_back).performClick()
        assertTrue(ShadowDialog.getLatestDialog()!!.isShowing)
        assertFalse(editor.isFinishing)
        // System back must also only show the dialog, not finish the editor.
        editor.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Are you sure ?", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text)
        assertFalse(editor.isFinishing)
        assertEquals("Exit anyway", dialog.getButton(DialogInterface.BUTTON_POSITIVE).text)
        clickOk()
        assertTrue(editor.isFinishing)
    }
}
