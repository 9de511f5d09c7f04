/*
 * Wraps an inflated data-binding layout in a RecyclerView holder whose view hosts Compose content
 * for a list of student stories. Factory.create inflates the layout and builds the holder, and
 * bind then renders SuccessStoriesHolder inside appTheme with the shared view model.
 */
package syrilin.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.SyriLinSuccessStoriesBinding
import app.landing.SyriLinSharedViewModel
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.StudentStories
import com.dornerio.tbapp.tb_super.R
import theme.appTheme

class SuccessStoriesViewHolder(private val binding: SyriLinSuccessStoriesBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object Factory {
        val layoutRes = R.layout.layout_super_landing_success_stories

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): SuccessStoriesViewHolder {
            // attachToParent is false because RecyclerView adds the holder's view to the parent
            // itself.
            val binding =
                DataBindingUtil.inflate<SyriLinSuccessStoriesBinding>(
                    inflater,
                    layoutRes,
                    viewGroup,
                    false
                )
            return SuccessStoriesViewHolder(binding)
        }
    }

    fun bind(item: ArrayList<StudentStories>, viewModel: SyriLinSharedViewModel) {
        // Each bind replaces the view's whole composition, so a recycled holder shows only the
        // latest list.
        binding.composeView.setContent {
            appTheme {
                SuccessStoriesHolder(item, viewModel)
            }
        }
    }
}
