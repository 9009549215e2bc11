/*
 * Starts the app from its launcher intent and follows the splash screen to the home screen,
 * checking the timed hand-off and the greeting for the current hour. It then checks the navigation
 * drawer, which opens and closes from one button, and its three rows, which lead to a web page,
 * the about screen and the credits screen. Each started intent is taken from the shadow's queue
 * and used to build the next activity, so the screens are driven in the order a user would reach
 * them. Robolectric draws no frames, so the drawer's slide is advanced by hand in settle.
 */
package com.ixsano.fulldp

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixsano.fulldp.activities.AboutActivity
import com.ixsano.fulldp.activities.CreditsActivity
import com.ixsano.fulldp.activities.MainActivity
import com.ixsano.fulldp.activities.SplashActivity
import java.util.Calendar
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class StartTest {

    /** Starts the app as the launcher does, and prints the home screen's greeting. */
    @Test
    fun splashLeadsToTheHomeScreenGreeting() {
        val context = RuntimeEnvironment.getApplication()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        // Two seconds of looper time is not enough for the splash to move on.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        assertEquals(null, shadowOf(splash).peekNextStartedActivity())
        // One more second, three in all, lets the splash start the home screen and finish itself.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val home = shadowOf(splash).nextStartedActivity
        assertTrue(splash.isFinishing)

        // The intent the splash started is used to build the home screen.
        val main = Robolectric.buildActivity(MainActivity::class.java, home).setup().get()
        val greeting = main.findViewById<TextView>(R.id.tv_greeting).text.toString()
        println(greeting)
        val hour = Calendar.getInstance()[Calendar.HOUR_OF_DAY]
        // Same hour bands as the greeting: 14 gives "Good Afternoon", 22 and 4 both give "Good
        // Night".
        val part = when (hour) {
            in 5..11 -> "Good Morning"
            in 12..15 -> "Good Afternoon"
            in 16..21 -> "Good Evening"
            else -> "Good Night"
        }
        assertEquals("Hello New User,\n$part", greeting)
        // Waits until the profile picture draws fully opaque at its centre, alpha 255.
        waitUntil { main.findViewById<android.view.View>(R.id.iv_user_dp).centreAlpha() == 255 }
    }

    @Test
    fun drawerOpensAndItsRowsLeadToPrivacyAboutAndCredits() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val drawer = main.findViewById<DrawerLayout>(R.id.drawer_layout)
        main.findViewById<android.view.View>(R.id.btn_nav).performClick()
        // Without settle the drawer would stay partway through its slide and isDrawerOpen would
        // not change.
        settle(drawer)
        assertTrue(drawer.isDrawerOpen(androidx.core.view.GravityCompat.START))
        main.findViewById<android.view.View>(R.id.btn_nav).performClick()
        settle(drawer)
        assertFalse(drawer.isDrawerOpen(androidx.core.view.GravityCompat.START))

        val rows = main.findViewById<RecyclerView>(R.id.rv_nav)
        assertEquals(3, rows.childCount)
        assertEquals("Menu", main.findViewById<TextView>(R.id.btn_nav).text)
        // Each row's logo is drawn and checked at its centre pixel to be fully opaque.
        for (i in 0 until 3) assertEquals(255, rows.getChildAt(i).findViewById<android.view.View>(R.id.iv_logo).centreAlpha())
        rows.getChildAt(0).performClick()
        val privacy = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, privacy.action)
        // The first row opens a web page over https in another app.
        assertEquals("https", privacy.data!!.scheme)

        rows.getChildAt(1).performClick()
        val aboutIntent = shadowOf(main).nextStartedActivity
        val about = Robolectric.buildActivity(AboutActivity::class.java, aboutIntent).setup().get()
        // The shadow records the last URL given to the WebView, here a bundled asset page.
        assertEquals("file:///android_asset/about.html", shadowOf(about.findViewById<WebView>(R.id.webview)).lastLoadedUrl)
        about.findViewById<android.view.View>(R.id.btn_privacy_policy).performClick()
        assertEquals(Intent.ACTION_VIEW, shadowOf(about).nextStartedActivity.action)

        rows.getChildAt(2).performClick()
        val creditsIntent = shadowOf(main).nextStartedActivity
        val credits = Robolectric.buildActivity(CreditsActivity::class.java, creditsIntent).setup().get()
        assertEquals("file:///android_asset/credits.html", shadowOf(credits.findViewById<WebView>(R.id.webview)).lastLoadedUrl)
    }

    /** the host draws no frames, so the drawer's slide is stepped on here as drawing would */
    private fun settle(drawer: DrawerLayout) = repeat(100) {
        // 100 steps of 16 ms give 1.6 s of looper time, about one frame per step.
        ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
        // computeScroll moves the drawer's slide one step, as a drawn frame would.
        drawer.computeScroll()
    }
}
