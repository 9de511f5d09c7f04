/*
 * Turns a mixed list of practice-page models into RecyclerView rows. getItemViewType maps each
 * item's class to a view type code, onCreateViewHolder turns that code into a holder, and
 * onBindViewHolder casts the item back to the class that holder expects. These three chains must
 * stay in step whenever a type is added. ListAdapter diffs submitted lists with
 * OnBoardingDiffCallback, and the DrariRoListener given here is passed to the holders on bind.
 */
package study.allpractice.ui

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.drariro.listener.DrariRoListener
import app.testpopup.ClickListener
import app.study2.ParentViewHolder
import com.dornerio.tbapp.models.galveVan.allPracticePage.ExploreAllPracticeData
import com.dornerio.tbapp.models.galveVan.allPracticePage.RecommendedPracticeData
import com.dornerio.tbapp.models.galveVan.allPracticePage.UnlockWithTalneVikComponentDataItem
import com.dornerio.tbapp.models.galveVan.components.LandingScreenSearch
import com.dornerio.tbapp.ui.EmptyItemViewHolder
import onboarding.OnBoardingDiffCallback
import study.allpractice.viewholder.ExploreAllPracticeViewHolder
import practice.UnlockTalneVikViewHolder
import galvevan.viewholder.LandingScreenSearchViewHolder

class AllPracticeAdapter(
    private val viewModel: DrariRoListener,
    private val activity: Activity
) :
    ListAdapter<Any?, RecyclerView.ViewHolder>(OnBoardingDiffCallback()) {

        companion object{
            const val SPAN_COUNT = 8
        }
    /**
     * Narrows the element to non-null, so a null entry in the submitted list throws here; the
     * other methods of this adapter read items through this.
     */
    override fun getItem(position: Int): Any {
        val test = super.getItem(position)
        return test!!
    }

    // View types: 10001 recommended, 10002 explore all, 10003 unlock with pass pro
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        // Class checks run in this order, and the first match decides the type.
        val viewType = if (getItem(position) is RecommendedPracticeData) {
            10001

        } else if (getItem(position) is ExploreAllPracticeData) {
            10002

        } else if (getItem(position) is UnlockWithTalneVikComponentDataItem) {
            10003
        } else if (getItem(position) is LandingScreenSearch) {
            // The search row reuses the holder's layoutRes value as its view type, and
            // ItemSpacingDecoration compares against that same value.
            LandingScreenSearchViewHolder.layoutRes
        } else {
            // Any other class gets 0, which falls through to EmptyItemViewHolder and then matches
            // no branch in onBindViewHolder.
            0
        }

        return viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val dataParent = getItem(position)

        // The holder class was picked from this item's own view type, so each cast matches.
        // UnlockTalneVikViewHolder gets null when the listener is not a ClickListener.
        if (holder is ParentViewHolder) {
            (holder).bind(dataParent as RecommendedPracticeData, viewModel)
        } else if (holder is ExploreAllPracticeViewHolder) {
            (holder).bind(dataParent as ExploreAllPracticeData, viewModel)
        } else if (holder is UnlockTalneVikViewHolder) {
            (holder).bind(dataParent as UnlockWithTalneVikComponentDataItem, viewModel as? ClickListener)
        } else if (holder is LandingScreenSearchViewHolder) {
            (holder).bind(dataParent as LandingScreenSearch)
        }

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflator = LayoutInflater.from(parent.context)
        if (viewType == 10001) {
            return ParentViewHolder.create(inflator, parent)
        } else if (viewType == 10002) {
            return ExploreAllPracticeViewHolder.create(inflator, parent)
        } else if (viewType == 10003) {
            return UnlockTalneVikViewHolder.create(inflator, parent)
        } else if (viewType == LandingScreenSearchViewHolder.layoutRes) {
            // Only the search holder receives the Activity.
            return LandingScreenSearchViewHolder.create(inflator, parent,activity)
        } else {
            return EmptyItemViewHolder.EmptyViewHolderCreator.create(parent)
        }
    }
}
