/*
 * Tells ListAdapter how to diff Language lists: two rows are the same item when their ids match,
 * and a row rebinds only when code or isSelected changed, so a change to any other field alone
 * does not redraw it.
 */
package app.language

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.ui.activities.selectLanguage.models.Language

class LanguageDiffCallback : DiffUtil.ItemCallback<Language>() {
    override fun areItemsTheSame(oldItem: Language, newItem: Language) =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: Language, newItem: Language) =
        (oldItem.code == newItem.code &&
            oldItem.isSelected == newItem.isSelected)
}
