/*
 * Lists the practice languages as checkable rows. The row whose value equals the stored preferred
 * practice language is checked. A tap stores that language, passes its code to the
 * ItemClickListener and sets its dismiss signal to true. Rows are built in code, without a layout.
 */
package languages

import android.util.TypedValue
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.goal.state.AppPrefs
import app.question.html.ItemClickListener
import com.dornerio.tbapp.models.course.cytaNoInfo.Lang
import com.dornerio.tbapp.models.utils.LanguageMapCodeUtil

/**
 * The practice languages of the language sheet, one checkable row each; the preferred one is
 * checked. Picking a row stores it as the preferred practice language, shows the questions in it
 * and asks the sheet to close.
 */
class LanguageAdapter(private val viewModel: ItemClickListener) :
    ListAdapter<Lang, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<Lang>() {
        /**
         * A language's value serves as its identity, so two entries with the same value are
         * treated as one row.
         */
        override fun areItemsTheSame(oldItem: Lang, newItem: Lang) = oldItem.value == newItem.value
        override fun areContentsTheSame(oldItem: Lang, newItem: Lang) = oldItem == newItem
    }) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // A bare CheckedTextView, full width, with 16dp padding on all sides (converted with the
        // display density) and 16sp text.
        val row = CheckedTextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, resources.displayMetrics).toInt()
            setPadding(padding, padding, padding, padding)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        }
        // Nothing is kept beyond itemView, so an anonymous holder is enough.
        return object : RecyclerView.ViewHolder(row) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val lang = getItem(position)
        (holder.itemView as CheckedTextView).apply {
            text = lang.value
            // Read from AppPrefs on every bind, so the check mark follows the stored preference
            // rather than the tap order.
            isChecked = AppPrefs.getPreferredPracticeLang() == lang.value
            setOnClickListener {
                AppPrefs.setPreferredPracticeLang(lang.value)
                // Uses "en" when the value maps to no language code.
                viewModel.setPreferredLanguage(LanguageMapCodeUtil.getLangCodeFromLanguage(lang.value) ?: "en")
                // Setting the signal is what closes the sheet, and it happens after the preference
                // is stored.
                viewModel.dismissSignal.value = true
            }
        }
    }
}
