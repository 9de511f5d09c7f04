/*
 * Adds spacing around rows of the course page list according to the class of the model shown in
 * each row. getItemOffsets finds the row's adapter position and reads that item from the adapter,
 * and setItemOffset picks the spacing for its class. Some classes get space through outRect, which
 * RecyclerView adds outside the child view, others through view.setPadding, which changes the
 * child's own padding. The spacing values are computed once per decoration instance and reused for
 * every row.
 */
package app.velvira

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.models.BlueButtonViewType
import com.dornerio.tbapp.models.course.ClassFeature
import com.dornerio.tbapp.models.course.VelviRaPageComponentTitleInfo
import com.dornerio.tbapp.models.course.Instructor
import com.dornerio.tbapp.models.course.instructorAndGuestSpeakers.InstructorAndSolnoDorList
import com.dornerio.tbapp.models.velviRa.CourseDetailPointerData
import com.dornerio.tbapp.models.velviRa.VelviRaInfo
import com.dornerio.tbapp.models.velviRa.CourseStudentReviews
import com.dornerio.tbapp.models.velviRa.CourseStudentsReviewsTitleItem
import com.dornerio.tbapp.models.velviRa.CourseWhatIsCoveredTitleItem
import com.dornerio.tbapp.models.velviRa.Curriculum
import com.dornerio.tbapp.models.velviRa.CurriculumAndSelection
import com.dornerio.tbapp.models.velviRa.FeatureImages
import com.dornerio.tbapp.models.velviRa.FreeDemoTitle
import com.dornerio.tbapp.models.velviRa.ImageTextSingleRow
import com.dornerio.tbapp.models.velviRa.KnowYourTeachersList
import com.dornerio.tbapp.models.velviRa.RequestACallAlreadyRegisterd
import com.dornerio.tbapp.models.velviRa.SelectionProof
import com.dornerio.tbapp.models.velviRa.ShortDescriptionItem
import com.dornerio.tbapp.models.velviRa.SkillCourseTitleInfo
import com.dornerio.tbapp.models.velviRa.WhatWillYouGetData
import com.dornerio.tbapp.models.velviRa.WhatWillYouGetTitleItem
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.LessonsModel
import com.dornerio.tbapp.models.passes.models.PassFAQs
import com.dornerio.tbapp.models.selvoLia.skillCourses.SkillCoursesBanner
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SelectDemoModules
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SubjectFilter
import com.dornerio.tbapp.models.calveDex.PricingAndEmiDataModel
import com.dornerio.tbapp.models.calveDex.CalveDexCourseProgramFeaturesTitleInfo
import com.dornerio.tbapp.models.calveDex.CalveDexCourseProjectTitleInfo
import com.dornerio.tbapp.models.calveDex.CalveDexTechnologiesTaughtTitleItemData
import com.dornerio.tbapp.models.calveDex.CalveDexTopRecruitersInfo
import com.dornerio.tbapp.models.peltedor.PeltedorData
import com.dornerio.tbapp.models.testbookSelect.uniqueFeature.TBSelectUniqueFeatures
import com.dornerio.tbapp.models.viewType.RequestACall
import com.dornerio.tbapp.models.viewType.TBSelectCourseCategoryTitle
import com.dornerio.tbapp.resource_module.R

import masterclass.SectionLabelName

class VelviRaItemDecoration : RecyclerView.ItemDecoration() {

    /**
     * Each value is ToolbarUtils.getDimensionInDp applied to the number shown, and is used
     * unchanged as a pixel value in Rect offsets and setPadding; sidePadding, from 20, is the
     * usual left and right inset.
     */
    private val extraSmallSpace = ToolbarUtils.getDimensionInDp(8)
    private val smallSpace = ToolbarUtils.getDimensionInDp(10)
    private val sidePadding = ToolbarUtils.getDimensionInDp(20)
    private val largeSpace = ToolbarUtils.getDimensionInDp(30)
    private val sectionTopSpace = ToolbarUtils.getDimensionInDp(34)
    private val largeTopSpace = ToolbarUtils.getDimensionInDp(40)
    private val xLargeSpace = ToolbarUtils.getDimensionInDp(60)
    private val mediumSpace = ToolbarUtils.getDimensionInDp(16)
    private val compactSpace = ToolbarUtils.getDimensionInDp(12)
    private val sectionSpace = ToolbarUtils.getDimensionInDp(32)
    private val extraLargeSpace = ToolbarUtils.getDimensionInDp(48)

    /**
     * Only one branch runs per item, the first class that matches; an item of an unlisted class
     * gets no change, so its offsets stay zero and its view's padding is left as it was. The
     * outRect branches set only the sides named, leaving the rest zero: a
     * TBSelectCourseCategoryTitle gets top from 34, left and right from 20, bottom 0. Padding set
     * with setPadding stays on the view itself after this call until something sets the view's
     * padding again.
     */
    private fun setItemOffset(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State, item: Any, position: Int) {
        when (item) {
            is VelviRaInfo -> view.setPadding(mediumSpace, mediumSpace, mediumSpace, 0)
            is Curriculum, is CurriculumAndSelection -> view.setPadding(sidePadding, 0, sidePadding, sidePadding)
            is ClassFeature -> view.setPadding(sidePadding, 0, sidePadding, sidePadding)
            is ImageTextSingleRow -> {
                // Only rows whose imageId is the small ticket drawable get bottom padding,
                // compactSpace; every other single row gets none.
                if (item.imageId == R.drawable.ic_test_pass_small_ticket) {
                    view.setPadding(sidePadding, 0, sidePadding, compactSpace)
                } else {
                    view.setPadding(sidePadding, 0, sidePadding, 0)
                }
            }
            is TBSelectUniqueFeatures -> view.setPadding(sidePadding, 0, sidePadding, 0)
            is Instructor -> {
                outRect.right = sidePadding
                outRect.left = sidePadding
                outRect.top = mediumSpace
            }
            is KnowYourTeachersList -> outRect.top = mediumSpace
            is InstructorAndSolnoDorList -> outRect.top = mediumSpace
            is TBSelectCourseCategoryTitle -> {
                outRect.top = sectionTopSpace
                outRect.right = sidePadding
                outRect.left = sidePadding
            }
            is SubjectFilter -> {
                // marginTop comes from the item itself and is used as is, without going through
                // getDimensionInDp like the other values.
                outRect.top = item.marginTop
                outRect.right = sidePadding
                outRect.left = sidePadding
            }
            is CourseStudentReviews -> outRect.top = mediumSpace
            is RequestACall -> outRect.top = extraLargeSpace

            is BlueButtonViewType -> {
                outRect.left = sidePadding
                outRect.top = sidePadding
                outRect.right = sidePadding
            }
            is RequestACallAlreadyRegisterd -> outRect.top = sidePadding
            is PassFAQs -> outRect.top = mediumSpace
            is SelectDemoModules -> view.setPadding(0, compactSpace, 0, sidePadding)
            is ShortDescriptionItem -> {
                view.setPadding(sidePadding, compactSpace, sidePadding, 0)
            }
            is WhatWillYouGetTitleItem -> {
                view.setPadding(sidePadding, compactSpace, sidePadding, 0)
            }
            is WhatWillYouGetData -> {
                view.setPadding(compactSpace, compactSpace, compactSpace, mediumSpace)
            }
            is CourseStudentsReviewsTitleItem -> {
                outRect.top = sectionTopSpace
                outRect.right = sidePadding
                outRect.left = sidePadding
            }
            is CourseDetailPointerData -> {
                view.setPadding(sidePadding, mediumSpace, sidePadding, 0)
            }
            is SkillCourseTitleInfo -> {
                view.setPadding(sidePadding, sidePadding, sidePadding, compactSpace)
            }
            is CourseWhatIsCoveredTitleItem -> {
                view.setPadding(sidePadding, mediumSpace, sidePadding, 0)
            }
            is FreeDemoTitle -> {
                // Skill course titles start with the smaller compactSpace top padding, others with
                // sidePadding; both get compactSpace on the right and nothing at the bottom.
                if (item.isSkillCourse) {
                    view.setPadding(sidePadding, compactSpace, compactSpace, 0)
                } else {
                    view.setPadding(sidePadding, sidePadding, compactSpace, 0)
                }
            }
            is SkillCoursesBanner -> {
                outRect.top = sidePadding
                outRect.left = sidePadding
                outRect.right = sidePadding
                outRect.bottom = compactSpace
            }
            is SectionLabelName -> {
                outRect.top = largeTopSpace
                outRect.right = compactSpace
                outRect.left = compactSpace
            }
            is LessonsModel.Data -> {
                outRect.left = compactSpace
            }

            is SelectionProof -> {
                // The left padding here and on FeatureImages is the literal 6, not passed through
                // getDimensionInDp, while top and bottom use the computed spaces.
                view.setPadding(6, xLargeSpace, 0, largeTopSpace)
            }

            is FeatureImages -> {
                view.setPadding(6, compactSpace, 0, largeTopSpace)
            }

            is VelviRaPageComponentTitleInfo -> {
                // A title on the select page gets no top offset; anywhere else it gets
                // sectionTopSpace.
                if (!item.isForSelectPage) {
                    outRect.top = sectionTopSpace
                }
            }

            is CalveDexCourseProjectTitleInfo -> {
                outRect.top = largeTopSpace
            }

            is CalveDexTopRecruitersInfo -> {
                outRect.top = largeTopSpace
            }
            is CalveDexTechnologiesTaughtTitleItemData -> {
                outRect.top = sectionSpace
            }
            is CalveDexCourseProgramFeaturesTitleInfo -> {
                outRect.top = sectionTopSpace
            }
            is PricingAndEmiDataModel -> {
                // Only the bottom is set, adding smallSpace below the pricing row and nothing
                // above it.
                outRect.bottom = smallSpace
            }

            is PeltedorData -> {
                outRect.top = sectionTopSpace
            }
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // getChildAdapterPosition returns RecyclerView.NO_POSITION, which is -1, for a view whose
        // adapter position is not known, for example while it is being removed; the position >= 0
        // check below keeps such views from reaching getItem.
        val position = parent.getChildAdapterPosition(view)
        // With no adapter attached the let block is skipped and the offsets stay as super left
        // them.
        parent.adapter?.let {
            // Offsets are looked up only when the adapter is a VelviRaAdapter. With any
            // other adapter, including VelviRaAdapter2, every item keeps the zero offsets
            // set by super.
            if (it is VelviRaAdapter && position >= 0) {
                val item = it.getItem(position)
                setItemOffset(outRect, view, parent, state, item, position)
            }
        }
    }
}
