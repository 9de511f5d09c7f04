package components

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.vault.DefaultPageTitle
import com.dornerio.tbapp.saved_module.R

/** A plain title row of the saved items pages. */
class DefaultPageTitleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val titleTv: TextView = view.findViewById(R.id.page_title_tv)

    fun bind(item: DefaultPageTitle) {
        titleTv.text = item.title
    }

    companion object {
        /** The layout id doubles as the adapter view type. */
        val layoutId = R.layout.item_default_page_title

        fun create(inflater: LayoutInflater, parent: ViewGroup) =
            DefaultPageTitleViewHolder(inflater.inflate(layoutId, parent, false))
    }
}
