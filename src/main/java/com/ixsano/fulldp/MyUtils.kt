/*
 * Helpers shared across the app for dialogs, logging, toasts, and Glide image loading with photo
 * filters. The string-path applyTransformation loads a picture scaled to the screen width and
 * optionally filters it. Instead of showing that bitmap directly, it hands it to
 * onResourceReadyFiltered, which writes it to tweaked.png, records the path in Cache.tweakedPath
 * and reloads the file into the view. Cache.applying is set true when a load starts and false once
 * it finishes or fails. The int overload makes small filtered images without saving anything, and
 * refreshUserPickedDp reloads the user's stored picture.
 */
package com.ixsano.fulldp

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.PointF
import android.util.Log
import android.view.Gravity
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.ixsano.fulldp.cache.Cache
import com.ixsano.fulldp.filter.FiltersFragment
import com.ixsano.fulldp.filter.PhotoTransformation
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import jp.wasabeef.glide.transformations.BitmapTransformation
import jp.wasabeef.glide.transformations.GrayscaleTransformation
import jp.wasabeef.glide.transformations.gpu.BrightnessFilterTransformation
import jp.wasabeef.glide.transformations.gpu.ContrastFilterTransformation
import jp.wasabeef.glide.transformations.gpu.InvertFilterTransformation
import jp.wasabeef.glide.transformations.gpu.KuwaharaFilterTransformation
import jp.wasabeef.glide.transformations.gpu.PixelationFilterTransformation
import jp.wasabeef.glide.transformations.gpu.SepiaFilterTransformation
import jp.wasabeef.glide.transformations.gpu.SketchFilterTransformation
import jp.wasabeef.glide.transformations.gpu.SwirlFilterTransformation
import jp.wasabeef.glide.transformations.gpu.ToonFilterTransformation
import jp.wasabeef.glide.transformations.gpu.VignetteFilterTransformation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MyUtils {
    companion object {
        const val MY_TAG = "MY_DEBUG_TAG"
        /**
         * The last toast shown by showToast, kept across calls so the next one can cancel it
         * before appearing.
         */
        var previousToast : Toast? = null

        /**
         * displays a dialog hinting about something that is not expected/required
         */
        @JvmStatic
        fun displayHintDialog(
            context : Context,
            title : String,
            message : String,
            buttonText : String? = null,
            buttonOnlick : DialogInterface.OnClickListener? = null
            ) {
            val dialogBuilder = AlertDialog.Builder(context).setTitle(title).setMessage(message)
            // The positive button is added only when both its text and its listener are given;
            // with either missing the dialog has no buttons.
            if (buttonText != null && buttonOnlick != null) dialogBuilder.setPositiveButton(buttonText, buttonOnlick)
            dialogBuilder.create().show()
        }

        /**
         * Just replaces repetitive task code for myself
         */
        @JvmStatic
        fun log(msg : String?) {
            if (msg != null) Log.d(MY_TAG, msg)
        }

        /**
         * cancels any previously shown toast and displays the new one centered
         */
        @JvmStatic
        fun showToast(context: Context?, msg: String?) {
            if (context != null) {
                // Cancelling first stops quick repeated calls from queueing toasts one after
                // another.
                previousToast?.cancel()
                previousToast = Toast.makeText(context, msg, Toast.LENGTH_SHORT)
                previousToast?.setGravity(Gravity.CENTER, 0, 0)
                previousToast?.show()
            }
        }

        /**
         * persist the filtered image to storage
         */
        fun onResourceReadyFiltered(context : Context, iv: ImageView, resource: Bitmap) {
            // The busy flag is cleared before the file is written, so it also ends up false when
            // the write fails.
            Cache.applying.postValue(false)

            /* store to cache */
            val tweakedPhotoFile = File(context.getExternalFilesDir("photo"), "tweaked.png")
            // The same file name is reused for every filter, so each result replaces the previous
            // one; the FileOutputStream below truncates any old content.
            tweakedPhotoFile.createNewFile()
            var out: OutputStream? = null
            try {

                out = FileOutputStream(tweakedPhotoFile)
                resource.compress(Bitmap.CompressFormat.PNG, 100, out)
                // The path is recorded only after compress has run, so a failure while opening the
                // stream leaves the earlier value in place.
                Cache.tweakedPath = tweakedPhotoFile.absolutePath

                // The reload runs on the main dispatcher. Disk and memory caching are off because
                // the path never changes, and a cached copy would show the previous filter.
                CoroutineScope(Dispatchers.Main).launch {
                    Glide.with(iv)
                        .load(Cache.tweakedPath).diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true).into(iv)
                }
            } catch (e : Throwable) {
                e.printStackTrace()
                showToast(context, "The filter could not be applied")
            }
            out?.close()

        }

        /**
         * apply the provided tweak/filter and display in given imageview...
         * automatically stores the tweaked image for further use
         */
        fun applyTransformation(
            iv: ImageView,
            path: String,
            t: PhotoTransformation,
            impact: Float = FiltersFragment.DEFAULT_IMPACT) {

            // postValue is used so the flag can be set from any thread; observers get the change
            // asynchronously.
            Cache.applying.postValue(true)

            // NONE saves the unfiltered picture through the same store-and-reload route, so
            // Cache.tweakedPath is set for every choice.
            if (t == PhotoTransformation.NONE) {
                // The width is limited to the screen width in pixels, while SIZE_ORIGINAL leaves
                // the height unconstrained for Glide's scaling.
                Glide.with(iv)
                    .asBitmap()
                    .override(iv.context.resources.displayMetrics.widthPixels, Target.SIZE_ORIGINAL)
                    .listener(object : RequestListener<Bitmap> {
                        override fun onResourceReady(
                            resource: Bitmap?,
                            model: Any?,
                            target: Target<Bitmap>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ): Boolean {

                            if (resource != null) onResourceReadyFiltered(iv.context, iv, resource)

                            // Returning true tells Glide the listener has handled the result, so
                            // Glide does not put this bitmap into the view itself.
                            return true /* the stored image is displayed instead of this result */
                        }

                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Bitmap>?,
                            isFirstResource: Boolean): Boolean {

                            // On failure the busy flag is cleared here, because
                            // onResourceReadyFiltered is never reached.
                            Cache.applying.postValue(false)
                            // Returning true keeps Glide from passing the failure on to the
                            // target.
                            return true
                        }

                    })
                    .load(path).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(iv)
                return
            }

            // This request is only configured here; it starts when into() is called after the
            // filter has been chosen.
            val gi = Glide.with(iv)
                .asBitmap()
                .override(iv.context.resources.displayMetrics.widthPixels, Target.SIZE_ORIGINAL)
                .listener(object : RequestListener<Bitmap> {
                    override fun onResourceReady(
                        resource: Bitmap?,
                        model: Any?,
                        target: Target<Bitmap>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {

                        if (resource != null) onResourceReadyFiltered(iv.context, iv, resource)

                        return true /* the stored image is displayed instead of this result */
                    }

                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap>?,
                        isFirstResource: Boolean): Boolean {

                        Cache.applying.postValue(false)
                        return true
                    }

                }).load(path).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)

            // Effects that take a strength get impact, scaled where needed; VIGNETTE, SKETCH,
            // INVERT and GRAY_SCALE ignore it. Any enum value not listed falls back to a vignette.
            val trans: BitmapTransformation = when(t) {
                PhotoTransformation.VIGNETTE -> VignetteFilterTransformation()
                PhotoTransformation.SKETCH -> SketchFilterTransformation()
                PhotoTransformation.SEPIA -> SepiaFilterTransformation(impact)
                PhotoTransformation.TOON -> ToonFilterTransformation(impact, 10.0f)
                // The pixel size grows linearly with impact: impact 0.5 gives 25.
                PhotoTransformation.PIXELATION -> PixelationFilterTransformation(impact * 50)
                // The Kuwahara radius is truncated to an int before integer division: impact 0.5
                // gives 50 / 2 = 25, and impact 0.33 gives 33 / 2 = 16.
                PhotoTransformation.KUWAHARA -> KuwaharaFilterTransformation(((impact * 100).toInt()) / 2)
                PhotoTransformation.INVERT -> InvertFilterTransformation()
                PhotoTransformation.CONTRAST -> ContrastFilterTransformation(impact)
                PhotoTransformation.BRIGHTNESS -> BrightnessFilterTransformation(impact)
                // The swirl's centre is given as (0.5, 0.5), with impact as its first argument and
                // 1.0 as its second.
                PhotoTransformation.SWIRL -> SwirlFilterTransformation(impact, 1.0f, PointF(0.5f, 0.5f))
                PhotoTransformation.GRAY_SCALE -> GrayscaleTransformation()
                else -> VignetteFilterTransformation()
            }

            // bitmapTransform runs the filter on the decoded bitmap before the listener gets it,
            // so the saved PNG holds the filtered result.
            gi.apply(RequestOptions.bitmapTransform(trans)).into(iv)

        }

        /**
         * fetching drawable based on transformation to display
         */
        fun applyTransformation(
            iv: ImageView,
            path: Int,
            t: PhotoTransformation,
            impact: Float = FiltersFragment.DEFAULT_IMPACT) {

            // This overload loads an int resource at 100 by 100 pixels. It does not change
            // Cache.applying, does not save a file, and keeps Glide's default caching.
            if (t == PhotoTransformation.NONE) {
                Glide.with(iv).load(path).override(100).into(iv)
                return
            }

            val gi = Glide.with(iv)
                .load(path)
                .override(100)

            // The filter mapping, including the vignette fallback and the impact scaling, matches
            // the string-path overload, so both give the same effect for the same choice.
            val trans: BitmapTransformation = when(t) {
                PhotoTransformation.VIGNETTE -> VignetteFilterTransformation()
                PhotoTransformation.SKETCH -> SketchFilterTransformation()
                PhotoTransformation.SEPIA -> SepiaFilterTransformation(impact)
                PhotoTransformation.TOON -> ToonFilterTransformation(impact, 10.0f)
                PhotoTransformation.PIXELATION -> PixelationFilterTransformation(impact * 50)
                PhotoTransformation.KUWAHARA -> KuwaharaFilterTransformation(((impact * 100).toInt()) / 2)
                PhotoTransformation.INVERT -> InvertFilterTransformation()
                PhotoTransformation.CONTRAST -> ContrastFilterTransformation(impact)
                PhotoTransformation.BRIGHTNESS -> BrightnessFilterTransformation(impact)
                PhotoTransformation.SWIRL -> SwirlFilterTransformation(impact, 1.0f, PointF(0.5f, 0.5f))
                PhotoTransformation.GRAY_SCALE -> GrayscaleTransformation()
                else -> VignetteFilterTransformation()
            }

            gi.apply(RequestOptions.bitmapTransform(trans)).into(iv)

        }


        /**
         * loads the user picked dp based on passed activity and imageview
         */
        fun refreshUserPickedDp(activity: Activity, ivUserDp: ImageView) {
            // The picture is read from the "user" folder of the app's external files directory,
            // under a fixed file name.
            val pickedDpFile = File(activity.getExternalFilesDir("user"), "picked_dp.png")

            // Caching is off so a newly saved picture under the same name is shown rather than an
            // older cached copy; the placeholder appears while the image loads.
            Glide.with(activity)
                .load(pickedDpFile).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                .placeholder(R.drawable.ic_user_dp).into(ivUserDp)
        }
    }
}
