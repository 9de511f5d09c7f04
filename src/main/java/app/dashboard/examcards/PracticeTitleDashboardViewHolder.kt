/*
 * Shows a practice title row with a label and a call-to-action text. bind resolves each text from
 * either a string resource id or a plain string. Tapping the call-to-action opens
 * GalveVanActivity, and Factory.create inflates the row.
 */
package app.dashboard.examcards

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.study_module.ui.landingScreen.GalveVanActivity
import com.dornerio.tbapp.R
import app.databinding5.TextPairBinding
import com.dornerio.tbapp.models.practice.PracticeTitleDashboard

class PracticeTitleDashboardViewHolder(
    private val binding: TextPairBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * An Int is treated as a string resource id and looked up through the item view's context, and
     * a String is used as is. Any other type, including null, shows an empty text.
     */
    private fun getCommonTxtResource(input: Any?): String {
        return when (input) {
            is Int -> itemView.context.getString(input)
            is String -> {
                input
            }
            else -> {
                ""
            }
        }
    }

    fun bind(item: PracticeTitleDashboard) {
        binding.labelText.text = getCommonTxtResource(item.title)
        binding.valueText.text = getCommonTxtResource(item.ctaText)
        // The CTA text always opens GalveVanActivity, whatever the item holds.
        binding.valueText.setOnClickListener {
            val context: Context = binding.root.context
            GalveVanActivity.start(context)
        }
    }

    companion object Factory {
        fun create(inflater: LayoutInflater, parent: ViewGroup): PracticeTitleDashboardViewHolder {
            // Inflates without attaching to parent, leaving attachment to RecyclerView.
            val binding: TextPairBinding = DataBindingUtil.inflate(
                inflater,
                layoutId,
                parent,
                false
            )
            return PracticeTitleDashboardViewHolder(binding)
        }

        val layoutId: Int = R.layout.item_practice_title
    }
}
