/*
 * Lets the user edit a stored display name and replace a picture file kept in the app's external
 * files directory. The name is read from and written to private shared preferences. The picture
 * arrives through a content chooser and is copied into a fixed file. Both changes set
 * Cache.shouldRefresh, and the picture view is redrawn through MyUtils.refreshUserPickedDp.
 */
package com.ixsano.fulldp.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.ixsano.fulldp.MyUtils
import com.ixsano.fulldp.cache.CONTRACT
import com.ixsano.fulldp.cache.Cache
import com.ixsano.fulldp.databinding.ActivityProfileBinding
import java.io.File

class ProfileActivity : AppCompatActivity() {

    private lateinit var binding: ActivityProfileBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val prefs = getSharedPreferences(CONTRACT.PREFS_NAME, Context.MODE_PRIVATE)
        binding.etUserName.setText(prefs.getString(CONTRACT.USER_NAME_KEY, CONTRACT.DEFAULT_USER_NAME))
        MyUtils.refreshUserPickedDp(this, binding.ivUserDp)

        binding.btnBack.setOnClickListener {
            // Leaves without setting a result, so the caller sees the activity's default of
            // RESULT_CANCELED.
            onBackPressedDispatcher.onBackPressed()
        }

        binding.ivUserDp.setOnClickListener {
            val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
            // The picked item comes back in onActivityResult under this request code.
            startActivityForResult(Intent.createChooser(intent, "Select picture"), CONTRACT.CHOOSE_BG_IMAGE_REQ)
        }

        binding.btnSave.setOnClickListener {
            val name = binding.etUserName.text.toString().trim()
            // Blank input such as "   " trims to empty and keeps the stored name, yet the screen
            // still closes with RESULT_OK.
            if (name.isNotEmpty()) {
                prefs.edit().putString(CONTRACT.USER_NAME_KEY, name).apply()
                Cache.shouldRefresh = true
            }
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val picked = data?.data
        if (requestCode == CONTRACT.CHOOSE_BG_IMAGE_REQ && resultCode == RESULT_OK && picked != null) {
            val dpFile = File(getExternalFilesDir(CONTRACT.FILES_TYPE_USER), CONTRACT.USER_PICKED_DP_NAME)
            // The copy overwrites any earlier file. If no input stream can be opened the copy is
            // skipped, but the flag and redraw below still run.
            contentResolver.openInputStream(picked)?.use { input ->
                dpFile.outputStream().use { input.copyTo(it) }
            }
            Cache.shouldRefresh = true
            MyUtils.refreshUserPickedDp(this, binding.ivUserDp)
        }
    }
}
