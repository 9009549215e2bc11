package com.ixsano.fulldp

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.ixsano.fulldp.activities.HistoryActivity
import com.ixsano.fulldp.activities.MainActivity
import com.ixsano.fulldp.activities.ProfileActivity
import com.ixsano.fulldp.cache.Cache
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    /**
     * JUnit makes a new test object for each test, so each test starts from its own freshly set up
     * home screen.
     */
    private val home = Robolectric.buildActivity(MainActivity::class.java).setup()

    /** the profile screen, opened from the home screen's user picture */
    private fun openProfile(): Pair<Intent, ProfileActivity> {
        home.get().findViewById<View>(R.id.iv_user_dp).performClick()
        val request = home.get().lastStartedForResult()
        // The result of this request is handed back to the home screen later, in the first test.
        assertEquals(445, request.requestCode)
        return request.intent to Robolectric.buildActivity(ProfileActivity::class.java, request.intent).setup().get()
    }

    /** waits until the view shows the red and blue PNG rather than the placeholder */
    private fun showsPicked(view: ImageView) = waitUntil {
        (view.drawable as? BitmapDrawable)?.bitmap?.let { it.getPixel(1, it.height / 2) == Color.RED } == true
    }

    @Test
    fun nameAndPictureChangedInTheProfileShowOnTheHomeAndHistoryScreens() {
        // The flag is shared state that outlives a test, so it is cleared first; the check after
        // saving then shows that saving set it.
        Cache.shouldRefresh = false
        val (request, profile) = openProfile()
        assertEquals("New User", profile.findViewById<EditText>(R.id.et_user_name).text.toString())

        profile.findViewById<View>(R.id.iv_user_dp).performClick()
        val pick = profile.lastStartedForResult()
        assertEquals(442, pick.requestCode)
        val png = writePng(File(profile.cacheDir, "me.png"))
        // Hands the profile a file Uri as a picker would; the profile must copy it into
        // "user/picked_dp.png" byte for byte.
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(png)))
        val stored = File(profile.getExternalFilesDir("user"), "picked_dp.png")
        assertArrayEquals(png.readBytes(), stored.readBytes())

        profile.findViewById<EditText>(R.id.et_user_name).setText("Asha")
        profile.findViewById<View>(R.id.btn_save).performClick()
        assertTrue(profile.isFinishing)
        assertTrue(Cache.shouldRefresh)
        // The home screen learns of the change only through this result; idling the looper then
        // runs the work it posts.
        shadowOf(home.get()).receiveResult(request, Activity.RESULT_OK, null)
        ShadowLooper.idleMainLooper()
        assertTrue(home.get().findViewById<TextView>(R.id.tv_greeting).text.startsWith("Hello Asha,\n"))
        showsPicked(home.get().findViewById(R.id.iv_user_dp))

        val history = Robolectric.buildActivity(HistoryActivity::class.java).setup().get()
        showsPicked(history.findViewById(R.id.iv_user_dp))
    }

    @Test
    fun savingAnEmptyNameKeepsTheStoredOne() {
        val prefs = home.get().getSharedPreferences("prefs", Context.MODE_PRIVATE)
        // The name is kept under the key "prefs" in the preferences file of the same name.
        prefs.edit().putString("prefs", "Ravi").apply()
        val profile = openProfile().second
        val name = profile.findViewById<EditText>(R.id.et_user_name)
        assertEquals("Ravi", name.text.toString())
        // A name of only spaces counts as empty and must not replace the stored one.
        name.setText("  ")
        profile.findViewById<View>(R.id.btn_save).performClick()
        assertEquals("Ravi", prefs.getString("prefs", null))
    }
}
