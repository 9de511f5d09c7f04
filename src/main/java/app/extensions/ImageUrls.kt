package app.extensions

import android.graphics.drawable.ColorDrawable
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dornerio.tbapp.base.utils.ImageLoader
import com.dornerio.tbapp.resource_module.R

/** A full address for an image [url] ("//host/a.png" or "host/a.png" gets https). */
fun resolveImageUrl(url: String?): String = ImageLoader.resolveUrl(url)

fun getImageUrl(url: String?): String = resolveImageUrl(url)

/** This address with a scheme, for image loaders that need one. */
fun String.loadUrl(): String = this.withHttpScheme()

@JvmName("withHttpSchemeOf")
fun withHttpScheme(url: String): String = url.withHttpScheme()

/** Loads [url] with the gray placeholder and the broken-image picture on failure, plus [options]. */
fun ImageView.loadUrlWithDefaults(url: String?, options: RequestOptions? = null) {
    val placeholder = ColorDrawable(ContextCompat.getColor(context, R.color.placeholder_gray))
    val defaults = RequestOptions().placeholder(placeholder).error(R.drawable.ic_image_break)
    Glide.with(context.applicationContext)
        .load(resolveImageUrl(url))
        .apply(if (options != null) defaults.apply(options) else defaults)
        .into(this)
}

/** Loads [url] over a [placeholderColor] background, with [errorRes] shown when it fails. */
fun ImageView.loadUrlWithDefaults(url: String?, placeholderColor: Int, errorRes: Int) = loadUrlWithDefaults(
    url, RequestOptions().placeholder(ColorDrawable(ContextCompat.getColor(context, placeholderColor))).error(errorRes)
)

@JvmName("loadUrlWithDefaultsInto")
fun loadUrlWithDefaults(view: ImageView, url: String?) = view.loadUrlWithDefaults(url)

/** Loads [url], cropped to a circle when [isCircular]. */
fun ImageView.loadUrl(url: String, isCircular: Boolean) =
    loadUrlWithDefaults(url, if (isCircular) RequestOptions.circleCropTransform() else null)
