/*
 * Lets the user pick a square crop of an image whose Uri arrives in the intent, then writes the
 * crop to a new temporary file and returns that file's Uri as the result. getIntent stores the
 * source Uri under the key that onCreate reads back. The image loads asynchronously, and its
 * completion listener hides the spinner and restores any crop rectangle that onSaveInstanceState
 * saved. Tapping save starts an async crop, and only a successful crop finishes with RESULT_OK.
 * The home button or a load error finishes with RESULT_CANCELED.
 */
package com.sydato.android.feature.edit_settings.view

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.content.Context
import android.view.MenuItem

import androidx.appcompat.app.AlertDialog

import com.canhub.cropper.CropImageView
import com.sydato.android.R
import com.sydato.android.databinding.ActivityCropProfileImageBinding
import com.sydato.module_common.activity.GuidebookActivity
import com.sydato.util.FileUtils

class CropProfileImageActivity: GuidebookActivity() {
    private lateinit var binding: ActivityCropProfileImageBinding
    private lateinit var inUri: Uri

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The non-null assertion requires the activity to be started with the extra that getIntent
        // adds; without it onCreate throws here.
        inUri = intent.getParcelableExtra(URI_IN_KEY)!!

        binding = ActivityCropProfileImageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.cropImageView.setAspectRatio(1, 1)
        // The saved rectangle is restored inside this listener, not right after setImageUriAsync,
        // so it is applied only once the image has loaded.
        binding.cropImageView.setOnSetImageUriCompleteListener { _, _, e: Exception? ->
            binding.loading.hide()
            if (e != null) {
                showErrorDialog()
            }

            // savedInstanceState is captured from onCreate, so it is non-null only when the
            // activity is being recreated, for example after a rotation.
            if (savedInstanceState != null) {
                binding.cropImageView.cropRect = savedInstanceState.getParcelable(CROP_RECT) as Rect?
            }
        }
        binding.cropImageView.setImageUriAsync(inUri)
        binding.save.setOnClickListener { saveImageAndFinish() }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                setResult(RESULT_CANCELED)
                finish()
                return true
            }

            else -> {
                // Returning false leaves any other menu item to default handling.
                return false
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The rectangle saved here is read back in the load listener in onCreate.
        outState.putParcelable(CROP_RECT, binding.cropImageView.cropRect)
    }

    private fun saveImageAndFinish() {
        // Each tap creates a new temp file and replaces the listener, so only the latest listener
        // receives the result.
        val outUri = Uri.fromFile(FileUtils.createTempImage(this))
        binding.cropImageView.setOnCropImageCompleteListener { _, result: CropImageView.CropResult ->
            if (result.isSuccessful) {
                val data = Intent()
                data.data = outUri
                setResult(RESULT_OK, data)
                finish()
            }
        }
        // Crop with default format and size options, writing the result to outUri
        binding.cropImageView.croppedImageAsync(customOutputUri = outUri)
    }

    private fun showErrorDialog() {
        AlertDialog.Builder(this)
            .setMessage(R.string.AN_UNKNOWN_ERROR_OCCURED_PLEASE_TRY_AGAIN)
            .setPositiveButton(R.string.OK) { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
                // Dismissing the load error cancels the whole screen and returns no data.
                setResult(RESULT_CANCELED)
                finish()
            }
            .show()
    }

    companion object {
        private const val URI_IN_KEY = "uri_in"
        private const val CROP_RECT = "cropper_rect"

        @JvmStatic
        fun getIntent(context: Context, inUri: Uri): Intent {
            val intent = Intent(context, CropProfileImageActivity::class.java)
            intent.putExtra(URI_IN_KEY, inUri)
            return intent
        }
    }
}
