/*
 * Binds a fixed list of NewsCard items into rows with title, date, image and bookmark icon. A row
 * click forwards the card id and position to NewsCardListener. The bookmark icon opens a
 * confirmation dialog, whose remove button calls removeBookmark; that clears the card's flag,
 * swaps the icon, shows a toast and reports the change. The adapter itself never removes rows or
 * calls notify methods, so any list update is left to the listener. The context must be an
 * Activity, because the dialog uses its layout inflater.
 */
package app.currentaffairs.network

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base.utils.ToastUtils
import app.goal.state.AppPrefs
import com.dornerio.tbapp.base.utils.ImageLoader
import com.dornerio.tbapp.ca_module.R
import com.dornerio.tbapp.ca_module.model.CACommon
import com.dornerio.tbapp.ca_module.model.MyDateUtils
import com.dornerio.tbapp.models.currentAffair.NewsCard

class SavedNewsAdapter(
    private val newsCards: List<NewsCard>,
    private val context: Context,
    private val listener: NewsCardListener
) : RecyclerView.Adapter<SavedNewsAdapter.SavedNewsViewHolder>() {
    override fun getItemCount(): Int = newsCards.size
    override fun onBindViewHolder(holder: SavedNewsViewHolder, position: Int) {
        val news = newsCards[position]
        with(holder){
            titleView.text = news.title
            // A network image is requested only when save-data mode is off; otherwise a
            // placeholder view is shown instead.
            if (!AppPrefs.isSaveData()) {
                holder.saveImage.visibility = View.GONE
                holder.image.visibility = View.VISIBLE
                ImageLoader.loadImage(
                    context,
                    background_image,
                    CACommon.getUrlForImage(news.image, image.width)
                )
            } else {
                holder.saveImage.visibility = View.VISIBLE
                holder.image.visibility = View.GONE
            }
            dateView.text = MyDateUtils.getCardDisplayDate(news.servesOn)
            // Position is captured at bind time, so it reflects this bind rather than any later
            // shift in the list.
            root.setOnClickListener { onCardClick(news, position, it) }
            bindBookmarkIcon(itemView, news, position)
        }
    }

    private fun onCardClick(news: NewsCard, position: Int, view: View?) {
        listener.onCardClicked(news._id, position)
    }

    private fun bindBookmarkIcon(itemView: View, news: NewsCard, position: Int) {
        val bookmarkImage = itemView.findViewById<ImageView>(R.id.card_bookmark)
        // Selection state and drawable both follow isBookmarked, because a recycled row may still
        // hold the previous card's state.
        bookmarkImage.isSelected = news.isBookmarked

        if (news.isBookmarked)
            bookmarkImage.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_saved_item)
        else
            bookmarkImage.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_save_item)

        // The listener is set again on each bind, so a recycled row never acts on the card it
        // showed before.
        bookmarkImage.setOnClickListener { bookmarkImageView ->
            onBookmarkClick(itemView, news, position, bookmarkImage, bookmarkImageView)
        }
    }

    private fun onBookmarkClick(
        itemView: View,
        news: NewsCard,
        position: Int,
        bookmarkImage: ImageView,
        view: View?
    ) {
        // The dialog opens whether or not the card is bookmarked; removeBookmark does nothing for
        // a card that is already unbookmarked.
        showRemoveBookmarkDialog(itemView, news, position, bookmarkImage)
    }

    private fun showRemoveBookmarkDialog(
        itemView: View,
        news: NewsCard,
        position: Int,
        bookmarkImage: ImageView
    ) {
        val dialog = AlertDialog.Builder(context).create()
        // This cast throws ClassCastException if the adapter was built with a non-Activity
        // context, such as the application context.
        val inflater = (context as Activity).layoutInflater
        // The parent is null because the dialog provides the container, so layout params on the
        // dialog layout's root are ignored.
        val dialogView = inflater.inflate(R.layout.dialog_ask_bookmark, null)
        dialog.setView(dialogView)

        val messageTitle = dialogView.findViewById<TextView>(R.id.message_tv)

        val cancelTv = dialogView.findViewById<TextView>(R.id.cancel_tv)
        val removeTv = dialogView.findViewById<TextView>(R.id.remove_tv)

        messageTitle.text = "Do you want to remove this saved News ?"

        cancelTv.setOnClickListener {
            dismissDialog(dialog, it)
        }

        removeTv.setOnClickListener {
            confirmRemove(itemView, news, position, bookmarkImage, dialog, it)
        }
        dialog.show()
    }

    private fun dismissDialog(dialog: AlertDialog, it: View?) {
        dialog.dismiss()
    }

    private fun confirmRemove(
        itemView: View,
        news: NewsCard,
        position: Int,
        bookmarkImage: ImageView,
        dialog: AlertDialog,
        view: View?
    ) {
        // The card is changed in place, and it is the same object held in newsCards, so a later
        // rebind shows the unbookmarked icon.
        removeBookmark(itemView, news, position, bookmarkImage)
        dialog.dismiss()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SavedNewsViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.card_saved_news, parent, false)
        return SavedNewsViewHolder(view)
    }

    /**
     * Looks up each row's views once, when the holder is created, so each bind can reuse them.
     */
    class SavedNewsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.card_title)
        val image: ImageView = itemView.findViewById(R.id.card_image)
        val background_image: ImageView = itemView.findViewById(R.id.card_background_image)
        val dateView: TextView = itemView.findViewById(R.id.card_date)
        val saveImage : ImageView = itemView.findViewById(R.id.save_data_image)
        val root = itemView

    }

    fun removeBookmark(view: View, card: NewsCard, position: Int, bookmarkImage: ImageView) {
        // This guard means repeated confirmations on the same card toast and notify the listener
        // only once.
        if (card.isBookmarked) {
            card.isBookmarked = false
            ToastUtils.show(view.context, "News Removed")
            bookmarkImage.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_save_item)
            listener.onBookmarkChanged(card._id, false, position)
        }
    }
}
