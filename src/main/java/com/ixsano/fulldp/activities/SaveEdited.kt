package com.ixsano.fulldp.activities

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.ixsano.fulldp.MyUtils
import com.ixsano.fulldp.R
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Saves a snapshot of the edit area, then shows an interstitial before opening SavedActivity.
internal class SaveEdited(
    private val activity: EditActivity,
    private val adRequest: AdRequest
) : suspend (CoroutineScope) -> Unit {

    /**
     * Renders the edit container through activity.getBitmap and writes it as a PNG to
     * history/temp.png in app-specific external storage, so each save replaces the previous one.
     * It then moves to the main thread to load an interstitial ad. Every ad outcome starts
     * SavedActivity with the file path as data, except a failed write, which stops with a toast.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val  bitmap = activity.getBitmap(activity.binding.editContainer)
        val folder = activity.getExternalFilesDir("history")
        val file = File(folder, "temp.png")
        // Returns false if temp.png already exists; FileOutputStream truncates it anyway, so old
        // content is overwritten.
        file.createNewFile()
        var out: FileOutputStream? = null
        try {
            out = FileOutputStream(file)
            // PNG is lossless, so Android ignores the quality value of 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
        } catch (e: Throwable) {
            e.printStackTrace()
            // The toast is shown on the main thread, and the early return skips both the ad and
            // the navigation.
            withContext(Dispatchers.Main) { MyUtils.showToast(activity, "Your photo could not be saved") }
            return
        } finally {
            // Runs even after the early return, so the stream is closed on both success and
            // failure.
            out?.close()
        }

        // Ad loading, showing and the activity start all happen on the main thread.
        withContext(Dispatchers.Main){
            val uri = Uri.parse(file.absolutePath)
            InterstitialAd.load(activity, activity.getString(R.string.intertialAds), adRequest,
                object : InterstitialAdLoadCallback() {
                    override fun onAdLoaded(interstitialAd: InterstitialAd) {
                        Log.e("ADSLOAD" , " = addload" + interstitialAd  )
                        activity.mInterstitialAd = interstitialAd
                        if (activity.mInterstitialAd != null){
                            interstitialAd.show(activity)
                            interstitialAd.fullScreenContentCallback = object : FullScreenContentCallback() {
                                override fun onAdDismissedFullScreenContent() {
                                    // Clearing the stored ad means a later save loads a fresh one
                                    // instead of reusing a shown ad.
                                    activity.mInterstitialAd = null
                                    val intent = Intent(activity , SavedActivity::class.java)
                                    intent.data = uri
                                    activity.startActivity(intent)
                                }
                                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                    Log.e("ADSLOAD" , " = error")
                                    activity.mInterstitialAd = null
                                    val intent = Intent(activity , SavedActivity::class.java)
                                    intent.data = uri
                                    activity.startActivity(intent)
                                }
                                override fun onAdShowedFullScreenContent() {}
                            }
                        }else{
                            val intent = Intent(activity , SavedActivity::class.java)
                            intent.data = uri
                            activity.startActivity(intent)
                        }
                    }
                    // A load failure still opens SavedActivity, so the user reaches the saved
                    // image without an ad.
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        activity.mInterstitialAd = null
                        val intent = Intent(activity , SavedActivity::class.java)
                        intent.data = uri
                        activity.startActivity(intent)
                    }
                })
        }
    }
}
