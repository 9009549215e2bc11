/*
 * Shows the launch screen for three seconds, then opens MainActivity and finishes itself so that
 * pressing back does not return here.
 */
package com.ixsano.fulldp.activities

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import androidx.appcompat.app.AppCompatActivity

class SplashActivity : AppCompatActivity() {
    private var mHandler: Handler? = null
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mHandler = Handler()
        mHandler!!.postDelayed({
            val homeIntent = Intent(this, MainActivity::class.java)
            startActivity(homeIntent)
            finish()
        }, 3000)
    }
    
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }
    
    override fun onDestroy() {
        super.onDestroy()
        // Dropping the pending callback means that leaving early, for example by pressing back,
        // never opens MainActivity afterwards.
        mHandler?.removeCallbacksAndMessages(null)
    }
}
