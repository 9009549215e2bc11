/*
 * Shows one generated picture file and offers four actions on it: set it as a profile picture
 * through another app's attach-data screen, save a copy to a user-chosen document location, share
 * it, or go back. The file path arrives as the launching intent's data and is held in
 * photoTempSave, which every action except going back reads. Saving takes two steps. The save
 * button opens the system document creator, after a storage permission check before Android 13.
 * onActivityResult then copies the file into the returned URI on an IO coroutine, and back on the
 * main thread sets Cache.hasSaved and reports the outcome.
 */
package com.ixsano.fulldp.activities

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ShareCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.anthonycr.grant.PermissionsManager
import com.anthonycr.grant.PermissionsResultAction
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.ixsano.fulldp.MyUtils
import com.ixsano.fulldp.R
import com.ixsano.fulldp.cache.CONTRACT
import com.ixsano.fulldp.cache.Cache
import com.ixsano.fulldp.databinding.ActivitySavedBinding
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SavedActivity : AppCompatActivity() {
    private lateinit var binding: ActivitySavedBinding
    private var mInterstitialAd: InterstitialAd? = null
    /**
     * Path of the picture to act on; set once in onCreate and dereferenced with !! by the set,
     * share and save handlers.
     */
    var photoTempSave: File? = null
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySavedBinding.inflate(layoutInflater)
        setContentView(binding.root)
        
        this.window.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            statusBarColor = ContextCompat.getColor(this@SavedActivity, R.color.green_700)
        }
        
        MobileAds.initialize(this) {}
        
        val adRequest = AdRequest.Builder().build()
        
        binding.btnBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        
        // The intent's data is read as a plain file path, not resolved as a content URI.
        photoTempSave = File(intent.data.toString())
        
        // Both Glide caches are skipped, so the image is always decoded from the file's current
        // contents even if an earlier picture used the same path.
        Glide.with(this)
            .load(photoTempSave)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .into(binding.ivLogo)
        
        binding.btnSetDp.setOnClickListener {
            
            // FileProvider needs a provider declared with the package name as its authority and
            // paths covering this file, or this call throws.
            val uriForFile =
                FileProvider.getUriForFile(this, this.packageName, photoTempSave!!)

            val default = "SetAs"
            val intent = Intent(Intent.ACTION_ATTACH_DATA)
            // Targets one fixed activity of another app directly; its class name is the two
            // literal parts joined.
            intent.component = ComponentName(
                "com.whatsapp",
                "com.whatsapp.$default" + "ProfilePhoto"
            )
            
            intent.setDataAndType(uriForFile, "image/*")
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.putExtra("mimeType", "image/*")
            // The request code lets onActivityResult show the thank-you toast once that activity
            // returns RESULT_OK.
            startActivityForResult(
                Intent.createChooser(intent, "Choose"),
                CONTRACT.WHATSAPP_DP_CHANGED
            )
        }
        
        binding.btnSaveInGallery.setOnClickListener {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // the document picker needs no media permission
                chooseDocumentToSaveIn()
            } else {
                // Before Android 13 the picker opens only after both storage permissions are
                // granted; a denial shows a toast and opens nothing.
                PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(
                    this,
                    arrayOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ),
                    object : PermissionsResultAction() {
                        override fun onGranted() {
                            chooseDocumentToSaveIn()
                        }
                        
                        override fun onDenied(permission: String) {
                            MyUtils.showToast(
                                this@SavedActivity,
                                "Permissions are necessary for saving images into your device's gallery !"
                            )
                        }
                    })
            }
        }
        
        binding.btnShare.setOnClickListener {
            // Shares a FileProvider content URI rather than the raw path, because other apps are
            // not given the file's path.
            ShareCompat.IntentBuilder(this)
                .setStream(FileProvider.getUriForFile(this, this.packageName, photoTempSave!!))
                .setType("image/*")
                .setChooserTitle("Share via...")
                .startChooser()
        }
    }
    
    /**
     * Asks the system document creator for a PNG destination, and the chosen URI returns in
     * onActivityResult under CREATE_DOCUMENT_REQUEST. The suggested name pads the day of month to
     * four digits, so the 7th at 14:05:09 gives dp_0007 14_05_09_.png.
     */
    private fun chooseDocumentToSaveIn() {
        val intent =
            Intent(Intent.ACTION_CREATE_DOCUMENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        val timestamp =
            SimpleDateFormat("dddd HH_mm_ss").format(Date())
        val imageFileName = "dp_${timestamp}_.png"
        intent.setType("image/png")
        intent.putExtra(Intent.EXTRA_TITLE, imageFileName)
        startActivityForResult(intent, CONTRACT.CREATE_DOCUMENT_REQUEST)
    }
    
    private fun createImageFile(): File {
        // Create an image file name
        val timestamp: String = SimpleDateFormat("yyyy-MM-dd HH_mm_ss").format(Date())
        val imageFileName = "dp_${timestamp}_"
        val storageDir: File? = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        return File.createTempFile(
            imageFileName,  /* prefix */
            ".png",  /* suffix */
            storageDir /* directory */
        )
    }
    
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed result from either request is ignored without a message.
        if (resultCode != RESULT_OK)
            return
        
        when (requestCode) {
            CONTRACT.CREATE_DOCUMENT_REQUEST -> { //to save the photo in the gallery
                val selected: Uri? = data?.data
                
                if (selected == null) {
                    MyUtils.showToast(this, "Please choose a valid file/path")
                } else {
                    // File copying runs off the main thread; the toast and the Cache flag are
                    // handled back on Main.
                    CoroutineScope(Dispatchers.IO).launch {
                        try {
                            // A null stream from the resolver throws here and is caught like any
                            // other copy failure.
                            val output = contentResolver.openOutputStream(selected)!!
                            photoTempSave!!.inputStream().use { input ->
                                output.use { input.copyTo(it) }
                            }
                            
                            // A second copy goes to the app-specific copies folder. In this
                            // pattern '00' is literal, so the 7th also gives 0007. An error here
                            // still reports failure even though the chosen document was already
                            // written.
                            val timestamp: String =
                                SimpleDateFormat("00dd HH_mm_ss").format(Date())
                            val imageFileName = "dp_${timestamp}_.png"
                            val copyFile = File(getExternalFilesDir("copies"), imageFileName)
                            copyFile.createNewFile()
                            FileOutputStream(copyFile).use { i ->
                                photoTempSave!!.inputStream().use { it.copyTo(i) }
                            }
                        } catch (e: Throwable) {
                            e.printStackTrace()
                            withContext(Dispatchers.Main) {
                                MyUtils.showToast(this@SavedActivity, "Your photo could not be saved")
                            }
                            return@launch
                        }
                        
                        // Cache.hasSaved is set only after both copies succeed, because the catch
                        // returns early.
                        withContext(Dispatchers.Main) {
                            Cache.hasSaved = true
                            MyUtils.showToast(
                                this@SavedActivity,
                                "Your photo has been saved in the phone's gallery"
                            )
                        }
                    }
                }
            }
            // Reached only when the chooser started by the set-picture button returns RESULT_OK.
            CONTRACT.WHATSAPP_DP_CHANGED -> MyUtils.showToast(
                this,
                "Thanks for choosing ${getString(R.string.app_name)} for creating your Display Pictures"
            )
        }
    }
}
