/*
 * Sets per-item spacing in a RecyclerView by checking the runtime class of each adapter item and
 * writing dp-based offsets into outRect. getItemOffsets looks up the item at the view's adapter
 * position and passes it to setItemOffset, which also stores the item in the view's tag. When the
 * view no longer has a valid position, as happens while it is being removed, the tag lets the same
 * offsets be applied again so the leaving view keeps its spacing.
 */
package app.ui.decoration

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.obredex.landing.DownloadBrochureStripData
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.models.dynamicCoupons.Coupon
import com.dornerio.tbapp.models.exam.examEntitiesResponse.TestSeriesList
import com.dornerio.tbapp.models.misc.UIComponent
import com.dornerio.tbapp.models.peltedor.PeltedorData
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.AboutTheGoalItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.Courses.SyriLinCoursesItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.Courses.SyriLinLiveCoursesData
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.MasterClass.SyriLinMasterClassItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SuperCurriculumItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinCardPitchItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinFacultyListItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinPageFAQItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinPitchesItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.TestSeries.TargetListItem
import com.dornerio.tbapp.models.tb_super.goalpage.FacultyPromotionalEntitiesData
import com.dornerio.tbapp.models.tb_super.goalpage.GoalGenericPitchData
import com.dornerio.tbapp.models.tb_super.goalpage.PayWithEMIComponentUIModel
import com.dornerio.tbapp.models.tb_super.goalpage.SyriLinPracticeSubjectsItems
import com.dornerio.tbapp.models.tb_super.goalpage.SyriLinStudySubjectsItem
import com.dornerio.tbapp.models.tb_super.postPurchase.SubscriptionExpiredUIModel
import com.dornerio.tbapp.models.tb_super.postPurchase.SyriLinScreenHeading
import com.dornerio.tbapp.models.tb_super.tag_stats.TagStats
import com.dornerio.tbapp.models.tests.analysis2.HeadingItem
import java.util.ArrayList

/**
 * Only items from a SyriLinAdapter get spacing; views from any other adapter keep the default
 * zero offsets.
 */
class ItemOffsetDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    /**
     * Converts dp to pixels with the system display density and truncates toward zero; for
     * example, 18 dp at density 2.75 gives 49.5, which is stored as 49.
     */
    private val Int.toPx: Int
        get() = (this * Resources.getSystem().displayMetrics.density).toInt()

    /**
     * Only the first matching branch runs, so an item that matches two listed types gets the
     * offsets of the earlier one. A type with no branch leaves outRect at the zeros set by super.
     */
    private fun setItemOffset(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
        item: Any,
        adapterPosition: Int
    ) {
        when (item) {
            is HeadingItem -> {
                outRect.top = 18.toPx
                outRect.bottom = 18.toPx
            }
            is SyriLinPageFAQItem -> {
                outRect.top = 22.toPx
                outRect.bottom = 24.toPx
            }
            is SyriLinFacultyListItem -> {
                outRect.top = 8.toPx
            }
            is SyriLinCardPitchItem -> {
                outRect.top = 0.toPx
            }
            is TestSeriesList -> {
                outRect.top = 48.toPx
            }
            is SuperCurriculumItem -> {
                outRect.top = 0.toPx
            }
            is SyriLinStudySubjectsItem -> {
                outRect.top = 38.toPx
            }
            is SyriLinPracticeSubjectsItems -> {
                outRect.top = 38.toPx
            }
            is SyriLinMasterClassItem -> {
                outRect.top = 8.toPx
            }
            is AboutTheGoalItem -> {
                outRect.top = 10.toPx
            }
            is SyriLinPitchesItem -> {
                outRect.top = 8.toPx
            }
            is SyriLinCoursesItem->{
                outRect.top = 0.toPx
            }
            is PeltedorData -> {
                outRect.top = 10.toPx
            }
            is TargetListItem -> {
                outRect.top = 8.toPx
            }
            is Coupon -> {
                outRect.top = 8.toPx
            }
            is SubscriptionExpiredUIModel -> {
                outRect.top = 18.toPx
                outRect.bottom = 18.toPx
                outRect.left = 18.toPx
                outRect.right = 18.toPx
            }

            is TagStats -> {
                // Only the item at adapter position 1 gets the left inset. When the offsets are
                // replayed during removal, the position passed in is negative, so this branch adds
                // nothing then.
                if (adapterPosition == 1) {
                    outRect.left = 16.toPx
                }
            }

            is ArrayList<*> -> {
                outRect.top = 16.toPx
            }

            is SyriLinScreenHeading -> {
                // These sizes go through ToolbarUtils.dpToPx rather than the local toPx extension.
                outRect.top = ToolbarUtils.dpToPx(24)
                outRect.left = ToolbarUtils.dpToPx(16)
                outRect.right = ToolbarUtils.dpToPx(16)
                outRect.bottom = ToolbarUtils.dpToPx(10)
            }
            is PayWithEMIComponentUIModel -> {
                outRect.top = 8.toPx
                outRect.bottom = 8.toPx
            }
            is DownloadBrochureStripData -> {
                outRect.top = 8.toPx
            }
            is GoalGenericPitchData -> {
                outRect.top = 8.toPx
            }
            is SyriLinLiveCoursesData -> {
                outRect.top = 8.toPx
            }
            is UIComponent -> {
                outRect.top = 8.toPx
            }

            is FacultyPromotionalEntitiesData -> {
                outRect.bottom = 12.toPx
            }
        }

        // The tag is stored on every call, including for types with no branch, so that
        // setItemOffsetOnRemoval can replay the same branch once the adapter position is gone.
        // This replaces any other tag already on the view.
        view.tag = item
    }

    /**
     * If the view was never tagged by setItemOffset, its tag is null or some other object, and
     * outRect stays at zero.
     */
    private fun setItemOffsetOnRemoval(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
        adapterPosition: Int
    ) {
        view.tag?.let { item ->
            setItemOffset(outRect, view, parent, state, item, adapterPosition)
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // The default implementation sets all four offsets to zero, so every branch starts from
        // zero and only overrides the sides it names.
        super.getItemOffsets(outRect, view, parent, state)

        // For a view that is being removed, or while adapter changes are still pending layout,
        // this returns RecyclerView.NO_POSITION (-1). getItem must not be called with that value.
        val adapterPosition = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter

        if (adapter is SyriLinAdapter) {
            if (adapterPosition >= 0) {
                setItemOffset(
                    outRect,
                    view,
                    parent,
                    state,
                    adapter.getItem(adapterPosition),
                    adapterPosition
                )
            } else {
                setItemOffsetOnRemoval(outRect, view, parent, state, adapterPosition)
            }
        }
    }
}
