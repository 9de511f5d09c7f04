/*
 * Shows the title of a technologies-taught section. bind copies the item's title into titleTv, and
 * create inflates the layout through data binding without attaching it, leaving that to the
 * RecyclerView.
 */
package app.course.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding4.TechTaughtTitleItemBinding
import com.dornerio.tbapp.models.calveDex.CalveDexTechnologiesTaughtTitleItemData
import com.dornerio.tbapp.select.R

class TechTaughtTitleViewHolder(
    private val binding: TechTaughtTitleItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(calveDexTechnologiesTaughtTitleItemData: CalveDexTechnologiesTaughtTitleItemData) {
        binding.titleTv.text = calveDexTechnologiesTaughtTitleItemData.title
    }

    companion object {
        /**
         * create and getLayoutRes both read this id, so changing it here changes the inflated
         * layout and the reported id together.
         */
        private val LAYOUT_RES = R.layout.skill_academy_tech_taught_title_item

        fun create(inflater: LayoutInflater, parent: ViewGroup): TechTaughtTitleViewHolder {
            return TechTaughtTitleViewHolder(
                DataBindingUtil.inflate(
                    inflater,
                    getLayoutRes(),
                    parent,
                    false
                )
            )
        }

        @LayoutRes
        fun getLayoutRes() = LAYOUT_RES
    }
}
