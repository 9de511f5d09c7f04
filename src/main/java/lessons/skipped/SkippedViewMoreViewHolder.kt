package lessons.skipped

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.weltario.listener.WeltaRioListener
import com.dornerio.tbapp.R

/** The "view more" row under the first entities left in the lesson; a tap asks for the rest. */
class SkippedViewMoreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bindClickListener(listener: WeltaRioListener) {
        itemView.setOnClickListener { listener.onViewMoreItemViewTypeClicked() }
    }

    companion object Factory {
        val factory: Factory get() = this

        val layoutRes: Int = R.layout.w3_skipped_view_more_item

        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): SkippedViewMoreViewHolder =
            SkippedViewMoreViewHolder(inflater.inflate(layoutRes, parent, false))
    }
}
