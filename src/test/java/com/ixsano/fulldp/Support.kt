package com.ixsano.fulldp

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import androidx.core.content.FileProvider
import java.io.File
import java.util.concurrent.locks.LockSupport
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity.IntentForResult
import org.robolectric.shadows.ShadowLooper

/** Writes a PNG of the given size: its left half red, its right half blue. */
fun writePng(file: File, width: Int = 200, height: Int = 100): File {
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    bitmap.eraseColor(Color.RED)
    // For the default 200 wide, columns 0 to 99 stay red and 100 to 199 turn blue.
    for (x in width / 2 until width) for (y in 0 until height) bitmap.setPixel(x, y, Color.BLUE)
    file.parentFile?.mkdirs()
    // PNG is lossless, so the quality 100 has no effect.
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    return file
}

/** Runs the main looper while background work (Glide, coroutines) goes on, until the condition holds. */
fun waitUntil(condition: () -> Boolean) {
    // 1000 tries of about 10 ms each give up after roughly ten seconds.
    var tries = 1000
    var met = condition()
    while (!met && tries-- > 0) {
        ShadowLooper.idleMainLooper()
        // Idling the main looper does not run other threads, so real time must pass for them to
        // progress.
        LockSupport.parkNanos(10_000_000)
        met = condition()
    }
    assertTrue("timed out", met)
}

/** the newest activity started for a result, with the older ones cleared */
fun Activity.lastStartedForResult(): IntentForResult {
    val last = shadowOf(this).nextStartedActivityForResult
    // Drains the queue, so a later call sees only activities started after this one.
    while (shadowOf(this).nextStartedActivityForResult != null) continue
    shadowOf(this).clearNextStartedActivities()
    return last
}

/** FileProvider keeps the folders of the first test that used it, while each test has folders of its own */
fun forgetFileProviderFolders() {
    // Reads FileProvider's private static field by name, so it depends on that library keeping the
    // field.
    val cache = FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
    (cache.get(null) as MutableMap<*, *>).clear()
}

/** the alpha of the pixel at the view's centre, as the view draws itself */
fun View.centreAlpha(): Int {
    // The view must already be laid out: a zero width or height makes createBitmap throw.
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    draw(Canvas(bitmap))
    return Color.alpha(bitmap.getPixel(width / 2, height / 2))
}
