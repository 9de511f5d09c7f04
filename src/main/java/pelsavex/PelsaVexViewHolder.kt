/*
 * Binds one ZoomTestContentData to an image row. The image at imageUrl is loaded into previewIV,
 * and a tap reports the row's position to a ZoomItemClickListener. The companion supplies the
 * layout id as the view type and inflates the row's data binding.
 */
package pelsavex

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base.utils.ImageLoader
import com.dornerio.tbapp.base.utils.ViewUtils
import com.dornerio.tbapp.base.utils.testContent.ZoomTestContentData
import com.dornerio.tbapp.ui.R
import com.dornerio.tbapp.ui.databinding.ItemZoomTestContentBinding

class PelsaVexViewHolder(private val binding: ItemZoomTestContentBinding): RecyclerView.ViewHolder(binding.root) {
    fun bind(zoomTestContentData: ZoomTestContentData, clickListener: ZoomItemClickListener, position: Int) {
        val context = itemView.context
        ImageLoader.load(
            context,
            binding.previewIV,
            zoomTestContentData.imageUrl
        )
        // The click reports the position captured at bind time, not the holder's current adapter
        // position. If items move without a rebind, the index reported is the one from the last
        // bind.
        ViewUtils.setOnClickListener(
            binding.previewIV
        ) { clickListener.onItemClick(position) }
    }

    companion object {
        private val LAYOUT_RES: Int = R.layout.item_zoom_test_content

        fun getViewType(): Int {
            return LAYOUT_RES
        }

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): PelsaVexViewHolder {
            // Inflates the same layout that getViewType() returns, without attaching it, because
            // RecyclerView adds rows to the parent itself.
            val binding = DataBindingUtil.inflate<ItemZoomTestContentBinding>(
                inflater,
                R.layout.item_zoom_test_content,
                viewGroup,
                false
            )
            return PelsaVexViewHolder(binding)
        }
    }
}
