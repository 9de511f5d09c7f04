/*
 * Tells ListAdapter's DiffUtil how to pair rows between an old and a new list and whether a paired
 * row needs rebinding. areItemsTheSame decides identity, by an id field for some types and by type
 * alone for many others. areContentsTheSame is consulted only for pairs that passed that check.
 * Two items of different classes never match, so a position whose class changes is handled as a
 * removal plus an insertion.
 */
package app.allcourses

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.course.ValneTro
import com.dornerio.tbapp.models.course.Feature
import com.dornerio.tbapp.models.course.CategoryData
import com.dornerio.tbapp.models.course.allCourses.EnrolledClassData
import com.dornerio.tbapp.models.course.valneTro.ValneTroStartsFrom
import com.dornerio.tbapp.models.courses.allcourses.CourseProductPitch
import com.dornerio.tbapp.models.courses.allcourses.CourseProductPitches
import com.dornerio.tbapp.models.courses.allcourses.Subheading
import com.dornerio.tbapp.models.courses.courseSubjects.SubjectTagsList
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.mockTest.TestPassCouponItem
import com.dornerio.tbapp.models.mockTest.TestPassNoticeItem
import com.dornerio.tbapp.models.mockTest.TestPassStartsFrom
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.search.ViewMoreItemViewType
import com.dornerio.tbapp.models.viewType.CouponItem
import com.dornerio.tbapp.models.viewType.ValneTroHeaderItem
import com.dornerio.tbapp.models.viewType.TitleItem

class AllCoursesDiffCallback : DiffUtil.ItemCallback<Any>() {

    /**
     * For branches that return true outright, any instance of the type matches any other.
     * Replacing one such item with another is therefore reported as a change in place rather than
     * a removal and insertion.
     */
    override fun areItemsTheSame(old: Any, new: Any): Boolean {
        return when {
            // The inner return leaves the function at once, which gives the same result as a plain
            // true branch.
            old is ValneTroHeaderItem && new is ValneTroHeaderItem -> return true
            old is ValneTro && new is ValneTro -> old.passId == new.passId
            old is ValneTroStartsFrom && new is ValneTroStartsFrom -> old.valneTro.passId == new.valneTro.passId
            old is TestPassNoticeItem && new is TestPassNoticeItem -> true
            old is CouponItem && new is CouponItem -> true
            // Enrolled classes are keyed by the nested classes._id, not by any field of
            // EnrolledClassData itself.
            old is EnrolledClassData && new is EnrolledClassData -> old.classes._id == new.classes._id
            old is Course && new is Course -> old._id == new._id
            old is CategoryData && new is CategoryData -> old.categoryId == new.categoryId
            old is TitleItem && new is TitleItem -> old.title == new.title
            old is Feature && new is Feature -> true
            old is TBPass && new is TBPass -> true
            old is TestPassStartsFrom && new is TestPassStartsFrom -> true
            old is TestPassCouponItem && new is TestPassCouponItem -> true
            // Tag lists match on size alone. Old and new lists of 3 different tags count as the
            // same row, and the contents check then compares them with equals. A list going from 3
            // to 4 tags counts as a removal plus an insertion.
            old is SubjectTagsList && new is SubjectTagsList -> old.list.size == new.list.size
            old is ViewMoreItemViewType && new is ViewMoreItemViewType -> true
            old is CourseProductPitches && new is CourseProductPitches -> true
            old is CourseProductPitch && new is CourseProductPitch -> true
            old is Subheading && new is Subheading -> true

            else -> false
        }
    }

    /**
     * A true result lets the holder keep its current binding. A false result makes ListAdapter
     * rebind that position.
     */
    override fun areContentsTheSame(old: Any, new: Any): Boolean {
        return when {
            old is ValneTroHeaderItem && new is ValneTroHeaderItem -> return old.title == new.title && old.subtitle == new.subtitle

            // Always false, so every ValneTro row rebinds on each list submission.
            old is ValneTro && new is ValneTro -> false

            // Compares string renderings, so this equals check depends on what ValneTro.toString
            // includes.
            old is ValneTroStartsFrom && new is ValneTroStartsFrom -> old.valneTro.toString() == new.valneTro.toString()
            // Only cta is compared, so a notice whose other fields change but whose cta stays
            // equal is not rebound.
            old is TestPassNoticeItem && new is TestPassNoticeItem -> old.cta == new.cta
            old is CouponItem && new is CouponItem -> old.couponCode == new.couponCode
            // Checks the id, progress.count and classFrom. A class whose progress.count moves from
            // 4 to 5 returns false and rebinds.
            old is EnrolledClassData && new is EnrolledClassData -> (old.classes._id == new.classes._id &&
                    old.progress.count == new.progress.count && old.classes.classProperties.classType.classFrom == new.classes.classProperties.classType.classFrom)
            // Only titles is compared, so other Course changes with equal titles do not trigger a
            // rebind.
            old is Course && new is Course -> old.titles == new.titles
            old is CategoryData && new is CategoryData -> old.count == new.count && old.categoryName == new.categoryName
            old is TitleItem && new is TitleItem -> old.title == new.title
            old is Feature && new is Feature -> old == new
            // The coupon part is old.isCouponApplied && new.isCouponApplied, not an equality
            // check, so the result is true only when both passes have a coupon applied. For
            // example, the same _id and price with both flags false gives false, and the row
            // rebinds.
            old is TBPass && new is TBPass -> (old._id == new._id && old.newPricePerMonth == new.newPricePerMonth && old.isCouponApplied && new.isCouponApplied)
            // The same rule applies through the nested tbPass. The itemId and itemType written
            // onto tbPass during bind are not compared.
            old is TestPassStartsFrom && new is TestPassStartsFrom -> (old.tbPass._id == new.tbPass._id && old.tbPass.newPricePerMonth == new.tbPass.newPricePerMonth && old.tbPass.isCouponApplied && new.tbPass.isCouponApplied)
            old is TestPassCouponItem && new is TestPassCouponItem -> old.couponCode.equals(new.couponCode)

            old is SubjectTagsList && new is SubjectTagsList -> old.equals(new)
            // Always true, so a matched view-more row is never rebound.
            old is ViewMoreItemViewType && new is ViewMoreItemViewType -> true
            old is CourseProductPitches && new is CourseProductPitches -> old == new
            old is CourseProductPitch && new is CourseProductPitch -> old == new
            old is Subheading && new is Subheading -> old == new

            else -> false
        }
    }
}
