package extensions

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

/** Shows [drawable] cropped to a circle (an avatar placeholder, for instance). */
fun ImageView.loadCircleCropped(drawable: Drawable) {
    Glide.with(context)
        .load(drawable)
        .apply(RequestOptions.circleCropTransform())
        .into(this)
}
