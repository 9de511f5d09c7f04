package app.saved.items

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.savedItems.SavedItemDateTitle
import com.dornerio.tbapp.saved_module.R

/** The month header ("Mar 2024") above the items saved in that month. */
class SavedItemDateTitleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val titleTv: TextView = view.findViewById(R.id.date_title_tv)

    fun bind(item: SavedItemDateTitle) {
        titleTv.text = item.title
    }

    companion object Factory {
        /** The layout id doubles as the adapter view type. */
        val viewType = R.layout.item_saved_item_date_title

        fun create(inflater: LayoutInflater, parent: ViewGroup) =
            SavedItemDateTitleViewHolder(inflater.inflate(viewType, parent, false))
    }
}
