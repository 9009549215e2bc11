/*
 * Shows a static credits page from the app's assets in a WebView, with a back button routed
 * through the back dispatcher.
 */
package com.ixsano.fulldp.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.ixsano.fulldp.databinding.ActivityCreditsBinding

class CreditsActivity : AppCompatActivity() {

    lateinit var binding: ActivityCreditsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCreditsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        // Loaded from packaged assets, so no network is needed for this page.
        binding.webview.loadUrl("file:///android_asset/credits.html")

    }
}
