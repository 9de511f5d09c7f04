/*
 * Shows a list of Language rows in a RecyclerView and diffs new lists through
 * LanguageDiffCallback. The view type is the row layout's resource id. onCreateViewHolder builds a
 * LanguageViewHolder for that id, and onBindViewHolder hands each item to the holder's bind, which
 * also wires the row's click.
 */
package ui.language

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.language.SelectLangViewModel
import com.dornerio.tbapp.R
import com.dornerio.tbapp.ui.activities.selectLanguage.models.Language

/**
 * [ListAdapter] that adapts a list of [Language] items into the [RecyclerView].
 *
 * This adapter uses [LanguageDiffCallback] to compare items and optimize updates.
 */
class LanguageAdapter(
    private val context: Context, private val languageViewModel: SelectLangViewModel
) :
    ListAdapter<Language, RecyclerView.ViewHolder>(LanguageDiffCallback()) {

    private var debounceMillis: Long = 500
    private var clickEnabled = true

    /**
     * Returns the layout id as the view type so onCreateViewHolder can match on it; the super
     * call's result is not used.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        val langItem = getItem(position)
        return if (langItem != null) R.layout.change_language_item else 0
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // Any scroll-state change, including a return to idle, sets clickEnabled to false.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                clickEnabled = false
                super.onScrollStateChanged(recyclerView, newState)
            }
        })
        super.onAttachedToRecyclerView(recyclerView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Only LanguageViewHolder instances are bound; any other holder is left unchanged.
        when (holder) {
            is LanguageViewHolder -> holder.bind(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        lateinit var viewHolder : LanguageViewHolder
        when(viewType) {
            R.layout.change_language_item -> viewHolder = LanguageViewHolder.create(inflater, parent)
        }
        return viewHolder
    }
}
