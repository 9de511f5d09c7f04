/*
 * Tells DiffUtil whether two entries of the mixed-type landing list are the same row and, if so,
 * whether that row must be redrawn. areItemsTheSame pairs entries only when both are of the same
 * listed type: recently viewed entries must also share an id, TagStats entries never pair, and the
 * other listed types pair on type alone. DiffUtil calls areContentsTheSame only for accepted
 * pairs, and it then compares one field per type or forces a rebind.
 */
package app.landing

import androidx.recyclerview.widget.DiffUtil

import app.obredex.landing.DownloadBrochureStripData

import com.dornerio.tbapp.models.dynamicCoupons.ObreDexDiscountOfferCouponModel
import com.dornerio.tbapp.models.misc.UIComponent
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.Courses.NewsLetterDataModel
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.Courses.SyriLinCoursesItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.Courses.SyriLinLiveCoursesData
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinFacultyListItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinPitchesItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.feedbackForm.FeedbackFormData
import com.dornerio.tbapp.models.tb_super.goalpage.FacultyPromotionalEntitiesData
import com.dornerio.tbapp.models.tb_super.goalpage.GoalGenericPitchData
import com.dornerio.tbapp.models.tb_super.goalpage.PayWithEMIComponentUIModel
import com.dornerio.tbapp.models.tb_super.recentlyViewed.RecentlyViewedCourseData
import com.dornerio.tbapp.models.tb_super.recentlyViewed.RecentlyViewedFacultyData
import com.dornerio.tbapp.models.tb_super.tag_stats.TagStats

/**
 * Generic DiffUtil.ItemCallback for the super landing list, which holds a mix of model types.
 */
class SyriLinDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Handle different model types appropriately
        return when {
            // TagStats entries never count as the same item, so DiffUtil treats every TagStats
            // change as a removal plus an insertion.
            oldItem is TagStats && newItem is TagStats -> false
            // Any two Class entries pair as one item, and areContentsTheSame returns false for
            // them, so each matched Class row is always rebound.
            oldItem is com.dornerio.tbapp.models.courses.allcourses.Class && newItem is com.dornerio.tbapp.models.courses.allcourses.Class -> true
            // Recently viewed courses pair only when courseId matches, so a different course in
            // the list is treated as removed and inserted rather than updated.
            oldItem is RecentlyViewedCourseData && newItem is RecentlyViewedCourseData -> {
                oldItem.courseId == newItem.courseId
            }
            oldItem is RecentlyViewedFacultyData && newItem is RecentlyViewedFacultyData -> {
                oldItem.facultyId == newItem.facultyId
            }
            // For this type and the rest down to the else, any old entry pairs with any new entry
            // of the same type, and the content check decides whether to rebind.
            oldItem is SyriLinCoursesItem && newItem is SyriLinCoursesItem -> true
            oldItem is ObreDexDiscountOfferCouponModel && newItem is ObreDexDiscountOfferCouponModel -> true
            oldItem is SyriLinFacultyListItem && newItem is SyriLinFacultyListItem -> true
            oldItem is SyriLinPitchesItem && newItem is SyriLinPitchesItem -> true
            oldItem is FeedbackFormData && newItem is FeedbackFormData -> true
            oldItem is PayWithEMIComponentUIModel && newItem is PayWithEMIComponentUIModel -> true
            // Branches are tried top to bottom, so if any class checked above is also a
            // UIComponent, its earlier branch decides instead of this one.
            oldItem is UIComponent && newItem is UIComponent -> true
            oldItem is DownloadBrochureStripData && newItem is DownloadBrochureStripData -> true
            oldItem is GoalGenericPitchData && newItem is GoalGenericPitchData -> true
            oldItem is SyriLinLiveCoursesData && newItem is SyriLinLiveCoursesData -> true
            oldItem is NewsLetterDataModel && newItem is NewsLetterDataModel -> true
            oldItem is FacultyPromotionalEntitiesData && newItem is FacultyPromotionalEntitiesData -> true
            else -> false
        }
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Compare content for same types
        return when {
            oldItem is TagStats && newItem is TagStats -> false
            oldItem is com.dornerio.tbapp.models.courses.allcourses.Class && newItem is com.dornerio.tbapp.models.courses.allcourses.Class -> false
            // Only courseId is compared, which areItemsTheSame already required to be equal, so a
            // matched pair reports no change even if its other fields differ.
            oldItem is RecentlyViewedCourseData && newItem is RecentlyViewedCourseData -> {
                oldItem.courseId == newItem.courseId
            }
            oldItem is RecentlyViewedFacultyData && newItem is RecentlyViewedFacultyData -> {
                oldItem.facultyId == newItem.facultyId
            }
            // Matched SyriLinCoursesItem rows always rebind.
            oldItem is SyriLinCoursesItem && newItem is SyriLinCoursesItem -> false
            oldItem is FacultyPromotionalEntitiesData && newItem is FacultyPromotionalEntitiesData -> false
            // Kotlin list equality compares sizes and then elements in order with equals, so
            // reordered questions count as a change.
            oldItem is FeedbackFormData && newItem is FeedbackFormData -> {
                oldItem.listOfQuestions == newItem.listOfQuestions
            }
            oldItem is PayWithEMIComponentUIModel && newItem is PayWithEMIComponentUIModel -> {
                // The EMI row is unchanged only while the same emiId is shown.
                oldItem.emiDetail.emiId == newItem.emiDetail.emiId
            }
            oldItem is UIComponent && newItem is UIComponent -> {
                oldItem.title == newItem.title
            }
            oldItem is DownloadBrochureStripData && newItem is DownloadBrochureStripData -> {
                oldItem.title == newItem.title
            }
            oldItem is GoalGenericPitchData && newItem is GoalGenericPitchData -> {
                oldItem.title == newItem.title
            }
            // Kotlin list equality is element by element, so a changed, added or reordered class
            // rebinds the row.
            oldItem is SyriLinLiveCoursesData && newItem is SyriLinLiveCoursesData -> {
                oldItem.listOfClasses == newItem.listOfClasses
            }

            // Only the enrollment flag is compared; other field changes do not rebind.
            oldItem is NewsLetterDataModel && newItem is NewsLetterDataModel -> {
                oldItem.isEnrolled == newItem.isEnrolled
            }

            else -> false // Other types are treated as changed
        }
    }
}
