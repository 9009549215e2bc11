/*
 * Small replacement for com.theartofdev.edmodo.cropper (not served here), written from the app's calls:
 * starts the crop screen for an image and reads back what it returned.
 */
package com.theartofdev.edmodo.cropper

import android.app.Activity
import android.content.Intent
import android.net.Uri

object CropImage {
    const val CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203
    const val CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204
    internal const val EXTRA_BUTTON_TITLE = "CROP_IMAGE_EXTRA_BUTTON_TITLE"
    internal const val EXTRA_BACKGROUND_COLOR = "CROP_IMAGE_EXTRA_BACKGROUND_COLOR"
    internal const val EXTRA_ERROR = "CROP_IMAGE_EXTRA_ERROR"

    @JvmStatic
    fun activity(uri: Uri) = ActivityBuilder(uri)

    @JvmStatic
    fun getActivityResult(data: Intent?) =
        ActivityResult(data?.data, data?.getSerializableExtra(EXTRA_ERROR) as Exception?)

    class ActivityBuilder(uri: Uri) {
        private val intent = Intent().setData(uri)

        /** the crop window is moved with one finger; zoom, rotation and multi-touch are not offered here */
        fun setAutoZoomEnabled(enabled: Boolean) = this

        fun setAllowRotation(allow: Boolean) = this

        fun setMultiTouchEnabled(enabled: Boolean) = this

        fun setCropMenuCropButtonTitle(title: CharSequence) = apply { intent.putExtra(EXTRA_BUTTON_TITLE, title) }

        fun setBackgroundColor(color: Int) = apply { intent.putExtra(EXTRA_BACKGROUND_COLOR, color) }

        fun start(activity: Activity) = activity.startActivityForResult(
            intent.setClass(activity, CropImageActivity::class.java), CROP_IMAGE_ACTIVITY_REQUEST_CODE
        )
    }

    class ActivityResult(val uri: Uri?, val error: Exception?)
}
