/*
 * Shows a photo editing screen: the picked image sits in a square, touch-movable editor view over
 * a background that can be blurred or filled with a color. Tab buttons swap option fragments into
 * one container. Those fragments call back through the listener interfaces this activity
 * implements to change the blur, color, filter, border and corners. The background keeps one
 * unblurred bitmap that every blur change reuses until a finished crop clears it. State shared
 * with other screens goes through Cache: the picked and cropped paths, the applying flag that
 * drives the progress bar, and the saved flag that decides whether leaving asks first.
 */
package com.ixsano.fulldp.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.fragment.app.FragmentTransaction

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.ixsano.fulldp.MyUtils
import com.ixsano.fulldp.R
import com.ixsano.fulldp.cache.Cache
import com.ixsano.fulldp.databinding.ActivityEditBinding
import com.ixsano.fulldp.filter.BlurTrans
import com.ixsano.fulldp.filter.FiltersFragment
import com.ixsano.fulldp.filter.FiltersFragment.Companion.OnFilterSelectListener
import com.ixsano.fulldp.filter.PhotoTransformation
import com.ixsano.fulldp.fragments.BlurFragment
import com.ixsano.fulldp.fragments.BorderFragment
import com.ixsano.fulldp.fragments.ColorFragment
import com.ixsano.fulldp.fragments.EditFragment
import com.ixsano.fulldp.fragments.OnBlurListener
import com.ixsano.fulldp.fragments.OnBorderListener
import com.ixsano.fulldp.fragments.OnColorListener
import com.ixsano.fulldp.zoom.MultiTouchListener
import com.sdsmdg.tastytoast.TastyToast
import com.theartofdev.edmodo.cropper.CropImage

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EditActivity : AppCompatActivity(),
    OnBlurListener, OnColorListener,
    OnFilterSelectListener, OnBorderListener {
    /**
     * Unblurred copy of the image, decoded at screen width. Each blur step reuses it, and a
     * finished crop sets it back to null so the next blur decodes the new image.
     */
    private var backgroundBitmap: Bitmap? = null
    /**
     * Each tab fragment is created on first use and kept, so returning to a tab shows the same
     * instance and its state.
     */
    private var blurFragment: BlurFragment? = null
    private var colorFragment: ColorFragment? = null
    private var editFragment: EditFragment? = null
    private var effectFragment: FiltersFragment? = null
    private var borderFragment: BorderFragment? = null

    lateinit var binding: ActivityEditBinding
    var mAdView: AdView? = null
    var mInterstitialAd: InterstitialAd? = null


    /**
     * Last lock/unlock toast. It is cancelled before the next one is made, so quick switch flips
     * do not queue up messages.
     */
    private var previous: Toast? = null

    /**
     * Current image as a URI string: first from the launching intent, later replaced by the crop
     * result.
     */
    lateinit var path: String

    /**
     * Radius of the latest blur, set by blurNow. It starts at DEFAULT_BLUR, which is what onCreate
     * blurs with.
     */
    var currentBlur = DEFAULT_BLUR
    /**
     * Fragment tags by tab: index 0 blur, 1 color, 2 effect, 3 corners. The Edit tab is added
     * without a tag.
     */
    val tags = arrayOf("blur", "color", "effect", "corners")


    /**
     * Shared between the photo view's touch handling and the Edit tab's switches, which turn its
     * zoom, move and rotate handling on and off.
     */
    private var multiTouchListener: MultiTouchListener? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        binding = ActivityEditBinding.inflate(layoutInflater)
        setContentView(binding.root)
        MobileAds.initialize(this) {}



        // If the intent carries no data, Kotlin's toString on null gives the text "null".
        // Cache.pickedPath keeps this first path even after crops change path.
        path = intent.data.toString()
        Cache.pickedPath = path

        // --- Get Ad
        val adView = AdView(this)
        adView.adUnitId = (getString(R.string.bannerAds))
        adView.setAdSize(AdSize.BANNER)
        // The container is emptied before the banner built in code is added, so a single banner
        // shows.
        binding.bannerContainer.removeAllViews()
        binding.bannerContainer.addView(adView)
        // The same request object is later handed to the save step.
        val adRequest = AdRequest.Builder()
            .build()
        adView.loadAd(adRequest)
        val dm = resources.displayMetrics



        // No memory or disk cache is used, so each load decodes the file again. Width is bounded
        // by the screen width; height is left unbounded.
        Glide.with(this)
            .load(path)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .override(dm.widthPixels, Target.SIZE_ORIGINAL)
            .into(binding.photoEditorView)


        (binding.editContainer.layoutParams as RelativeLayout.LayoutParams).let {
            // The edit area becomes a square as wide as the screen, e.g. 1080 × 1080 on a 1080 px
            // wide display.
            it.width = dm.widthPixels
            it.height = dm.widthPixels
            binding.editContainer.layoutParams = it
        }


        multiTouchListener = MultiTouchListener(
            binding.photoEditorView, false,
            deleteView = true, false
        )
        binding.photoEditorView.setOnTouchListener(multiTouchListener)

        // All five tab buttons go through adaptToTab with their own id, which picks the fragment
        // and highlights the button.
        binding.btnBlur.setOnClickListener {
            adaptToTab(it.id)
        }
        binding.btnColor.setOnClickListener {
            adaptToTab(it.id)
        }
        binding.btnEdit.setOnClickListener {
            adaptToTab(it.id)
        }
        binding.btnEffect.setOnClickListener {
            adaptToTab(it.id)
        }
        binding.btnCorners.setOnClickListener {
            adaptToTab(it.id)
        }
        // an Edit tab that the system restored has lost its callbacks: show it anew
        if (supportFragmentManager.findFragmentById(R.id.options_container) is EditFragment) adaptToTab(R.id.btn_edit)

        binding.btnBack.setOnClickListener {
            onBackPressed()
        }

        binding.btnSave.setOnClickListener {
            // Runs in a new scope on the IO dispatcher that is not tied to the activity's
            // lifecycle.
            CoroutineScope(Dispatchers.IO).launch {
                SaveEdited(this@EditActivity, adRequest)(this)
            }

        }

        // The system-bar background flag must be set and the translucent flag cleared for
        // statusBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        @Suppress("DEPRECATION")
        window.statusBarColor = ContextCompat.getColor(this@EditActivity, R.color.dark_black)



// ---- Blur Bitmap
        blurBackground(currentBlur)

        // Observed for this activity's lifecycle: the progress bar is visible while the flag is
        // true and gone otherwise.
        Cache.applying.observe(this) {
            if (it) {
                binding.progressBar.visibility = View.VISIBLE
            } else {
                binding.progressBar.visibility = View.GONE
            }
        }
    }


    /// Blur Bitmap
    fun blurBackground(radius: Int) {
        // The bitmap is decoded only when none is cached, which happens on the first call and
        // after a crop. Otherwise the cached one is blurred at once.
        if (backgroundBitmap == null) {
            Glide.with(this)
                .asBitmap()
                .load(path)
                .override(resources.displayMetrics.widthPixels)
                .listener(object : RequestListener<Bitmap> {
                    override fun onLoadFailed(
                        e: GlideException?, model: Any?, target: Target<Bitmap?>,
                        isFirstResource: Boolean
                    ): Boolean {
                        MyUtils.log("OnResource FAiled")
                        // Returning true consumes the failure. backgroundBitmap stays null, so the
                        // next blur request tries the decode again.
                        return true
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        model: Any,
                        target: Target<Bitmap>,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        MyUtils.log("OnResource REady")
                        // Cached here so later radius changes skip decoding.
                        backgroundBitmap = resource
                        blurNow(radius)
                        return true
                    }
                })
                .submit()
        } else {
            blurNow(radius)
        }
    }

    /**
     * Draws backgroundBitmap into ivBackground through BlurTrans at the given radius, showing the
     * unblurred bitmap as a thumbnail until the blurred result cross-fades in. Glide's into must
     * run on the main thread, so the load is posted to Dispatchers.Main and callers on any thread
     * can use it.
     */
    fun blurNow(radius: Int) {
        currentBlur = radius

        CoroutineScope(Dispatchers.Main).launch {
            Glide.with(this@EditActivity)
                .load(backgroundBitmap)
                .transform(BlurTrans(this@EditActivity, radius))
                .thumbnail(Glide.with(this@EditActivity).load(backgroundBitmap))
                .override(resources.displayMetrics.widthPixels)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(binding.ivBackground)
        }
    }


    /**
     * Renders the view's current drawing into a new ARGB_8888 bitmap of the view's size. A view
     * not yet laid out has width or height 0, and createBitmap throws for that.
     */
    suspend fun getBitmap(view: ViewGroup): Bitmap {
        val returnedBitmap =
            Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(returnedBitmap)
        view.draw(canvas) // draw the view on the canvas
        return returnedBitmap // return the bitmap
    }

    /**
     * Maps a tab button id to its fragment, replaces whatever is in the options container with it,
     * then highlights that button alone.
     */
    fun adaptToTab(id: Int) {
        val fm = supportFragmentManager
        val options = R.id.options_container
        val transaction: FragmentTransaction
        if (id == R.id.btn_blur) {
            if (blurFragment == null) {
                blurFragment = BlurFragment()
            }
            transaction = fm.beginTransaction()
            blurFragment?.let {
                transaction.replace(options, it, tags[0]).commit()
            }

        } else if (id == R.id.btn_color) {
            if (colorFragment == null) {
                colorFragment = ColorFragment()
            }
            transaction = fm.beginTransaction()
            colorFragment?.let {
                transaction.replace(options, it, tags[1]).commit()
            }
        } else if (id == R.id.btn_edit) {
            if (editFragment == null) {
                // The first callback receives the toggled switch. Its id picks which gesture of
                // multiTouchListener to set, and its checked state is both the new setting and the
                // toast wording.
                editFragment = EditFragment({
                    when (it.id) {
                        R.id.s_zoom -> {
                            multiTouchListener?.setScaleEnabled(it.isChecked)
                            showLockedUnlocked("Two fingers Zoom ", it.isChecked)
                        }
                        R.id.s_move -> {
                            multiTouchListener?.setTranslateEnabled(it.isChecked)
                            showLockedUnlocked("Two fingers Move ", it.isChecked)
                        }
                        R.id.s_rotate -> {
                            multiTouchListener?.setRotateEnabled(it.isChecked)
                            showLockedUnlocked(" Two fingers Rotate ", it.isChecked)
                        }
                    }
                }, {
                    // The second callback opens the cropper on Cache.pickedPath, the originally
                    // picked image, so a repeated crop starts from that image and not from the
                    // earlier crop. The result arrives in onActivityResult.
                    CropImage.activity(Uri.parse(Cache.pickedPath))
                        .setAutoZoomEnabled(true)
                        .setAllowRotation(true)
                        .setCropMenuCropButtonTitle("OK")
                        .setMultiTouchEnabled(true)
                        .setBackgroundColor(Color.parseColor("#817C0800"))
                        .start(this)
                })
            }

            transaction = fm.beginTransaction()
            editFragment?.let {
                // Replaced without a tag, unlike the other tabs.
                transaction.replace(options, it).commit()
            }


        } else if (id == R.id.btn_effect) {
            if (effectFragment == null) {
                effectFragment = FiltersFragment()
            }
            transaction = fm.beginTransaction()
            effectFragment?.let {
                transaction.replace(options, it, tags[2]).commit()
            }
        } else if (id == R.id.btn_corners) {

            if (borderFragment == null) {
                borderFragment = BorderFragment()
            }
            transaction = fm.beginTransaction()
            borderFragment?.let {
                transaction.replace(options, it, tags[3]).commit()
            }


        }
        // Runs for any id. An id that matches no branch changes no fragment but still clears the
        // highlight on every button.
        setOnlyActivated(id)

    }

    /**
     * The toast text is msg followed by Enabled or Disabled. For example, "Two fingers Zoom " with
     * true gives "Two fingers Zoom Enabled" in the success style, and false gives "Disabled" in
     * the error style.
     */
    fun showLockedUnlocked(msg: String, lock: Boolean) {
        val txt = if (lock) "Enabled" else "Disabled"
        previous?.cancel()
        previous = TastyToast.makeText(
            applicationContext,
            "$msg$txt", TastyToast.LENGTH_SHORT,
            if (lock) TastyToast.SUCCESS else TastyToast.ERROR
        )
// Set the gravity
        previous?.setGravity(Gravity.CENTER, 0, 0)
    }


    /**
     * Walks every child of the button row, so exactly the child whose id equals id is activated
     * and all others are deactivated.
     */
    private fun setOnlyActivated(id: Int) {
        binding.btnsContainer.children.iterator().forEach {
            it.isActivated = it.id == id
        }
    }


    override fun onBlur(progress: Int) {
        // Progress below 1 is raised to 1: 0 or -3 become 1, while 10 stays 10.
        val progr = if (progress < 1) 1 else progress
        blurBackground(progr)
    }

    override fun onColor(color: Int) {
        // Replaces the background with a plain color. backgroundBitmap is kept, so a later blur
        // brings the photo back.
        Glide.with(this).load(ColorDrawable(color)).into(binding.ivBackground)
    }


    override fun onFilterChanged(filter: PhotoTransformation) {
        // Works on the current path, which after a crop points to the cropped image.
        MyUtils.applyTransformation(binding.photoEditorView, path, filter)
    }

    /**
     * Border and corner callbacks pass their Int values straight to photoEditorView, converting
     * width and radius to Float.
     */
    override fun onBorderColor(color: Int) {
        binding.photoEditorView.borderColor = color
    }

    override fun onBorderWidth(width: Int) {
        binding.photoEditorView.borderWidth = width.toFloat()
    }

    override fun onRoundness(roundness: Int) {
        binding.photoEditorView.cornerRadius = roundness.toFloat()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // handle result of CropImageActivity
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // Parsed before checking the result code, because the error branch also reads it.
            val result = CropImage.getActivityResult(data)
            when (resultCode) {
                Activity.RESULT_OK -> {
                    val resultUri = result.uri
                    // Clearing backgroundBitmap makes the next blurBackground decode the cropped
                    // image. The blurred background already on screen stays until then.
                    Cache.hasCroppedOnce = true
                    backgroundBitmap = null
                    path = resultUri.toString()
                    Cache.tweakedPath = resultUri.toString()
                    Glide.with(this).load(resultUri)
                        .override(resources.displayMetrics.widthPixels, Target.SIZE_ORIGINAL)
                        .into(binding.photoEditorView)
                }
                // Other result codes, such as a cancelled crop, leave path and the photo
                // unchanged.
                CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE -> {
                    MyUtils.showToast(this, "The photo could not be cropped: ${result.error?.message}")
                }
            }
        }
    }

    override fun onBackPressed() {
        // Without a save the activity only closes after the dialog is confirmed; dismissing the
        // dialog keeps the user on this screen.
        if (Cache.hasSaved) {
            super.onBackPressed()

        } else {
            MyUtils.displayHintDialog(
                this@EditActivity, "Are you sure ?",
                "If you proceed with exiting, your work will not be saved.", "Exit anyway"
            ) { i, _ ->
                i.dismiss()
                super.onBackPressed()
            }
        }
    }


    /**
     * Converts the input to ARGB_8888, blurs it with a fresh RenderScript context into a new
     * bitmap of the same size, and returns that bitmap.
     */
    fun blurRenderScript(context: Context?, smallBitmap: Bitmap, radius: Int): Bitmap? {
        var smallBitmap = smallBitmap
        try {
            // If the conversion throws, the input bitmap is blurred as it is.
            smallBitmap = RGB565toARGB888(smallBitmap)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val bitmap = Bitmap.createBitmap(
            smallBitmap.width, smallBitmap.height, Bitmap.Config.ARGB_8888
        )
        val renderScript = RenderScript.create(context)
        val blurInput = Allocation.createFromBitmap(renderScript, smallBitmap)
        val blurOutput = Allocation.createFromBitmap(renderScript, bitmap)
        // U8_4 matches the four 8-bit channels of an ARGB_8888 allocation. ScriptIntrinsicBlur
        // accepts only radii above 0 and up to 25.
        val blur: ScriptIntrinsicBlur = ScriptIntrinsicBlur.create(
            renderScript,
            Element.U8_4(renderScript)
        )
        blur.setInput(blurInput)
        blur.setRadius(radius.toFloat())
        blur.forEach(blurOutput)
        blurOutput.copyTo(bitmap)
        // The context is created per call and released here once the pixels are copied out.
        renderScript.destroy()
        return bitmap
    }

    /**
     * Copies pixels through an int array, which getPixels fills with ARGB colors whatever the
     * source config is, into a new ARGB_8888 bitmap. A 1080 × 1080 image needs 1,166,400 ints,
     * about 4.7 MB, for the copy.
     */
    @Throws(Exception::class)
    private fun RGB565toARGB888(img: Bitmap): Bitmap {
        val numPixels = img.width * img.height
        val pixels = IntArray(numPixels)
        //Each int is the color value for one pixel.
        img.getPixels(pixels, 0, img.width, 0, 0, img.width, img.height)
        //Create a Bitmap of the appropriate format.
        val result: Bitmap = Bitmap.createBitmap(img.width, img.height, Bitmap.Config.ARGB_8888)
        //Set RGB pixels.
        result.setPixels(pixels, 0, result.width, 0, 0, result.width, result.height)
        return result
    }

    companion object {
        /**
         * Blur radius for the first background, before any blur callback arrives.
         */
        const val DEFAULT_BLUR = 5
    }
}
