package com.obrevia.camera

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import androidx.core.content.FileProvider
import java.io.File

/**
 * Has the camera app write the picture to a new file and returns that file to Camera's caller.
 */
class CameraActivity : Activity() {

    companion object {
        const val BACK_CAMERA_KEY = "BackCameraKey"
        const val DIR_KEY = "DirKey"
        private const val ABSOLUTE_PATH_KEY = "AbsolutePathKey"
        private const val FILE_KEY = "FileKey"
        private const val AUTHORITY = "com.ObreVia.TradeManager.provider"
    }

    private lateinit var file: File

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After a recreation the camera app is already running; only the file is restored.
        val savedPath = savedInstanceState?.getString(ABSOLUTE_PATH_KEY)
        if (savedPath != null) {
            file = File(savedPath)
            return
        }
        val dir = File(intent.getStringExtra(DIR_KEY)!!)
        dir.mkdirs()
        file = File(dir, "IMG_${System.currentTimeMillis()}.jpg")
        startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, AUTHORITY, file))
                // 0 is the back camera, 1 the front one; camera apps that know this extra honour it.
                .putExtra("android.intent.extras.CAMERA_FACING",
                        if (intent.getBooleanExtra(BACK_CAMERA_KEY, true)) 0 else 1)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION), 0)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(ABSOLUTE_PATH_KEY, file.absolutePath)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK, Intent()
                    .putExtra(ABSOLUTE_PATH_KEY, file.absolutePath)
                    .putExtra(FILE_KEY, file))
        }
        finish()
    }
}
