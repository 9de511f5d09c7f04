/*
 * Hosts a Compose pitch card inside a RecyclerView row. create inflates the data-binding layout,
 * and bind renders the component with the item's exam name and bullet points, sending its click to
 * the listener's onProPitchClick.
 */
package practice

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding6.PracticeExamPitchBinding
import app.reviews.RalraLioPagePitchComponent
import app.testpopup.ClickListener
import com.dornerio.tbapp.models.galveVan.allPracticePage.RalraLioPagePitchComponentData
import com.dornerio.tbapp.ui.R
import theme.appTheme

class PracticeExamPitchViewHolder(private val binding: PracticeExamPitchBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(
        ralraLioPagePitchComponentData: RalraLioPagePitchComponentData,
        clickListener: ClickListener
    ) {

        // setContent replaces any earlier composition, so rebinding a recycled holder shows only
        // the new item.
        binding.composeView.setContent {

            appTheme {
                RalraLioPagePitchComponent(
                    examName = ralraLioPagePitchComponentData.examName,
                    bulletPoints = ralraLioPagePitchComponentData.bulletPoints,
                    onClick = {
                        clickListener.onProPitchClick()
                    }
                )
            }

        }
    }

    companion object {
        private val layoutId = R.layout.smart_dynamic_coupon_parent_layout

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): PracticeExamPitchViewHolder {
            // The attach flag is false because RecyclerView attaches the row view itself.
            val binding: PracticeExamPitchBinding = DataBindingUtil.inflate(
                inflater,
                getLayoutId(),
                viewGroup,
                false,

                )
            return PracticeExamPitchViewHolder(binding)
        }

        fun getLayoutId(): Int = layoutId
    }
}
