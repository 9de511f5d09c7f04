package app.ui.components

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.dornerio.tbapp.base.utils.NotificationCompat
import com.dornerio.tbapp.base.utils.ShareUtils

/**
 * Shares [shareText] through the system share sheet, with the picture at [imageUrl] when there is
 * one and it loads; an empty URL or a failed load shares the text alone.
 */
fun ShareIntentLauncher(context: Context, imageUrl: String, shareText: String) {
    if (imageUrl.isBlank()) {
        ShareUtils.shareText(context, null, shareText)
        return
    }
    Glide.with(context.applicationContext)
        .asBitmap()
        .load(imageUrl)
        .into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                NotificationCompat.shareAll(context, shareText, resource)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                ShareUtils.shareText(context, null, shareText)
            }

            override fun onLoadCleared(placeholder: Drawable?) {}
        })
}
