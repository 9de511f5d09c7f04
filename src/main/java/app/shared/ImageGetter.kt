/*
 * Html.fromHtml calls getDrawable once per image and gets a placeholder back at once, before
 * anything is downloaded. When Glide delivers the image, the callback adds it to that same
 * placeholder, resizes it and re-sets the text so the line is laid out again around the new
 * bounds.
 */
package app.shared

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LevelListDrawable
import android.net.Uri
import android.text.Html
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Loads the images of an HTML text with Glide into the [textView], each scaled to the text width
 * at most and to at least [minImageHeightInDp] in height, and redraws the text once one arrives.
 */
class ImageGetter(
    private val textView: TextView,
    private val context: Context,
    private val minImageHeightInDp: Int
) : Html.ImageGetter {

    override fun getDrawable(source: String?): Drawable {
        val holder = LevelListDrawable()
        // Level 0 is a transparent 1x1 drawable, so the text can be laid out before the image
        // arrives.
        holder.addLevel(0, 0, ColorDrawable(0))
        holder.setBounds(0, 0, 1, 1)
        // A null or blank source keeps the empty placeholder and starts no load.
        if (source.isNullOrBlank()) return holder
        Glide.with(context.applicationContext).load(if (Uri.parse(source).scheme == null) "http:$source" else source).into(object : CustomTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                val minHeight = dpToPx(minImageHeightInDp)
                // Drawables that report -1 for their size become 1, which avoids dividing by zero
                // below.
                var width = resource.intrinsicWidth.coerceAtLeast(1)
                var height = resource.intrinsicHeight.coerceAtLeast(1)
                // The image is scaled up with its aspect ratio kept: 100x20 with a 60 px minimum
                // becomes 300x60.
                if (height < minHeight) {
                    width = width * minHeight / height
                    height = minHeight
                }
                val maxWidth = textView.width - textView.paddingLeft - textView.paddingRight
                // This step only runs once the view has a width and the image is wider than it:
                // 300x60 in 150 px becomes 150x30. It runs last, so it can bring the height back
                // below the minimum.
                if (maxWidth in 1 until width) {
                    height = height * maxWidth / width
                    width = maxWidth
                }
                holder.addLevel(1, 1, resource)
                holder.setBounds(0, 0, width, height)
                holder.level = 1
                // Assigning the text again makes the TextView measure the image span again with
                // the new bounds.
                textView.text = textView.text
            }

            override fun onLoadCleared(placeholder: Drawable?) {}
        })
        return holder
    }
}
