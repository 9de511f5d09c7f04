package app.extensions

import android.graphics.drawable.ColorDrawable
import android.webkit.WebView
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dornerio.tbapp.base.utils.ImageLoader
import com.dornerio.tbapp.resource_module.R

/** A full address for an image [url] ("//host/a.png" or "host/a.png" gets https). */
fun resolveImageUrl(url: String?): String = ImageLoader.resolveUrl(url)

fun getImageUrl(url: String?): String = resolveImageUrl(url)

/** The full address of this image path, as [resolveImageUrl]. */
fun String.toImageUrl(): String = resolveImageUrl(this)

/** The full address of this image url, as [getImageUrl]. */
@JvmName("getImageUrlOf")
fun String.getImageUrl(): String = resolveImageUrl(this)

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

/** Shows the image at [url] (an SVG too) across the web view's width, on a transparent page. */
fun WebView.loadUrlWithDefaults(url: String?) {
    setBackgroundColor(0)
    val html = "<html><body style=\"margin:0\"><img src=\"" + resolveImageUrl(url) +
        "\" style=\"width:100%;height:auto\"/></body></html>"
    loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
}

@JvmName("loadUrlWithDefaultsInto")
fun loadUrlWithDefaults(view: ImageView, url: String?) = view.loadUrlWithDefaults(url)

/** Loads [url] with the drawable [placeholder] shown while it loads and when it fails. */
fun ImageView.loadUrl(url: String, placeholder: Int) =
    loadUrlWithDefaults(url, RequestOptions().placeholder(placeholder).error(placeholder))

/** Loads [url], cropped to a circle when [isCircular]. */
fun ImageView.loadUrl(url: String, isCircular: Boolean) =
    loadUrlWithDefaults(url, if (isCircular) RequestOptions.circleCropTransform() else null)
