/*
 * Renders an unlock call-to-action card for a RecyclerView row through Compose. create inflates
 * the binding, and bind fills the card's heading, three captions and CTA text from one data item
 * and wires its view-all click.
 */
package practice

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding6.UnlockTalneVikBinding
import app.reviews.UnlockWithTalneVik
import app.testpopup.ClickListener
import com.dornerio.tbapp.models.galveVan.allPracticePage.UnlockWithTalneVikComponentDataItem
import com.dornerio.tbapp.ui.R
import theme.appTheme

class UnlockTalneVikViewHolder(private val binding: UnlockTalneVikBinding) :
    RecyclerView.ViewHolder(binding.root) {


    /**
     * clickListener may be null, and then the click reaches no listener; needToClear defaults to
     * false, so clearState runs only when a caller asks for it.
     */
    fun bind(
        unlockPracticeFromTalneVikItem: UnlockWithTalneVikComponentDataItem,
        clickListener: ClickListener?,
        needToClear: Boolean = false
    ) {


        // Each bind replaces the previous composition, so a recycled holder keeps no captured item
        // or flag.
        binding.composeView.setContent {
            appTheme {
                // The click always passes the fixed source "pitchComponent" to onUnlockClick,
                // whichever item is shown.
                UnlockWithTalneVik(
                    onViewAllClick = {
                        if (needToClear)
                            clearState()
                        clickListener?.onUnlockClick("pitchComponent")
                    },
                    headingText = unlockPracticeFromTalneVikItem.mainHeading,
                    captionText1 = unlockPracticeFromTalneVikItem.headingItem1,
                    captionText2 = unlockPracticeFromTalneVikItem.headingItem2,
                    captionText3 = unlockPracticeFromTalneVikItem.headingItem3,
                    ctaTextResId = unlockPracticeFromTalneVikItem.ctaText,
                )
            }
        }

    }

    private fun clearState() {


    }

    companion object {
        private val layoutId = R.layout.layout_all_practice_unlock_item

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): UnlockTalneVikViewHolder {
            val binding: UnlockTalneVikBinding = DataBindingUtil.inflate(
                inflater,
                getLayoutId(),
                viewGroup,
                false,

                )
            return UnlockTalneVikViewHolder(binding)
        }

        fun getLayoutId(): Int = layoutId
    }
}
