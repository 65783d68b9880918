package com.obrevia.camera

import android.app.Activity
import android.content.Intent

class Camera {

    companion object {

        /**
         * Takes a picture with the device's camera app into a new file under dir. The caller's
         * onActivityResult gets RESULT_OK with the path under "AbsolutePathKey" and the File under
         * "FileKey".
         */
        fun startCamera(activity: Activity, useBackCamera: Boolean, dir: String, requestCode: Int) {
            activity.startActivityForResult(Intent(activity, CameraActivity::class.java)
                    .putExtra(CameraActivity.BACK_CAMERA_KEY, useBackCamera)
                    .putExtra(CameraActivity.DIR_KEY, dir), requestCode)
        }
    }
}
