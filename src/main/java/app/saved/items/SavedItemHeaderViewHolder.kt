package app.saved.items

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.saved_module.R

/** A section header of the saved items lists; only its view type is matched (by SavedItemSpacing). */
class SavedItemHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    companion object Factory {
        /** The layout id doubles as the adapter view type. */
        val viewType = R.layout.item_saved_item_header
    }
}
