/*
 * Shows the about screen by inflating its view binding and loading a bundled HTML page into a
 * WebView. It also wires a back button to the back dispatcher and a privacy button that opens
 * CONFIG.PRIVACY_LINK through an ACTION_VIEW intent.
 */
package com.ixsano.fulldp.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.ixsano.fulldp.CONFIG
import com.ixsano.fulldp.databinding.ActivityAboutBinding

class AboutActivity : AppCompatActivity() {

   private lateinit var binding: ActivityAboutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAboutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        binding.btnPrivacyPolicy.setOnClickListener {
            val browserIntent = Intent(Intent.ACTION_VIEW)
            browserIntent.data = Uri.parse(CONFIG.PRIVACY_LINK)
            startActivity(browserIntent)
        }

        binding.webview.loadUrl("file:///android_asset/about.html")

    }
}
