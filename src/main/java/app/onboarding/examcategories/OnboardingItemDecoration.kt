/*
 * Sets the spacing around onboarding list rows according to the type of item each row shows.
 * getItemOffsets finds that item from the adapter by position. When the view has no adapter
 * position, it uses the item cached in the view's tag instead. Every offset pass stores the item
 * it used back into the tag, so a later pass without a position can still space the row.
 * OnboardingAdapter lists get the course spacing and ItemOffsetProvider lists get the target
 * spacing. All sizes are dp values converted with DependencyRepository.dpToPx.
 */
package app.onboarding.examcategories

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.onboarding.items.OnboardingSubtitle
import app.onboarding.adapters.ItemOffsetProvider
import com.dornerio.tbapp.models.exam.examSelection.viewTypes.BackViewType
import com.dornerio.tbapp.models.exam.examSelection.viewTypes.EnrolledSuperGroupsViewType
import com.dornerio.tbapp.models.exam.examSelection.viewTypes.ExamSearchViewType
import com.dornerio.tbapp.models.onboarding.Target
import com.dornerio.tbapp.models.onboarding.models.PopularCourse
import com.dornerio.tbapp.models.targetFamilyResponse.ExamSubTitleViewType
import com.dornerio.tbapp.models.targetFamilyResponse.ExamTitleViewType
import com.dornerio.tbapp.models.viewType.SectionTitleViewType2
import com.dornerio.tbapp.repo.repositories.dependency.DependencyRepository

class OnboardingItemDecoration(private val context: Context) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The base implementation zeroes outRect, so any side not set below stays 0.
        super.getItemOffsets(outRect, view, parent, state)

        // Returns RecyclerView.NO_POSITION, which is -1, while the view has no bound adapter
        // position, such as during a removal animation; that is the case the tag fallbacks cover.
        val position = parent.getChildAdapterPosition(view)

        // Known position: offsets come from the adapter item; otherwise from the item cached in the view tag
        val adapter = parent.adapter
        if (adapter is OnboardingAdapter) {
            if (position>=0){
                applyCourseOffsets(outRect,view,parent,state,adapter.getItem(position),position)
            }else{
                applyTagOffsetsWithoutPosition(outRect,view,parent,state,position)
            }
        }

        // Again check if the adapter is ItemOffsetProvider
        if (adapter is ItemOffsetProvider) {
            if (position >= 0) {
                applyTargetOffsets(outRect, view, parent, state, adapter.getItem(position), position)
            } else {
                applyTagOffsetsWithoutAdapterPosition(outRect, view, parent, state, position)
            }
        }
    }

    /**
     * Example: a Target row gets 12dp below and 16dp on both sides, and a PopularCourse row gets
     * the same sides with 16dp below and -8dp on top. A subtitle gets -12dp on top. Negative tops
     * pull a row up into the space of the row before it, and any other item keeps the zeros.
     */
    private fun applyCourseOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State, item: Any?, position: Int){
        when(item){
            is OnboardingSubtitle ->{
                outRect.top = DependencyRepository.dpToPx(-12)
            }
            is Target ->{
                outRect.bottom = DependencyRepository.dpToPx(12)
                outRect.left = DependencyRepository.dpToPx(16)
                outRect.right = DependencyRepository.dpToPx(16)
            }
            is PopularCourse ->{
                outRect.bottom = DependencyRepository.dpToPx(16)
                outRect.left = DependencyRepository.dpToPx(16)
                outRect.right = DependencyRepository.dpToPx(16)
                outRect.top = DependencyRepository.dpToPx(-8)
            }
        }

        // Replaces whatever tag the view held, even for an item that matched no branch, so the
        // no-position fallback always sees the latest item.
        view.setTag(item)
    }

    /**
     * Only a Target row gets spacing here, 12dp below; its top and side offsets stay 0.
     */
    private fun applyTargetOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State, item: Any?, position: Int){
        when(item){
            is Target ->{
                outRect.bottom = DependencyRepository.dpToPx(12)
            }
        }

        view.setTag(item)
    }

    private fun applyTagOffsetsWithoutPosition(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
        position: Int
    ) {
        // A null tag means no earlier pass cached an item for this view, so the row keeps zero
        // offsets.
        val item = view.tag as? Any
        if (item != null) {
            applyCourseOffsets(outRect,view,parent,state,item, position)
        }
    }

    private fun applyTagOffsetsWithoutAdapterPosition(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
        position: Int
    ) {
        val item = view.tag as? Any
        if (item != null) {
            applyTargetOffsets(outRect,view,parent,state,item, position)
        }
    }

    private fun setItemOffset(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State, item: Any? , position: Int) {
        when (item) {
            is BackViewType -> outRect.top = DependencyRepository.dpToPx(15)
            is ExamTitleViewType -> outRect.top = DependencyRepository.dpToPx(6)
            is ExamSubTitleViewType -> outRect.top = DependencyRepository.dpToPx(6)
            is ExamSearchViewType -> outRect.top = DependencyRepository.dpToPx(10)
            is SectionTitleViewType2 -> {
                outRect.top = DependencyRepository.dpToPx(12)
                outRect.bottom = DependencyRepository.dpToPx(12)
            }
            is EnrolledSuperGroupsViewType -> {
                outRect.top = DependencyRepository.dpToPx(36)
                outRect.bottom = DependencyRepository.dpToPx(16)
            }
        }

        outRect.left = DependencyRepository.dpToPx(20)
        outRect.right = DependencyRepository.dpToPx(20)

        view.setTag(item)
    }

}
