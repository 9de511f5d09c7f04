/*
 * Lists languages through LanguageViewHolder, highlighting selectLang and passing screenName and
 * the click listener to every bound row.
 */
package app.language.selection

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

class LanguageAdapter(
    private var selectLang: String,
    private var screenName: String,
    private var chooseLanguageClickInterface: LanguageClickListener
) : ListAdapter<Any, RecyclerView.ViewHolder>(LanguageDiffCallback()) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Only String items are bound; any other item leaves its holder as created.
        if (item is String) {
            (holder as LanguageViewHolder).bind(screenName, item, selectLang, chooseLanguageClickInterface)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // One holder kind serves every viewType.
        return LanguageViewHolder.create(LayoutInflater.from(parent.context), parent)
    }
}
