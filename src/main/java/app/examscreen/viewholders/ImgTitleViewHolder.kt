/*
 * Binds a section title row with an optional image, a view-more link, a free tag and a chip. The
 * factory stores the given context, which bind later uses to resolve a theme attribute for the
 * title image. Each view is shown or hidden by whether its model field is set.
 */
package app.examscreen.viewholders

import android.app.Activity
import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.exam.examScreen.ImgTitleViewAllModel
import databinding.ImgTitleViewAllBinding

class ImgTitleViewHolder(
    private var context: Context,
    private val binding: ImgTitleViewAllBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object Factory {

        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): ImgTitleViewHolder {
            val binding = DataBindingUtil.inflate<ImgTitleViewAllBinding>(
                inflater,
                getLayoutId(),
                parent,
                false
            )

            return ImgTitleViewHolder(context, binding)
        }

        fun getLayoutId() = R.layout.item_img_title_view_all
    }

    fun bind(item: ImgTitleViewAllModel, isSkill: Boolean = false) {
        with(binding) {
            // Headings, links and chip text are shown only when they are non-null, and the image
            // only when img is non-zero; isVisible false makes a view GONE.
            tvTitle.isVisible = item.heading != null
            ivTitle.isVisible = item.img != 0
            tvViewMore.isVisible = item.cta != null
            freeTestTv.isVisible = item.freeTagVisible
            chipCta.isVisible = item.chipCta != null
            // isSkill picks one of two theme attributes. The resolved resource is set as the image
            // even when ivTitle is hidden, so item.img only controls whether the image shows.
            val attrRes = if (isSkill) com.dornerio.tbapp.resource_module.R.attr.tb_skill_logo_title
            else com.dornerio.tbapp.resource_module.R.attr.tb_select_title
            // The cast needs the context passed to create to be an Activity; any other Context
            // throws ClassCastException here.
            val typedValue = TypedValue()
            (context as Activity).theme.resolveAttribute(attrRes, typedValue, true)
            binding.ivTitle.setImageResource(typedValue.resourceId)

            binding.tvTitle.text = item.heading
            binding.tvViewMore.text = item.cta
            binding.chipCta.text = item.chipCta

            // The chip and the view-more link share one model listener, so both taps lead to the
            // same action.
            binding.chipCta.setOnClickListener(item.listener)
            binding.tvViewMore.setOnClickListener(item.listener)
        }
    }

}
