/*
 * Exercises the saved-image screen and the history list under Robolectric, using a red and blue
 * PNG written into the app's external "history" folder before each test. Saving goes through a
 * create-document request, and the result writes the image both to the chosen file and into the
 * "copies" folder. The static Cache.hasSaved flag links a save to the test's checks, so tests
 * clear it before they save. The history tests read the copies folder through HistoryActivity,
 * which opens each file in SavedActivity by its absolute path.
 */
package com.ixsano.fulldp

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.ixsano.fulldp.activities.HistoryActivity
import com.ixsano.fulldp.activities.ProfileActivity
import com.ixsano.fulldp.activities.SavedActivity
import com.ixsano.fulldp.cache.Cache
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertArrayEquals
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
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class SavedTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Written when each test instance is built, so every test starts with this file; its place
     * under files/history is why the content URIs below end in history/temp.png.
     */
    private val image = writePng(File(app.getExternalFilesDir("history"), "temp.png"))
    /**
     * Saved images are copied here, and the history screen lists this folder; the !! fails at once
     * if external storage gives no folder.
     */
    private val copies = app.getExternalFilesDir("copies")!!

    /** the saved screen, started as the editor and the history start it */
    private fun saved(file: File = image) =
        Robolectric.buildActivity(SavedActivity::class.java, Intent().setData(Uri.parse(file.absolutePath))).setup().get()

    @Test
    fun saveInGalleryCopiesTheImageToTheChosenDocumentAndToCopies() {
        // Cache.hasSaved is static and outlives a test, so it is cleared first; otherwise the wait
        // below could pass before this save has run.
        Cache.hasSaved = false
        val screen = saved()
        // The logo view is filled off the main thread, so the click waits until it has a drawable.
        waitUntil { screen.findViewById<ImageView>(R.id.iv_logo).drawable != null }
        screen.findViewById<View>(R.id.btn_save_in_gallery).performClick()
        // lastStartedForResult drains and clears the queue, so the second save's request is the
        // only one found later.
        val request = screen.lastStartedForResult()
        assertEquals(11, request.requestCode)
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, request.intent.action)
        assertEquals("image/png", request.intent.type)
        assertTrue(request.intent.getStringExtra(Intent.EXTRA_TITLE)!!.startsWith("dp_"))

        val document = File(app.cacheDir, "gallery.png")
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(document)))
        waitUntil { Cache.hasSaved }
        assertEquals("Your photo has been saved in the phone's gallery", ShadowToast.getTextOfLatestToast())
        assertArrayEquals(image.readBytes(), document.readBytes())
        // single() also checks that exactly one copy was made, and the byte comparison shows the
        // image was copied unchanged.
        assertArrayEquals(image.readBytes(), copies.listFiles()!!.single().readBytes())

        Cache.hasSaved = false
        screen.findViewById<View>(R.id.btn_save_in_gallery).performClick()
        // The "missing" folder is never created, so writing to this URI fails and the failure
        // toast is expected.
        val unwritable = Uri.fromFile(File(app.cacheDir, "missing/gallery.png"))
        shadowOf(screen).receiveResult(screen.lastStartedForResult().intent, Activity.RESULT_OK, Intent().setData(unwritable))
        waitUntil { ShadowToast.getTextOfLatestToast() == "Your photo could not be saved" }
        // A failed save leaves the flag false and adds no second copy.
        assertFalse(Cache.hasSaved)
        assertEquals(1, copies.listFiles()!!.size)
    }

    @Test
    fun saveInGalleryNeedsStoragePermissionsOnlyBeforeAndroid13() {
        // With every storage and media permission denied, only the SDK level decides whether
        // saving may go on.
        shadowOf(app).denyPermissions(
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
        )
        val screen = saved()
        screen.findViewById<View>(R.id.btn_save_in_gallery).performClick()
        // On the default SDK level the denial is ignored and the document request is still
        // started.
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, screen.lastStartedForResult().intent.action)

        // With SDK_INT lowered below TIRAMISU the click goes through the permission check, whose
        // denial shows the toast asserted below.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.S_V2)
        try {
            screen.findViewById<View>(R.id.btn_save_in_gallery).performClick()
        } finally {
            // Reset inside finally, so a click that throws still leaves SDK_INT set back for the
            // steps and tests after it.
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.VANILLA_ICE_CREAM)
        }
        assertEquals(
            "Permissions are necessary for saving images into your device's gallery !",
            ShadowToast.getTextOfLatestToast()
        )
        // No copy is written when the permissions are refused.
        assertTrue(copies.listFiles()!!.isEmpty())
    }

    @Test
    fun setAsWhatsAppDpAndShareStartChoosers() {
        // FileProvider caches its folder mapping in a static field, so it is cleared here for the
        // content URIs to point into this test's folders.
        forgetFileProviderFolders()
        val screen = saved()
        screen.findViewById<View>(R.id.btn_set_dp).performClick()
        val request = screen.lastStartedForResult()
        assertEquals(55, request.requestCode)
        // The request is a chooser that carries the attach intent in EXTRA_INTENT.
        val attach = request.intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.action)
        assertEquals("com.whatsapp/com.whatsapp.SetAsProfilePhoto", attach.component!!.flattenToString())
        assertEquals("content://com.ixsano.fulldp/files/history/temp.png", attach.data.toString())
        val grants = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
        // The mask checks that both grant flags are set and allows other flags.
        assertEquals(grants, attach.flags and grants)
        // Even with no data returned, an OK result brings the thanks toast.
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, null)
        assertEquals(
            "Thanks for choosing Full DP for creating your Display Pictures", ShadowToast.getTextOfLatestToast()
        )

        screen.findViewById<View>(R.id.btn_share).performClick()
        // Sharing is not started for a result, so it is read from the plain started-activity
        // queue.
        val share = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        assertEquals("Share via...", share.getStringExtra(Intent.EXTRA_TITLE))
        val send = share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("content://com.ixsano.fulldp/files/history/temp.png", send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM).toString())
        assertEquals("image/*", send.type)
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, send.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }

    @Test
    fun historyListsCopiesOpensDeletesAndLeadsToTheProfile() {
        val empty = Robolectric.buildActivity(HistoryActivity::class.java).setup().get()
        // No copies exist yet, so the empty-state text shows.
        assertEquals(View.VISIBLE, empty.findViewById<View>(R.id.tv_no_work).visibility)

        // The absolute paths are kept because the history screen passes a row's path as the
        // SavedActivity intent's data.
        val names = listOf("dp_1.png", "dp_2.png").map { writePng(File(copies, it)).absolutePath }
        val history = Robolectric.buildActivity(HistoryActivity::class.java).setup().get()
        val rows = history.findViewById<RecyclerView>(R.id.recycler_view)
        assertEquals(View.GONE, history.findViewById<View>(R.id.tv_no_work).visibility)
        assertEquals(2, rows.childCount)

        rows.getChildAt(0).performClick()
        val open = shadowOf(history).nextStartedActivity
        assertEquals(SavedActivity::class.java.name, open.component!!.className)
        // Row order is not fixed here, so only membership among the two paths is checked.
        assertTrue(open.data.toString() in names)

        rows.getChildAt(0).performLongClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        val delete = popup.menu.findItem(R.id.item_delete)
        assertEquals("Delete", delete.title)
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(delete)
        // The long click is on the same row as the open above, so the file that was opened is the
        // one removed.
        assertFalse(File(open.data.toString()).exists())
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast())
        // Gives the list's posted update one second of main-looper time before the adapter's count
        // is read, going from 2 to 1.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(1, rows.adapter!!.itemCount)

        history.findViewById<View>(R.id.iv_user_dp).performClick()
        assertEquals(ProfileActivity::class.java.name, shadowOf(history).nextStartedActivity.component!!.className)
    }
}
