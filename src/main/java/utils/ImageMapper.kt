package utils

import com.dornerio.tbapp.base.utils.ImageLoader
import okhttp3.MultipartBody
import java.io.File

/** The locally saved images of video notes: their upload part, and their removal. */
object ImageMapper {

    @JvmStatic
    fun getImagePart(path: String): MultipartBody.Part = ImageLoader.createImagePart(path)

    /** Deletes the image file at [path]; a missing file is left alone. */
    @JvmStatic
    fun deleteImage(path: String) {
        val file = File(path)
        if (file.exists()) file.delete()
    }
}
