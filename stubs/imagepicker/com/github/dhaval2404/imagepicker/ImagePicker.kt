// Stand-in for com.github.dhaval2404.imagepicker.ImagePicker (served only from JitPack, not here):
// the builder the feedback screen calls; cameraOnly() asks for the system camera, createIntent
// hands the intent to the caller, which launches it.
package com.github.dhaval2404.imagepicker

import android.app.Activity
import android.content.Intent
import android.provider.MediaStore

class ImagePicker {
    class Builder(private val activity: Activity?) {
        private var camera = false

        fun cameraOnly(): Builder {
            camera = true
            return this
        }

        fun createIntent(onResult: (Intent) -> Unit) {
            // This hands over the system's own screens, while the library opens its own picker
            // screen, which returns the image's file Uri.
            val intent = if (camera) Intent(MediaStore.ACTION_IMAGE_CAPTURE) else Intent(Intent.ACTION_PICK).setType("image/*")
            onResult(intent)
        }
    }

    companion object {
        @JvmStatic
        fun with(activity: Activity?): Builder = Builder(activity)
    }
}
