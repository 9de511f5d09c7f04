/*
 * Loads images into an ImageView through Glide, from a drawable resource id or from a URL string.
 * loadNormalizedImage runs the URL through normalizeUrl and hands it to loadImage, which attaches
 * options from placeholderOptions. The resource loader and loadImageWithoutPlaceholder call Glide
 * with no options. All functions sit in the companion object.
 */
package app.imageloader

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.dornerio.tbapp.resource_module.R
import com.bumptech.glide.request.RequestOptions

internal class ImageLoader {

    companion object {
        fun loadDrawableRes(context: Context, resId: Int, view: ImageView) {
            Glide.with(context)
                .load(resId)
                .into(view)
        }

        fun loadImage(context: Context, view: ImageView, imageUrl: String, errorRes: Int?) {
            Glide.with(context)
                .load(imageUrl)
                .apply(placeholderOptions(context, errorRes))
                .into(view)
        }

        // Prefixes a scheme when the url has none ("//host" becomes "http://host")
        fun normalizeUrl(url: String): String {
            return when {
                !url.startsWith("http") ->
                    if (url.startsWith("//")) "http:$url" else "http://$url"
                else ->
                    url
            }
        }

        fun loadNormalizedImage(context: Context, view: ImageView, imageUrl: String, errorRes: Int?) {
            loadImage(context, view, normalizeUrl(imageUrl), errorRes)
        }

        fun loadImageWithoutPlaceholder(context: Context, imageUrl: String, view: ImageView) {
            Glide.with(context).load(imageUrl).into(view)
        }

        fun placeholderOptions(context: Context, errorRes: Int?): RequestOptions {
            val options = RequestOptions()

            // A non-null errorRes is used as the placeholder resource. With null, a ColorDrawable
            // in placeholder_gray is used instead, so a placeholder is always set.
            if (errorRes != null)
                options.placeholder(errorRes)
            else
                options.placeholder(ColorDrawable(ContextCompat.getColor(context, R.color.placeholder_gray)))

            return options
        }
    }
}
