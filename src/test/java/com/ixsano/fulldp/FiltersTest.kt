package com.ixsano.fulldp

import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixsano.fulldp.activities.EditActivity
import com.ixsano.fulldp.cache.Cache
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class FiltersTest {
    private val image = writePng(File(RuntimeEnvironment.getApplication().cacheDir, "photo.png"))
    private val editor = Robolectric.buildActivity(
        EditActivity::class.java, Intent().setData(Uri.fromFile(image))
    ).setup().get()
    /**
     * Every applied filter writes here; the path is also stored in Cache.tweakedPath.
     */
    private val tweaked = File(editor.getExternalFilesDir("photo"), "tweaked.png")
    private val progress = mutableListOf<Int>()

    init {
        // Records the progress bar on every change of applying. A single run must leave exactly
        // VISIBLE, then GONE.
        Cache.applying.observeForever { progress += editor.binding.progressBar.visibility }
        editor.findViewById<View>(R.id.btn_effect).performClick()
        ShadowLooper.idleMainLooper()
    }

    private val filters get() = editor.findViewById<RecyclerView>(R.id.recycler_font)
    private val seekBar get() = editor.findViewById<SeekBar>(R.id.seek_bar)

    private fun item(position: Int): View {
        filters.scrollToPosition(position)
        // The idle time lets the RecyclerView lay out the item it scrolled to.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        return filters.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** chooses a filter and waits until the filtered photo is stored and shown */
    private fun apply(position: Int) {
        // Clears the old output, the log and the photo, so the wait below only passes on this
        // filter's result.
        tweaked.delete()
        progress.clear()
        editor.binding.photoEditorView.setImageDrawable(null)
        item(position).performClick()
        waitUntil { tweaked.exists() && editor.binding.photoEditorView.drawable != null && Cache.applying.value == false }
        assertEquals(listOf(View.VISIBLE, View.GONE), progress)
        assertEquals(tweaked.absolutePath, Cache.tweakedPath)
    }

    @Test
    fun effectTabListsTwelveFiltersAndGrayScaleStoresAndShowsAGreyPhoto() {
        assertEquals(12, filters.adapter!!.itemCount)
        assertEquals("None", item(0).findViewById<TextView>(R.id.iv_filter_name).text)
        // Waits until the "None" thumbnail is drawn fully opaque at its centre.
        waitUntil { item(0).findViewById<ImageView>(R.id.iv_logo).let { it.drawable != null && it.centreAlpha() == 255 } }
        assertEquals("Vignette", item(11).findViewById<TextView>(R.id.iv_filter_name).text)

        apply(2)
        val grey = tweaked.inputStream().use { BitmapFactory.decodeStream(it) }
        val pixel = grey.getPixel(grey.width / 4, grey.height / 2)
        assertNotEquals(Color.RED, pixel)
        // A grey pixel has equal red, green and blue.
        assertEquals(Color.red(pixel), Color.green(pixel))
        assertEquals(Color.green(pixel), Color.blue(pixel))
    }

    @Test
    fun strengthSeekBarShowsForAdjustableFiltersAndReappliesOnRelease() {
        apply(9)
        assertEquals("Sepia", item(9).findViewById<TextView>(R.id.iv_filter_name).text)
        assertEquals(View.VISIBLE, seekBar.visibility)
        // Sepia opens at a strength of 30.
        assertEquals(30, seekBar.progress)

        tweaked.delete()
        progress.clear()
        // A touch 80% along the track gives progress 80.
        val x = seekBar.paddingLeft + 0.8f * (seekBar.width - seekBar.paddingLeft - seekBar.paddingRight)
        seekBar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 5f, 0))
        seekBar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 5f, 0))
        assertEquals(80, seekBar.progress)
        // Releasing the seek bar reapplies the filter, with one VISIBLE/GONE cycle.
        waitUntil { tweaked.exists() && Cache.applying.value == false }
        assertEquals(listOf(View.VISIBLE, View.GONE), progress)

        // These filters have no strength, so the bar turns INVISIBLE. Sepia is applied before each
        // one so every check starts from a shown bar.
        for (hidden in listOf(0, 1, 2, 6, 11)) {
            apply(9)
            assertEquals(View.VISIBLE, seekBar.visibility)
            apply(hidden)
            assertEquals(View.INVISIBLE, seekBar.visibility)
        }
    }
}
