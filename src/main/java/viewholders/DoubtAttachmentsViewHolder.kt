package viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import addcomment.AddCommentEvent
import com.bumptech.glide.Glide
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.doubt.R
import doubt.model.DoubtAttachments
import de.greenrobot.event.EventBus

/**
 * The images attached to an answer or comment being written: a spinner for each upload still
 * running ("loading"), a thumbnail for each uploaded image. Tapping a thumbnail removes it from the
 * item and posts an "on_img_delete" AddCommentEvent (its data: the removed image's index) on both
 * event buses, so the screen can update
 * its submit button.
 */
class DoubtAttachmentsViewHolder(
    private val context: Context,
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    private val container: LinearLayout = itemView.findViewById(R.id.attachments_container)

    fun bind(item: DoubtAttachments) {
        container.removeAllViews()
        val size = ToolbarUtils.dp(72)
        item.attachments.forEach { url ->
            val cell = FrameLayout(context).apply {
                layoutParams = LinearLayout.LayoutParams(size, size).apply {
                    setMargins(ToolbarUtils.dp(4), ToolbarUtils.dp(8), ToolbarUtils.dp(4), ToolbarUtils.dp(8))
                }
            }
            if (url == "loading") {
                cell.addView(ProgressBar(context), FrameLayout.LayoutParams(size / 2, size / 2, android.view.Gravity.CENTER))
            } else {
                val image = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
                Glide.with(context).load(url).into(image)
                cell.addView(image, FrameLayout.LayoutParams(size, size))
                cell.setOnClickListener {
                    val index = item.attachments.indexOf(url)
                    item.attachments.removeAt(index)
                    bind(item)
                    val event = AddCommentEvent("on_img_delete", index)
                    EventBus.getDefault().post(event)
                    org.greenrobot.eventbus.EventBus.getDefault().post(event)
                }
            }
            container.addView(cell)
        }
        itemView.visibility = if (item.attachments.isEmpty()) View.GONE else View.VISIBLE
    }

    companion object {
        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): DoubtAttachmentsViewHolder =
            DoubtAttachmentsViewHolder(context, inflater.inflate(R.layout.item_doubt_attachments, parent, false))
    }
}
