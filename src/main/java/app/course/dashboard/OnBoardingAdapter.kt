/*
 * Shows a mixed list of onboarding items in one RecyclerView and picks a holder from the item's
 * class. getItemViewType turns the class into a layout id, onCreateViewHolder matches that id back
 * to a holder factory, and onBindViewHolder matches the holder's class and casts the item. All
 * three methods must therefore agree on the same class-to-holder pairs.
 */
package app.course.dashboard

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.select.holders.OnBoardingBrandingViewHolder
import app.select.holders.OnBoardingEnrollViewHolder
import app.select.viewmodels.OnBoardingViewModel
import com.dornerio.tbapp.models.testbookSelect.OnBoarding.OnBoarding
import com.dornerio.tbapp.models.testbookSelect.OnBoarding.OnBoardingEnrollView
import com.dornerio.tbapp.models.testbookSelect.OnBoarding.OnBoardingHighLight
import com.dornerio.tbapp.ui.EmptyItemViewHolder
import onboarding.OnBoardingDiffCallback
import onboarding.OnBoardingViewHolder

/**
 * The pages of the Select onboarding: the branding page, the feature pages and the closing page
 * whose enroll button dismisses the onboarding through the view model. Layout ids are the view
 * types.
 */
class OnBoardingAdapter(
    private val viewModel: OnBoardingViewModel
) : ListAdapter<Any, RecyclerView.ViewHolder>(OnBoardingDiffCallback()) {

    /**
     * An item of any other class gets view type 0, which falls through to EmptyItemViewHolder
     * below.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is OnBoardingHighLight -> OnBoardingBrandingViewHolder.layoutRes
        is OnBoarding -> OnBoardingViewHolder.getLayoutId()
        is OnBoardingEnrollView -> OnBoardingEnrollViewHolder.layoutId
        else -> 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            OnBoardingBrandingViewHolder.layoutRes -> OnBoardingBrandingViewHolder.create(inflater, parent)
            OnBoardingViewHolder.getLayoutId() -> OnBoardingViewHolder.create(inflater, parent)
            // Only the enroll holder receives the view model.
            OnBoardingEnrollViewHolder.layoutId -> OnBoardingEnrollViewHolder.create(inflater, parent, viewModel)
            else -> EmptyItemViewHolder.create(parent)
        }
    }

    /**
     * A holder is bound only when its class matches a branch, so an EmptyItemViewHolder gets no
     * bind. The casts hold because each view type was chosen from the class of the same item.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is OnBoardingBrandingViewHolder -> holder.bind(item as OnBoardingHighLight)
            is OnBoardingViewHolder -> holder.bind(item as OnBoarding)
            is OnBoardingEnrollViewHolder -> holder.bind(item as OnBoardingEnrollView)
        }
    }
}
