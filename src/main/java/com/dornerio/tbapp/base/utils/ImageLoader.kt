package com.dornerio.tbapp.base.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.request.RequestOptions
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.io.FileOutputStream

/** Loads pictures into views with Glide, and turns image addresses, files and views into what the app sends and shows. */
class ImageLoader {

    /** Told when a picture loaded for a caller is ready, or could not be loaded. */
    interface ImageLoadCallback {
        fun onResourceReady(drawable: Drawable)

        fun onLoadFailed()
    }

    object AppImages {
        @JvmStatic
        fun getImageUrl(url: String?): String = resolveUrl(url)
    }

    companion object {

        private val imageTag = Regex("<img\\b", RegexOption.IGNORE_CASE)

        /** A full address for [url]: one without a scheme ("//host/a.png", "host/a.png") gets https. */
        @JvmStatic
        fun resolveUrl(url: String?): String {
            val value = url?.trim().orEmpty()
            return when {
                value.isEmpty() -> ""
                value.startsWith("//") -> "https:$value"
                Uri.parse(value).scheme != null -> value
                else -> "https://$value"
            }
        }

        @JvmStatic
        fun resolveImageUrl(url: String?): String = resolveUrl(url)

        @JvmStatic
        fun getImageUrl(url: String?): String = resolveUrl(url)

        @JvmStatic
        fun getProfileImageUrl(url: String?): String = resolveUrl(url)

        @JvmStatic
        fun toImageUrl(url: String?): String = resolveUrl(url)

        @JvmStatic
        fun buildUrl(url: String?): String = resolveUrl(url)

        @JvmStatic
        fun getFullUrl(url: String?): String = resolveUrl(url)

        @JvmStatic
        fun getOptimalUrl(url: String?): String = resolveUrl(url)

        @JvmStatic
        fun normalizeUrl(url: String?): String = resolveUrl(url)

        @JvmStatic
        fun loadByUrlAndChooseRagaVersion(url: String?): String = resolveUrl(url)

        @JvmStatic
        fun getImageUrls(urls: List<String>): List<String> = urls.map { resolveUrl(it) }

        @JvmStatic
        fun toArrayList(urls: List<String>): ArrayList<String> = ArrayList(getImageUrls(urls))

        /** Whether [html] holds an image tag. */
        @JvmStatic
        fun containsImage(html: String?): Boolean = html != null && imageTag.containsMatchIn(html)

        @JvmStatic
        fun hasImage(html: String?): Boolean = containsImage(html)

        /** The app's grey image placeholder. */
        @JvmStatic
        fun placeholderResId(): Int = com.dornerio.tbapp.resource_module.R.drawable.bg_grey_placeholder

        /** Options that show [placeholderRes] while loading and when the load fails. */
        @JvmStatic
        fun getRequestOptions(context: Context?, placeholderRes: Int?): RequestOptions {
            val options = RequestOptions()
            return if (placeholderRes != null) options.placeholder(placeholderRes).error(placeholderRes) else options
        }

        @JvmStatic
        fun buildRequestOptions(context: Context?, placeholderRes: Int?): RequestOptions = getRequestOptions(context, placeholderRes)

        @JvmStatic
        fun placeholderOptions(context: Context?, placeholderRes: Int?): RequestOptions = getRequestOptions(context, placeholderRes)

        @JvmStatic
        @JvmOverloads
        /**
         * What [view] shows, as a bitmap: a texture view's current frame, or the view drawn into a
         * bitmap of its size. Null while the view has no size.
         */
        fun getBitmapFromView(view: android.view.View): android.graphics.Bitmap? {
            if (view is android.view.TextureView) return view.bitmap
            if (view.width <= 0 || view.height <= 0) return null
            val bitmap = android.graphics.Bitmap.createBitmap(view.width, view.height, android.graphics.Bitmap.Config.ARGB_8888)
            view.draw(android.graphics.Canvas(bitmap))
            return bitmap
        }

        fun loadImage(context: Context?, view: ImageView?, url: String?, placeholderRes: Int? = null) {
            if (context == null || view == null) return
            Glide.with(context).load(resolveUrl(url)).apply(getRequestOptions(context, placeholderRes)).into(view)
        }

        @JvmStatic
        @JvmOverloads
        fun load(context: Context?, view: ImageView?, url: String?, placeholderRes: Int? = null) =
            loadImage(context, view, url, placeholderRes)

        @JvmStatic
        fun loadNormalizedImage(context: Context?, view: ImageView?, url: String?, placeholderRes: Int?) =
            loadImage(context, view, url, placeholderRes)

        @JvmStatic
        fun loadImageWithoutPlaceholder(context: Context?, url: String?, view: ImageView?) {
            if (context == null || view == null) return
            Glide.with(context).load(resolveUrl(url)).into(view)
        }

        @JvmStatic
        fun loadCircularImage(context: Context?, view: ImageView?, url: String?, placeholderRes: Int?) {
            if (context == null || view == null) return
            Glide.with(context).load(resolveUrl(url))
                .apply(getRequestOptions(context, placeholderRes).circleCrop())
                .into(view)
        }

        @JvmStatic
        @JvmOverloads
        fun loadImageWithTransformations(
            context: Context?,
            view: ImageView?,
            url: String?,
            placeholderRes: Int? = null,
            transformations: Array<Transformation<Bitmap>> = emptyArray(),
        ) {
            if (context == null || view == null) return
            var options = getRequestOptions(context, placeholderRes)
            if (transformations.isNotEmpty()) options = options.transform(*transformations)
            Glide.with(context).load(resolveUrl(url)).apply(options).into(view)
        }

        /** A gradient from the colour [colourHex] to transparent, or null when the colour cannot be read. */
        @JvmStatic
        fun getGradientDrawable(context: Context, colourHex: String?, orientation: GradientDrawable.Orientation): GradientDrawable? {
            val colour = try {
                Color.parseColor(colourHex?.trim() ?: return null)
            } catch (e: IllegalArgumentException) {
                return null
            }
            return GradientDrawable(orientation, intArrayOf(colour, colour and 0x00FFFFFF))
        }

        /** What [view] shows, drawn into a bitmap of its size. */
        @JvmStatic
        fun getBitmap(view: View): Bitmap {
            val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            return bitmap
        }

        /** Writes [bitmap] as JPEG ([quality] 0-100) to [name].jpg in the app's cache and returns its path. */
        @JvmStatic
        @JvmOverloads
        fun saveBitmap(context: Context, bitmap: Bitmap, name: String, quality: Int = 90): String {
            val file = File(context.cacheDir, "$name.jpg")
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it) }
            return file.absolutePath
        }

        @JvmStatic
        fun cacheBitmap(context: Context, bitmap: Bitmap, name: String): String = saveBitmap(context, bitmap, name)

        /** Copies the content at [uri] (content:// or file://) to the app's cache and returns the copy's path. */
        @JvmStatic
        fun getImagePathFromInputStreamUri(uri: String, context: Context): String {
            val source = Uri.parse(uri)
            if (source.scheme == "file") return source.path.orEmpty()
            val extension = context.contentResolver.getType(source)?.substringAfter('/') ?: "jpg"
            val file = File(context.cacheDir, "upload_${System.currentTimeMillis()}.$extension")
            context.contentResolver.openInputStream(source)?.use { input ->
                FileOutputStream(file).use { output -> input.copyTo(output) }
            }
            return file.absolutePath
        }

        @JvmStatic
        fun getFilePath(uri: String, context: Context): String = getImagePathFromInputStreamUri(uri, context)

        /** The image file at [path] as the "file" part of a multipart upload. */
        @JvmStatic
        fun createImagePart(path: String): MultipartBody.Part {
            val file = File(path)
            val body = file.asRequestBody("image/${file.extension.ifEmpty { "jpeg" }}".toMediaTypeOrNull())
            return MultipartBody.Part.createFormData("file", file.name, body)
        }

        @JvmStatic
        fun prepare(path: String): MultipartBody.Part = createImagePart(path)
    }
}
