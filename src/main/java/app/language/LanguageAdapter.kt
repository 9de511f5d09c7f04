/*
 * Shows the selectable languages in a RecyclerView and moves the selection flag when a row is
 * tapped. A tap in LanguageViewHolder calls the listener built in onBindViewHolder. That listener
 * rebuilds the list with new selection flags and submits it, and LanguageDiffCallback then decides
 * which rows rebind.
 */
package app.language

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.login.R
import com.dornerio.tbapp.ui.activities.selectLanguage.models.Language
import kotlin.collections.ArrayList

class LanguageAdapter(private var selectLangViewModel: SelectLangViewModel) :
    ListAdapter<Language, RecyclerView.ViewHolder>(LanguageDiffCallback()) {

    interface OnLanguageSelectedListener {
        fun onLanguageSelected(selectedItem: Language, position: Int)
    }

    /**
     * The layout resource id also serves as the view type, and onCreateViewHolder matches it to
     * build a LanguageViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)

        return if (getItem(position) != null) {
            R.layout.select_lang_item
        } else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        if (holder is LanguageViewHolder) {
            holder.bind(item, selectLangViewModel, object :
                OnLanguageSelectedListener {
                override fun onLanguageSelected(selectedItem: Language, position: Int) {
                    // Each item is copied before its flag changes. Changing the objects already
                    // held in currentList would make the old and new lists compare equal in
                    // LanguageDiffCallback, so no row would rebind.
                    val newList =
                        ArrayList(currentList.map { it.copy() })
                    for (language in newList) {
                        // A row counts as selected only when both id and code match the tapped
                        // language, so every other row is cleared.
                        language.isSelected = language.id == selectedItem.id &&
                                language.code == selectedItem.code
                    }
                    submitList(newList)
                }
            })
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        lateinit var viewHolder: RecyclerView.ViewHolder
        when (viewType) {
            R.layout.select_lang_item -> {
                viewHolder = LanguageViewHolder.create(layoutInflater, parent)
            }
        }
        return viewHolder
    }
}
