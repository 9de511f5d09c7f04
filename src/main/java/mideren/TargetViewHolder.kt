/*
 * Binds one target entry to a list row with an optional logo, a title, and yes/no buttons that
 * report the choice to a TargetClickListener. Holders come from create, which inflates the layout
 * through data binding. bind is then called for each item the holder shows.
 */
package mideren

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemEnrollTargetsBinding
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.utils.ImageLoader
import com.dornerio.tbapp.base.utils.setOnSafeClickListener
import com.dornerio.tbapp.models.tests.unenrolledTargets.TargetResponseData

class TargetViewHolder(private val binding: ItemEnrollTargetsBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(
        item: TargetResponseData,
        clickListener: TargetClickListener
    ) {
        binding.run {

            // Holders get recycled, so visibility is reset on every bind. INVISIBLE keeps the
            // logo's space in the layout when targetLogo is null.
            targetsIv.visibility = View.INVISIBLE
            item.targetLogo?.let { logo ->
                targetsIv.visibility = View.VISIBLE
                ImageLoader.load(
                    itemView.context,
                    targetsIv,
                    ImageLoader.buildUrl(logo)
                )
            }

            binding.titleTv.text = item.title ?: ""

            // Listeners are set again on each bind so they capture the current item. true means
            // yes and false means no, and a null id or title is sent as "".
            yesMb.setOnSafeClickListener { clickListener.onTargetClick(true,item.id?:"",item.title?:"") }
            noMb.setOnSafeClickListener { clickListener.onTargetClick(false,item.id?:"",item.title?:"") }
        }
    }

    companion object {
        val layoutRes = R.layout.item_enroll_targerts

        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): TargetViewHolder {
            // attachToParent is false because RecyclerView attaches the row view itself.
            val binding: ItemEnrollTargetsBinding = DataBindingUtil.inflate(
                inflater, layoutRes, parent, false
            )
            return TargetViewHolder(binding)
        }
    }
}
