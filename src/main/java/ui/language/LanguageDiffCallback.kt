/*
 * Tells DiffUtil two Language entries are the same row when their ids match, and unchanged when
 * code and isSelected both match.
 */
package ui.language

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.ui.activities.selectLanguage.models.Language

class LanguageDiffCallback : DiffUtil.ItemCallback<Language>() {
    override fun areContentsTheSame(old: Language, new: Language): Boolean = (old.code == new.code &&
            old.isSelected == new.isSelected)

    override fun areItemsTheSame(old: Language, new: Language): Boolean = old.id == new.id
}
