/*
 * Loads images into an ImageView. Most URLs go through Glide, while URLs ending in ".svg" go
 * through Coil with an SVG decoder. Before the extension is checked, loadUrl gives a URL without a
 * scheme an "http:" prefix. That is the same rule withHttpScheme applies to plain strings.
 */
package app.extensions

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.dornerio.tbapp.resource_module.R
import coil.ImageLoader
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

/**
 * Glide crops the drawable to a circle unless the caller passes other options.
 */
fun ImageView.loadDrawable(image: Drawable, requestOptions: RequestOptions = RequestOptions.circleCropTransform()) {
    Glide.with(context)
        .load(image)
        .apply(requestOptions)
        .into(this)
}

/**
 * Picks one of three Glide pipelines: animated, default, or caller options layered over the
 * default.
 */
fun ImageView.loadUrl(
    url: String,
    @ColorRes placeholderColor: Int? = R.color.placeholder_gray,
    @DrawableRes errorImage: Int? = R.drawable.ic_image_break,
    requestOptions: RequestOptions? = null,
    isAnimated: Boolean = false,
) {
    val imageUrl = Uri.parse(url).run {
        if (scheme == null) "http:$url" else url
    }
    val extension = imageUrl.substring(imageUrl.lastIndexOf(".") + 1)
    if (extension == "svg")
        // The SVG route uses fixed placeholder and error resources rather than the caller's
        // arguments.
        loadSvg(imageUrl, R.color.placeholder_gray, R.drawable.ic_image_break)
    else {
        // From here on, `context` is the application context handed to Glide. The view's own
        // context, `this.context`, is still used to resolve the placeholder colour.
        val context = context.applicationContext
        val color = ContextCompat.getColor(
            this.context,
            placeholderColor ?: R.color.transparent
        )
        // The animated path caches the source data and loads at original size, since Int.MIN_VALUE
        // is Glide's original-size marker.
        if (isAnimated) {
            Glide.with(context)
                .load(imageUrl)
                .error(errorImage ?: 0)
                .placeholder(ColorDrawable(color))
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .override(Int.MIN_VALUE, Int.MIN_VALUE)
                .skipMemoryCache(false)
                .into(this)
        } else if (requestOptions == null) Glide.with(context)
            .load(imageUrl)
            .error(errorImage ?: 0)
            .placeholder(ColorDrawable(color))
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .into(this)
        else
            Glide.with(context)
                .load(imageUrl)
                .error(errorImage ?: 0)
                .placeholder(ColorDrawable(color))
                .apply(requestOptions)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(this)
    }
}

fun ImageView.loadSvg(
    url: String,
    @ColorRes placeholderColor: Int?,
    @DrawableRes errorImage: Int?,
) {
    // Each call builds a fresh Coil loader with the SVG decoder registered.
    val loader = ImageLoader.Builder(context).components { add(SvgDecoder.Factory()) }.build()
    val request =
        ImageRequest.Builder(context)
            .crossfade(true)
            .data(url)
            .error(errorImage ?: 0)
    val color = ContextCompat.getColor(context, placeholderColor ?: R.color.transparent)
    loader.enqueue(
        request.placeholder(ColorDrawable(color))
            .target(this)
            .build()
    )
}

/**
 * Prefixes "http:" only when no scheme parses, as loadUrl does.
 */
fun String.withHttpScheme(): String =
    if (Uri.parse(this).scheme == null) "http:$this" else this
