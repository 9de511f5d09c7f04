/*
 * Wraps an inflated inline placeholder layout as a RecyclerView row that hosts a WebEngage
 * personalization inline view. Callers build the row through create, which inflates the layout
 * with data binding, and then call bindPlaceholder with a placeholder id so the shared
 * personalization singleton loads content into that view.
 */
package app.pelvirix

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding6.LayoutWeInlineBinding
import com.dornerio.tbapp.analytics.WEPersonalizationSingleton
import com.dornerio.tbapp.ui.R
import com.webengage.personalization.WEInlineView

class PelviRixViewHolder(
    private val binding: LayoutWeInlineBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        private val LAYOUT_RES_ID = R.layout.layout_we_inline
        fun getLayoutId() = LAYOUT_RES_ID

        fun create(inflater: LayoutInflater, parent: ViewGroup): PelviRixViewHolder {
            val binding = DataBindingUtil.inflate<LayoutWeInlineBinding>(
                inflater,
                getLayoutId(),
                parent,
                false
            )
            return PelviRixViewHolder(binding)
        }
    }

    fun bindPlaceholder(placeHolderId: String) {
        // The cast throws if the binding's inlinePlaceholder view is not a WEInlineView.
        val view: WEInlineView = binding.inlinePlaceholder as WEInlineView
        // Placeholder exceptions are only printed as stack traces and not rethrown from this
        // callback.
        WEPersonalizationSingleton.loadInlineView(
            weInlineView = view,
            placeholderId = placeHolderId,
            onPlaceholderException = { it.printStackTrace() }
        )
    }
}
