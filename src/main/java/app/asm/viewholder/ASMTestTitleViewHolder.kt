/*
 * Binds a title row whose subtitle comes from a string resource with optional placeholders, plus
 * an optional second line.
 */
package app.asm.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.TitleSubtitleBindingBase
import com.dornerio.tbapp.models.tests.asm.customClasses.ASMTestTitle
import com.dornerio.tbapp.test.R

class ASMTestTitleViewHolder(
    private val binding: TitleSubtitleBindingBase
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        private val LAYOUT_RES = R.layout.item_asm_title_view_holder

        fun getLayoutRes(): Int {
            return LAYOUT_RES
        }

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): ASMTestTitleViewHolder {
            val binding = DataBindingUtil.inflate<TitleSubtitleBindingBase>(inflater, getLayoutRes(), viewGroup, false)
            return ASMTestTitleViewHolder(binding)
        }
    }

    fun bind(item: ASMTestTitle) {
        var mSubTitle = itemView.context.getString(item.title)

        // A value of -1 means the template is used as is. For example, currentComp 2, skip 0 and
        // limit 10 turn "{currentComp}: {from}-{to}" into "2: 0-10".
        if (item.currentComp != -1) {
            mSubTitle = itemView.context.getString(item.title).replace("{currentComp}", item.currentComp.toString())
                .replace("{from}", item.skip.toString()).replace("{to}", item.limit.toString())
        }

        binding.subTitleText.text = mSubTitle

        // A value of 0 means no resource. GONE frees the space, and VISIBLE is set again because a
        // recycled holder may arrive hidden.
        if (item.subTitle != 0) {
            binding.titleText.visibility = View.VISIBLE
            binding.titleText.text = itemView.context.getString(item.subTitle)
        } else {
            binding.titleText.visibility = View.GONE
        }
    }
}
