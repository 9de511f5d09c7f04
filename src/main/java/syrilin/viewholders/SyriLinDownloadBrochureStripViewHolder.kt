/*
 * Shows a brochure-download strip, made of a description and a call-to-action button, inside a
 * RecyclerView row. create inflates a generic data-binding layout that holds a ComposeView. bind
 * then sets the Compose content and routes the button tap to the shared view model.
 */
package syrilin.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ComposeBinding
import app.landing.SyriLinSharedViewModel
import app.obredex.landing.DownloadBrochureStripData
import app.ui.viewall.DescriptionCTAComposable
import com.dornerio.tbapp.tb_super.R
import theme.appTheme

class SyriLinDownloadBrochureStripViewHolder(private val binding: ComposeBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item : DownloadBrochureStripData,sharedViewModel : SyriLinSharedViewModel) {
        binding.composeView.setContent {
            appTheme {
                DescriptionCTAComposable(
                    description = item.title,
                    ctaText = item.ctaText
                ){
                    // The tap does nothing when curriculumItem is null. Otherwise the item is
                    // forwarded with the source tag "download_brochure".
                    item.curriculumItem?.let {item->
                        sharedViewModel.onCurriculumDownloadClicked(item,"download_brochure")
                    }

                }
            }
        }
    }

    companion object {

        val layoutResId = R.layout.layout_generic_ui_component

        fun create(inflater: LayoutInflater, parent: ViewGroup): SyriLinDownloadBrochureStripViewHolder {
            // attachToRoot is false because RecyclerView attaches the row view itself. Attaching
            // it here would add it to the parent twice.
            val binding = DataBindingUtil.inflate<ComposeBinding>(
                    inflater,
                    layoutResId,
                    parent,
                    false
            )

            return SyriLinDownloadBrochureStripViewHolder(binding = binding)
        }
    }

}
