/*
 * Hosts the Google-backed file or folder picker for backups. onCreate inflates the layout, decides
 * the mode from the BACKUP_FILE extra, sets the toolbar and asks for GET_ACCOUNTS. A granted
 * permission starts Google sign-in, and its result comes back through the registered launcher. A
 * successful sign-in attaches the picker fragment, flagged for Google, and loads the ad banner. A
 * denied permission, a cancelled sign-in or a failed sign-in leaves the activity with only its
 * toolbar.
 */
package com.rennovan.dday.filebrowser

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import com.gun0912.tedpermission.PermissionListener
import com.gun0912.tedpermission.TedPermission
import com.rennovan.ads.PhAdsKakao
import com.rennovan.dday.PhApplication
import com.rennovan.dday.PhDdayDefine.PhExtraId
import com.rennovan.dday.R
import com.rennovan.dday.databinding.ActivityFilePickerBinding
import com.tsengvn.typekit.TypekitContextWrapper

class PhGooglePickerActivity : AppCompatActivity() {

    /**
     * Registered as a field initializer because registerForActivityResult throws once the activity
     * has reached STARTED; only RESULT_OK with non-null data goes on to sign-in handling.
     */
    private val googlePickerActivityResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                result.data?.let { handleSignInResult(it) }
            }
        }

    private lateinit var binding: ActivityFilePickerBinding
    /**
     * True when the caller passed a backup file path, meaning the user picks a destination folder
     * rather than a file to import.
     */
    private var isFolderPicker = false

    override fun attachBaseContext(newBase: Context) {
        when(PhApplication.isCustomFont()) {
            // The wrapped context makes views inflated by this activity use the custom typeface.
            true -> super.attachBaseContext(TypekitContextWrapper.wrap(newBase))
            false -> super.attachBaseContext(newBase)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFilePickerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Must be set before setToolbar, which chooses the title from it.
        isFolderPicker = intent.getStringExtra(PhExtraId.BACKUP_FILE) != null

        setToolbar()
        checkPermission()
    }

    private fun checkPermission() {
        TedPermission.with(this)
            .setPermissionListener(object: PermissionListener {
                override fun onPermissionGranted() {
                    requestSignIn()
                }

                // Nothing follows a denial beyond the library's denied message, so sign-in never
                // starts.
                override fun onPermissionDenied(deniedPermissions: List<String>) {
                }
            })
            .setRationaleMessage(R.string.msg_permission_rationale_cloud)
            .setDeniedMessage(R.string.msg_permission_denied_cloud)
            .setPermissions(Manifest.permission.GET_ACCOUNTS)
            .check()
    }

    private fun setToolbar() {
        binding.appbarFilePicker.toolbarFilePicker.run {
            setSupportActionBar(this)
            if(isFolderPicker)
                supportActionBar?.setTitle(R.string.setting_backup_move_file)
            else
                supportActionBar?.setTitle(R.string.setting_backup_import_file)
            setNavigationOnClickListener { finish() }
        }
    }

    private fun requestSignIn() {
        // On top of the default sign-in it asks for the email and two Drive access scopes.
        val signInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestScopes(Scope("https://www.googleapis.com/auth/drive"))
            .requestScopes(Scope("https://www.googleapis.com/auth/drive.file"))
            .build()

        val signInClient: GoogleSignInClient = GoogleSignIn.getClient(this, signInOptions)

        googlePickerActivityResult.launch(signInClient.signInIntent)
    }

    private fun handleSignInResult(result: Intent) {
        // The Task's success listener attaches the picker; failure is only logged.
        GoogleSignIn.getSignedInAccountFromIntent(result)
            .addOnSuccessListener {
                setFragment()
                setAds()
            }
            .addOnFailureListener { exception ->
                Log.e("FilePicker", "Unable to sign in.", exception)
            }
    }

    private fun setFragment() {
        supportFragmentManager.beginTransaction().run {
            val fragment: Fragment
            val tag: String

            if (isFolderPicker) {
                fragment = PhFolderPickerFragment.newInstance()
                tag = PhFolderPickerFragment.TAG
            } else {
                fragment = PhFilePickerFragment.newInstance()
                tag = PhFilePickerFragment.TAG
            }
            val bundle = Bundle()
            // PhFolderPickerFragment reads this flag in onCreate to choose the GOOGLE drive type.
            bundle.putBoolean(PhExtraId.GOOGLE_PICKER, true)
            fragment.arguments = bundle
            // Replace rather than add, so a second successful sign-in swaps in a fresh picker
            // instead of stacking one.
            replace(R.id.content_file_picker, fragment, tag)
            commit()
        }
    }

    private fun setAds() {
        binding.stubAdview.layoutResource = R.layout.viewstub_adview
        binding.stubAdview.inflate()
        // Layouts without an adview view skip ads entirely.
        if (findViewById<View>(R.id.adview) == null) {
            return
        }

        val adsKakao = PhAdsKakao(findViewById(R.id.adview))
        // The ad object follows the activity's lifecycle; an observer added while the activity is
        // already resumed receives the catch-up ON_RESUME right away.
        lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun onResume() {
                adsKakao.onResume()
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            fun onPause() {
                adsKakao.onPause()
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                adsKakao.onDestroy()
            }
        })
        // Loaded last, so the lifecycle observer is already in place.
        adsKakao.onLoadAd(getString(R.string.ad_id))
    }
}
