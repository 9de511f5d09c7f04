/*
 * Feeds a mixed list to a RecyclerView, diffed by SyriLinDiffCallback, and displays only AppBanner
 * items. getItemViewType maps each AppBanner to the banner holder's layout id, and
 * onCreateViewHolder builds that holder for that id. onBindViewHolder then gives each banner
 * holder a data set of one banner. Every other item gets view type 0 and has no matching holder.
 */
package syrilin.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.landing.SyriLinDiffCallback
import app.landing.SyriLinSharedViewModel
import carousel.LoopingBannerViewHolder as AppBannerViewHolder
import com.dornerio.tbapp.models.misc.AppBannerData
import com.dornerio.tbapp.models.misc.AppBanner

class SyriLinAdapter(private val viewModel: SyriLinSharedViewModel) : ListAdapter<Any, RecyclerView.ViewHolder>(SyriLinDiffCallback()) {

    /**
     * Widened to public so code outside the adapter can read items by position.
     */
    public override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        return when (getItem(position)) {
            is AppBanner -> AppBannerViewHolder.layoutRes
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is AppBannerViewHolder -> holder.setView(appBannerData = AppBannerData(listOf(item as AppBanner))) { _, _ -> }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            AppBannerViewHolder.layoutRes -> AppBannerViewHolder.create(
                inflater,
                parent,
                "ZalteTia Landing Page"
            )
            else -> null
        }!!
    }
}
