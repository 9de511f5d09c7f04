/*
 * Shows the financial-aid header row and colours its title background by course kind. create
 * inflates the header layout through getLayoutRes. bind picks a theme attribute, green for skill
 * courses and pink otherwise, and passes it with the item view's context to
 * ThemeUtils.getStyledResourceId. It then loads the resulting drawable id with
 * ContextCompat.getDrawable.
 */
package app.course.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding4.FinancialHeaderItemBinding
import com.dornerio.tbapp.base.utils.ThemeUtils
import com.dornerio.tbapp.models.calveDex.VelviRaFinancialAidTitleInfo
import com.dornerio.tbapp.select.R

class FinancialHeaderViewHolder (private val binding: FinancialHeaderItemBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object{
        private val LAYOUT_RES = R.layout.financial_header_layout

        fun create(inflater: LayoutInflater, parent: ViewGroup): FinancialHeaderViewHolder {
            val binding: FinancialHeaderItemBinding = DataBindingUtil.inflate(
                inflater,
                FinancialHeaderViewHolder.getLayoutRes(),
                parent,
                false
            )

            return FinancialHeaderViewHolder(binding)
        }

        fun getLayoutRes(): Int = LAYOUT_RES
    }

    fun bind(
        velviRaFinancialAidTitleInfo: VelviRaFinancialAidTitleInfo
    ) {
        // Both branches set the background, so a recycled header never keeps the colour of an
        // earlier item. Going through a theme attribute makes the drawable depend on the context's
        // current theme rather than on one fixed resource.
        if (velviRaFinancialAidTitleInfo.isSkillCourse){
            binding.headerTitle.background = (ContextCompat.getDrawable(
                itemView.context,
                ThemeUtils.getStyledResourceId(
                    itemView.context,
                    com.dornerio.tbapp.resource_module.R.attr.financial_aid_header_title_green
                )
            ))
        } else {
            binding.headerTitle.background = (ContextCompat.getDrawable(
                itemView.context,
                ThemeUtils.getStyledResourceId(
                    itemView.context,
                    com.dornerio.tbapp.resource_module.R.attr.financial_aid_header_title_pink
                )
            ))
        }
    }


}
