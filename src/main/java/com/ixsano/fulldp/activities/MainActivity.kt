/*
 * Serves as the home screen: it shows a time-based greeting, the user's picture and a side drawer,
 * and sends a chosen image to EditActivity. An image can come from a system picker or from the
 * camera. For the camera, the runtime permission is checked first, then capture writes into a
 * shared cache file, whose Uri is forwarded after the result returns. Each launched screen reports
 * back through onActivityResult, which tells the flows apart by the request codes in the companion
 * object.
 */
package com.ixsano.fulldp.activities

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.view.GravityCompat
import com.anthonycr.grant.PermissionsManager
import com.google.android.material.navigation.NavigationView
import com.ixsano.fulldp.CONFIG
import com.ixsano.fulldp.MyUtils
import com.ixsano.fulldp.R
import com.ixsano.fulldp.cache.CONTRACT
import com.ixsano.fulldp.cache.Cache
import com.ixsano.fulldp.databinding.ActivityMainNavBinding
import com.ixsano.fulldp.dialog.ImportDialog
import com.ixsano.fulldp.nav.NavAdapter
import com.ixsano.fulldp.nav.NavItem
import java.io.File
import java.util.ArrayList
import java.util.Calendar

class MainActivity : AppCompatActivity(), View.OnClickListener {

    private lateinit var binding: ActivityMainNavBinding
    /**
     * Reused by the button listener and dismissed in onClick, so it must be set in onCreate before
     * either can run.
     */
    var dialog: ImportDialog? = null
    var navView: NavigationView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainNavBinding.inflate(layoutInflater)
        setContentView(binding.root)


        dialog = supportFragmentManager.findFragmentByTag("") as ImportDialog? ?: ImportDialog(this, this)

        binding.mainNav.btnAddPhoto.setOnClickListener {
            dialog?.show(supportFragmentManager, "")
        }

        binding.mainNav.btnHistory.setOnClickListener {
            startActivity(Intent(this, HistoryActivity::class.java))
        }




        // Toggles the start-side drawer, so one button both opens and closes it.
        binding.mainNav.btnNav.setOnClickListener {
            if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                binding.drawerLayout.closeDrawer(GravityCompat.START)
            } else {
                binding.drawerLayout.openDrawer(GravityCompat.START)
            }
        }

        // Loads the picture into the view now, but only onCreate calls it; after the profile
        // screen, a refresh comes from recreate() in onActivityResult.
        MyUtils.refreshUserPickedDp(this, binding.mainNav.ivUserDp)
        binding.mainNav.ivUserDp.setOnClickListener {
            startActivityForResult(
                Intent(this,
                    ProfileActivity::class.java),
                CONTRACT.SETTINGS_CHANGED_REQUEST)
        }

        // The user name is read from the "prefs" file under the key "prefs"; if it is absent, "New
        // User" is shown.
        val sh = getSharedPreferences("prefs", Context.MODE_PRIVATE)
        val name = sh.getString("prefs", "New User")
        val cal = Calendar.getInstance()
        val time = cal[Calendar.HOUR_OF_DAY]

        // Buckets the 0–23 hour, e.g. hour 14 falls in 12..15 and gives "Hello New User,\nGood
        // Afternoon"; hours 22–4 both map to "Good Night".
        val greet =
            "Hello $name,\n" + when (time) {
                in 5..11 -> "Good Morning"
                in 12..15 -> "Good Afternoon"
                in 16..21 -> "Good Evening"
                in 22..23 -> "Good Night"
                in 0..4 -> "Good Night"
                else -> ""
            }

        binding.mainNav.tvGreeting.setText(greet)
        populateNavRv()
    }

    /**
     * The click callback maps positions by insertion order, so reordering these add calls requires
     * changing the when branches to match.
     */
    fun populateNavRv(){
        val list = ArrayList<NavItem>(5)
        list.add( NavItem(R.drawable.ic_baseline_privacy_tip_24, "Privacy policy") )
        list.add( NavItem(R.drawable.ic_baseline_info_24, "About us") )
        list.add( NavItem(R.drawable.ic_baseline_credit_score_24, "Credits") )

        val adapter = NavAdapter(this, list){position ->

            when(position){
                0 -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(CONFIG.PRIVACY_LINK)))
                1 -> startActivity(Intent(this, AboutActivity::class.java))
                2 -> startActivity(Intent(this, CreditsActivity::class.java))
            }

        }
        binding.rvNav.adapter = adapter

    }

    /**
     * Dispatches on request code; only the pick and capture branches require RESULT_OK.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A picker result without data or a data Uri is ignored.
        if (requestCode == PICK_REQUEST && resultCode == RESULT_OK && data != null && data.data != null) {
            val selectedImage = data.data!!
            startWith(selectedImage)
        } else if (requestCode == CAMERA_CAPTURE_REQUEST && resultCode == RESULT_OK) {
            // The camera writes to this same cache path given in captureThroughCamera, so both
            // names must stay in sync; the returned Intent is not read.
            val cacheFile = File(externalCacheDir, "camera_pick.png")
            try {
                val toUri = Uri.fromFile(cacheFile)
                startWith(toUri)
            } catch (ignored: Throwable) {
            }
        } else if (requestCode == CAMERA_PERMISSION_REQUEST && ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            // Reached when returning from the app settings screen; the permission is checked
            // again, because that screen's result code says nothing about it.
            captureThroughCamera()
        }else if (requestCode == CONTRACT.SETTINGS_CHANGED_REQUEST && Cache.shouldRefresh) {
            // Returning from the profile screen: reload if the profile changed
            recreate()
        }
    }
    /**
     * Hands the image to EditActivity as the Intent's data Uri.
     */
    fun startWith(it: Uri) {
        val intent = Intent(this, EditActivity::class.java)
        intent.data = it
        startActivity(intent)
    }
    fun pickImage() {
        val intent = Intent().apply {
            type = "image/*"
            action = Intent.ACTION_GET_CONTENT
        }
        startActivityForResult(Intent.createChooser(intent, "Select picture"), PICK_REQUEST)
    }

    /**
     * The FileProvider authority is the package name, so the manifest provider must declare that
     * authority and cover the external cache directory.
     */
    fun captureThroughCamera() {
        try {
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            val file = File(externalCacheDir, "camera_pick.png")
            // An existing file is replaced with an empty one, so an older capture does not stay at
            // this path.
            if (file.exists()) {
                file.delete()
                file.createNewFile()
            }
            intent.putExtra(
                MediaStore.EXTRA_OUTPUT,
                FileProvider.getUriForFile(
                    this,
                    applicationContext.packageName,
                    file
                ))
            // Lets the camera app write through the content Uri.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            startActivityForResult(intent, CAMERA_CAPTURE_REQUEST)
        } finally {
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        try {
            // Only the first requested permission is checked, which matches the single CAMERA
            // entry requested in onClick.
            if (requestCode == CAMERA_PERMISSION_REQUEST && ContextCompat.checkSelfPermission(
                    this,
                    permissions[0]
                ) == PackageManager.PERMISSION_GRANTED) {
                captureThroughCamera()
            } else if (requestCode == CAMERA_PERMISSION_REQUEST) {
                // On denial, a toast and a hint dialog are shown; proceeding opens this app's
                // details page in system settings.
                showToast("Camera permission required to capture image")
                MyUtils.displayHintDialog(this,
                    "Camera permission",
                    "For capturing images through the device's camera, you need to grant Camera Permission to the app",
                    "Proceed",
                    { di, i ->
                        di.dismiss()
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        val uri = Uri.fromParts("package", packageName, null)
                        intent.data = uri
                        // Reuses the permission request code so onActivityResult re-checks and
                        // captures when the user comes back.
                        startActivityForResult(intent, CAMERA_PERMISSION_REQUEST)
                    })
            }
        } catch (ignored: Throwable) {
        }
    }

    private fun showToast(s: String) {
       Toast.makeText(this, s, Toast.LENGTH_SHORT).show()
    }

    /**
     * The three values differ, so onActivityResult and onRequestPermissionsResult can tell each
     * flow apart.
     */
    companion object {
        const val PICK_REQUEST: Int = 22
        const val CAMERA_PERMISSION_REQUEST: Int = 44
        const val CAMERA_CAPTURE_REQUEST: Int = 33
    }

    /**
     * The dialog is dismissed before dispatching, so it is already gone when the picker or camera
     * opens.
     */
    override fun onClick(v: View?) {
        dialog?.dismiss()

        when (v?.id) {
            R.id.btn_camera -> {
                // If the permission is already held, capture starts at once; otherwise the
                // request's answer goes to onRequestPermissionsResult.
                if (PermissionsManager.getInstance()
                        .hasPermission(this, Manifest.permission.CAMERA)) {
                    captureThroughCamera()
                } else {
                    requestPermissions(arrayOf(Manifest.permission.CAMERA), CAMERA_PERMISSION_REQUEST)
                }
            }
            R.id.btn_system_picker -> {
                pickImage()
            }
        }
    }
}
