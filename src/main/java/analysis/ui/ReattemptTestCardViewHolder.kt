/*
 * Holds a reattempt test card. Factory inflates it, bind sets the title and then the click
 * handler, and a tap forwards the item's fields to a CtaClickListener through the companion's
 * onItemClick.
 */
package analysis.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.testpopup.CtaClickListener
import com.dornerio.tbapp.mivivo_module.R
import com.dornerio.tbapp.models.tests.analysis2.ReattemptTestCardItem
import databinding.ItemReattemptTestCardBinding

class ReattemptTestCardViewHolder(private val binding: ItemReattemptTestCardBinding) :
    RecyclerView.ViewHolder(binding.root) {
    companion object Factory {
        val layoutId: Int = R.layout.item_reattempt_test_card

        val factory: Factory get() = this

        /** The adapter's view type: the layout id. */
        val viewType: Int get() = layoutId

        fun create(inflater: LayoutInflater, parent: ViewGroup): ReattemptTestCardViewHolder {
            val binding: ItemReattemptTestCardBinding = DataBindingUtil.inflate(inflater, layoutId, parent, false)
            return ReattemptTestCardViewHolder(binding)
        }

        /**
         * This is private to the companion but still callable from the holder, because a class may
         * use its companion's private members. The arguments go by position, so any change to the
         * parameter order of onCtaClicked must be mirrored here. This card always sends true as
         * the third argument.
         */
        private fun onItemClick(clickListener: CtaClickListener, item: ReattemptTestCardItem, view: View) {
            clickListener.onCtaClicked(
                item.testName,
                item.testId,
                true,
                item.attemptsCompleted,
                item.maxAllowedAttempts,
                item.isReattemptResumable,
                item.preventStartReattemptPopUp,
                item.showPassPitch,
                item.showProPitch,
                item.pdfID ?: ""
            )
        }
    }

    fun bind(item: ReattemptTestCardItem, clickListener: CtaClickListener) {
        bindTitle(item)
        bindClickListener(item, clickListener)
    }

    private fun bindClickListener(item: ReattemptTestCardItem, clickListener: CtaClickListener) {
        // Setting the listener on every bind replaces the previous item's listener, so a recycled
        // card reports the item it currently shows.
        binding.root.setOnClickListener { view -> onItemClick(clickListener, item, view) }
    }

    private fun bindTitle(item: ReattemptTestCardItem) {
        // A resumable attempt gets the resume_test title and any other attempt gets
        // reattempt_test, so the same layout serves both cases.
        if (item.isReattemptResumable) {
            binding.titleText.text = itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.resume_test)
        } else {
            binding.titleText.text = itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.reattempt_test)
        }
    }
}
