package com.ixsano.fulldp

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.ixsano.fulldp.activities.EditActivity
import com.ixsano.fulldp.activities.MainActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ImportTest {
    /**
     * The controller is kept so the screen can be recreated.
     */
    private val screen = Robolectric.buildActivity(MainActivity::class.java).setup()
    private val main = screen.get()

    /** "Add photo", then one of the import dialog's buttons */
    private fun choose(button: Int) {
        main.findViewById<View>(R.id.btn_add_photo).performClick()
        ShadowLooper.idleMainLooper()
        // The import dialog is a fragment; its buttons are reached through its view.
        main.dialog!!.requireView().findViewById<View>(button).performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun systemPickerOpensThePickedImageInTheEditor() {
        val image = Uri.fromFile(writePng(File(main.cacheDir, "picked.png")))
        choose(R.id.btn_system_picker)
        val request = main.lastStartedForResult()
        assertEquals(MainActivity.PICK_REQUEST, request.requestCode)
        assertEquals(Intent.ACTION_CHOOSER, request.intent.action)
        val picker = request.intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_GET_CONTENT, picker.action)
        assertEquals("image/*", picker.type)

        // A cancelled pick must start nothing.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_CANCELED, null)
        assertNull(shadowOf(main).nextStartedActivity)

        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(image))
        val editor = shadowOf(main).nextStartedActivity
        assertEquals(EditActivity::class.java.name, editor.component!!.className)
        assertEquals(image, editor.data)
    }

    @Test
    fun theImportDialogShownAgainAfterTheScreenIsRecreatedStillOpensThePicker() {
        main.findViewById<View>(R.id.btn_add_photo).performClick()
        ShadowLooper.idleMainLooper()
        // The restored dialog's button must reach the new activity. The dialog then closes.
        val recreated = screen.recreate().get()
        recreated.dialog!!.requireView().findViewById<View>(R.id.btn_system_picker).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(MainActivity.PICK_REQUEST, recreated.lastStartedForResult().requestCode)
        assertFalse(recreated.dialog!!.isAdded)
    }

    @Test
    fun cameraCapturesThroughTheFileProviderWhenGrantedAndAsksForSettingsWhenRefused() {
        forgetFileProviderFolders()
        shadowOf(main.application).grantPermissions(Manifest.permission.CAMERA)
        choose(R.id.btn_camera)
        val capture = main.lastStartedForResult()
        assertEquals(MainActivity.CAMERA_CAPTURE_REQUEST, capture.requestCode)
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.action)
        val output = capture.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // The capture goes to a content Uri whose authority is the package name.
        assertEquals("content://com.ixsano.fulldp/cache/camera_pick.png", output.toString())
        // The camera returns no data; the editor opens the file that EXTRA_OUTPUT pointed at, in
        // externalCacheDir.
        shadowOf(main).receiveResult(capture.intent, Activity.RESULT_OK, null)
        val editor = shadowOf(main).nextStartedActivity
        assertEquals(EditActivity::class.java.name, editor.component!!.className)
        assertEquals(Uri.fromFile(File(main.externalCacheDir, "camera_pick.png")), editor.data)

        shadowOf(main.application).denyPermissions(Manifest.permission.CAMERA)
        choose(R.id.btn_camera)
        val asked = shadowOf(main).lastRequestedPermission
        assertEquals(MainActivity.CAMERA_PERMISSION_REQUEST, asked.requestCode)
        assertEquals(listOf(Manifest.permission.CAMERA), asked.requestedPermissions.toList())
        // A denial shows a toast and then a dialog that leads to this app's settings page.
        main.onRequestPermissionsResult(
            asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED)
        )
        assertEquals("Camera permission required to capture image", ShadowToast.getTextOfLatestToast())
        val hint = ShadowDialog.getLatestDialog() as AlertDialog
        hint.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        val settings = main.lastStartedForResult()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.action)
        assertEquals("package:com.ixsano.fulldp", settings.intent.data.toString())
    }
}
