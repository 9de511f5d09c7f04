/*
 * Shows onboarding pages in a RecyclerView backed by a list of untyped items. An item's class
 * picks its view type, the view type picks which holder to inflate, and binding casts the item
 * back to OnBoarding.
 */
package onboarding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.testbookSelect.OnBoarding.OnBoarding

class OnBoardingAdapter : ListAdapter<Any, RecyclerView.ViewHolder>(OnBoardingDiffCallback()) {

    /**
     * The holder's layout resource id doubles as the view type, so creation and binding agree on
     * it without a separate constant.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is OnBoarding -> OnBoardingViewHolder.getLayoutId()
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is OnBoardingViewHolder -> holder.bind(item as OnBoarding)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            OnBoardingViewHolder.getLayoutId() -> OnBoardingViewHolder.create(inflater, parent)
            else -> null
        }!!
    }
}
