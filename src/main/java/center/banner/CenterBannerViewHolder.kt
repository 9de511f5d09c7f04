/*
 * Builds and binds the RecyclerView row that shows one centre banner image: create inflates the
 * data-bound layout and wraps it in a holder, and bindBanner then loads the model's bannerUrl into
 * that row's image view.
 */
package center.banner

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.center.CentersBannerUiModel
import com.dornerio.tbapp.select.R
import app.databinding4.CenterBannerBinding
import app.extensions.loadUrlWithDefaults

class CenterBannerViewHolder(
    private val binding: CenterBannerBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bindBanner(item: CentersBannerUiModel) {
        binding.bannerIv.loadUrlWithDefaults(item.bannerUrl)
    }

    companion object {
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): CenterBannerViewHolder {
            // Passing false keeps the inflated view detached, because RecyclerView attaches the
            // holder's root itself; the parent is still used to build the layout params.
            val binding = DataBindingUtil.inflate<CenterBannerBinding>(
                inflater,
                layoutRes,
                viewGroup, false
            )
            return CenterBannerViewHolder(binding)
        }

        val layoutRes = R.layout.center_banner_item
    }
}
