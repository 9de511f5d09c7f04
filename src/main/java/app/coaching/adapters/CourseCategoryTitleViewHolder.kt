/*
 * A RecyclerView row holder that shows one title line, filled either from a string resource id or
 * from a ready string. `create` inflates the layout through data binding, and `bindItem` and
 * `bindTitle` each overwrite the same `titleTv` text.
 */
package app.coaching.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding6.TbSelectCourseCategoryTitleBinding
import com.dornerio.tbapp.models.viewType.TBSelectCourseCategoryTitle
import com.dornerio.tbapp.ui.R

class CourseCategoryTitleViewHolder(
    private val binding: TbSelectCourseCategoryTitleBinding
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        private val LAYOUT_RES_ID = R.layout.tb_select_course_category_title

        fun getLayoutResId(): Int {
            return LAYOUT_RES_ID
        }

        /**
         * `false` leaves the inflated view unattached, because RecyclerView adds row views to the
         * parent itself.
         */
        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup
        ): CourseCategoryTitleViewHolder {

            return CourseCategoryTitleViewHolder(
                DataBindingUtil.inflate(
                    inflater,
                    getLayoutResId(),
                    viewGroup,
                    false
                )
            )
        }
    }

    /**
     * `item.title` is treated as a string resource id and resolved through the row's own context.
     */
    fun bindItem(item:TBSelectCourseCategoryTitle) {
        binding.titleTv.text = binding.root.context.getString(item.title)
    }

    fun bindTitle(title:String) {
        binding.titleTv.text = title
    }
}
