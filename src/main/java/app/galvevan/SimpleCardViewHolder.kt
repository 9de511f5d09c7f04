/*
 * Binds a SimpleCardWithIcon into a data-bound card layout and opens CAActivity when the card is
 * tapped. Instances are meant to come from the companion's create, which inflates the layout and
 * wraps the binding.
 */
package app.galvevan

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.study_module.R
import com.dornerio.tbapp.ca_module.views.CAActivity
import com.dornerio.tbapp.models.galveVan.components.SimpleCardWithIcon
import app.ui.binding.CardSummaryBinding

class SimpleCardViewHolder(
    private val binding: CardSummaryBinding,
    private val fragmentManager: FragmentManager
) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(data: SimpleCardWithIcon) {
        // The model's title is written to subtitleTextView and its subTitle to titleTextView.
        binding.subtitleTextView.text = data.title
        binding.titleTextView.text = data.subTitle
        binding.cardView.setOnClickListener {
            launchCaActivity()
        }
    }

    private fun launchCaActivity() {
        // The context comes from the bound root view, so the activity starts from whatever context
        // inflated this item.
        CAActivity.start(binding.root.context, null)
    }

    companion object {
        private val LAYOUT_RES = R.layout.item_simple_card_with_icon

        val layoutId: Int
            get() = LAYOUT_RES

        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
            fragmentManager: FragmentManager
        ): SimpleCardViewHolder {
            return SimpleCardViewHolder(
                DataBindingUtil.inflate(
                    inflater,
                    layoutId,
                    viewGroup, false
                ),
                fragmentManager
            )
        }
    }
}
