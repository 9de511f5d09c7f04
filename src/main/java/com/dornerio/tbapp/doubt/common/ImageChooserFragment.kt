package com.dornerio.tbapp.doubt.common

import addcomment.AddCommentEvent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import com.dornerio.tbapp.base.utils.ImageLoader
import com.dornerio.tbapp.base.utils.ToastUtils
import de.greenrobot.event.EventBus
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.io.IOException

/**
 * Base of the answer and comment editors: picks an image from the gallery or takes one with the
 * camera, and hands it on as an upload part ("file") in an AddCommentEvent("upload_image_event")
 * on the app's event bus, which the editor screens receive in onEventMainThread.
 */
open class ImageChooserFragment : Fragment() {

    /** Where the camera writes the photo; set just before the camera is launched. */
    private var cameraImageUri: Uri? = null

    private val pickFromGallery =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            uri?.let { postImage(it) }
        }

    private val takePicture =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { isSuccess ->
            if (isSuccess) cameraImageUri?.let { postImage(it) }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.getString("camera_image_uri")?.let { cameraImageUri = Uri.parse(it) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        cameraImageUri?.let { outState.putString("camera_image_uri", it.toString()) }
    }

    fun openGallery() {
        pickFromGallery.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    }

    fun openImagePicker() = openGallery()

    fun openCamera() {
        val context = context ?: return
        val photoFile = try {
            File.createTempFile("JPEG_${System.currentTimeMillis()}_", ".jpg", context.cacheDir)
        } catch (e: IOException) {
            null
        } ?: return
        val uri = FileProvider.getUriForFile(context, "${context.packageName}.provider", photoFile)
        cameraImageUri = uri
        try {
            takePicture.launch(uri)
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtils.showToast(context, "Camera App not found")
        }
    }

    /** Lets the student choose between the camera and the gallery. */
    fun openImageChooser() {
        val context = context ?: return
        AlertDialog.Builder(context)
            .setItems(arrayOf("Camera", "Gallery")) { dialog, which ->
                dialog.dismiss()
                if (which == 0) openCamera() else openGallery()
            }
            .show()
    }

    private fun postImage(uri: Uri) {
        val context = context ?: return
        val path = ImageLoader.getImagePathFromInputStreamUri(uri.toString(), context.applicationContext)
        val file = File(path)
        val extension = file.absolutePath.substringAfterLast('.', "jpg")
        val part = MultipartBody.Part.createFormData(
            "file", file.name, file.asRequestBody("image/$extension".toMediaTypeOrNull())
        )
        val event = AddCommentEvent("upload_image_event", part)
        // The answer screen listens on the app's EventBus 2, the comment screen on EventBus 3.
        EventBus.getDefault().post(event)
        org.greenrobot.eventbus.EventBus.getDefault().post(event)
    }
}
