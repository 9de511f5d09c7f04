/*
 * Shows one announcement in a recycler row: the companion inflates the row layout with data
 * binding and wraps it in a holder, and each bind call fills in the date and message and routes
 * read-more taps to the listener.
 */
package announcements

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import announcement.AnnouncementItemListener
import app.shared.setRichTextWithImages as setRichText
import com.dornerio.tbapp.announcement_module.R
import com.dornerio.tbapp.models.tb_super.postPurchase.AnnouncementItem
import databinding.AnnouncementItemBinding

class AnnouncementViewHolder(private val context: Context, private val binding: AnnouncementItemBinding) : RecyclerView.ViewHolder(binding.root) {

    private fun bindContent(item: AnnouncementItem) {
        binding.dateTv.text = item.date
        // The message goes through the imported rich-text helper, which also takes the holder's
        // context.
        binding.announcementTv.setRichText(context, item.msg)
    }

    private fun bindReadMore(item: AnnouncementItem, clickListener: AnnouncementItemListener) {
        // Setting a new listener replaces the previous one, so a recycled row reports the item it
        // currently shows.
        binding.readMore.setOnClickListener { clickListener.onReadMoreClicked(item) }
    }

    private fun bindItem(item: AnnouncementItem) {
        bindContent(item)
    }

    fun bind(item: AnnouncementItem, clickListener: AnnouncementItemListener) {
        bindItem(item)
        bindReadMore(item, clickListener)
    }

    companion object ViewHolderFactory {

        private val LAYOUT_ID = R.layout.announcements_item

        fun getLayoutId() = LAYOUT_ID

        fun create(context: Context, inflater: LayoutInflater, viewGroup: ViewGroup): AnnouncementViewHolder {
            // attachToRoot is false because RecyclerView attaches the row itself.
            return AnnouncementViewHolder(
                context,
                DataBindingUtil.inflate(inflater, getLayoutId(), viewGroup, false)
            )
        }
    }
}
