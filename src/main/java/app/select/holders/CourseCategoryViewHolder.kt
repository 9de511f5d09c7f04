/*
 * Shows one course category as a list row with its logo, its title and a course or program count,
 * and handles taps on that row. bind fills the views and sets a click listener that captures the
 * current item. On a tap, the listener opens the category screen and then logs two analytics
 * events. The private builders shape those event payloads, and the companion inflates the row
 * layout.
 */
package app.select.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsEventBuilder2
import app.analytics.CategoryClickedAttributes
import app.analytics.events.CategoryClickedEvent
import app.analytics.events.SelectScreenClickEvent
import app.databinding4.CourseCategoryBinding
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.models.testbookSelect.courseCategory.CourseCategoryData
import com.dornerio.tbapp.select.R
import com.dornerio.tbapp.select.testbookSelect.views.activities.CourseCategoriesContentActivity
import app.extensions.loadUrl
import com.dornerio.tbapp.resource_module.R as ResourceR

class CourseCategoryViewHolder(private val binding: CourseCategoryBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Every view is reset or overwritten here, so a recycled holder shows nothing left over from
     * its earlier item.
     */
    fun bind(courseCategoryData: CourseCategoryData, showGoal: Boolean) {
        val imgLink = courseCategoryData.logo
        // A null logo clears the image on a recycled holder.
        if (imgLink != null) {
            binding.courseLogoIv.loadUrl(imgLink)
        } else {
            binding.courseLogoIv.loadUrl("about:blank")
        }
        // The listener is set again on every bind, so a tap always uses the item that is bound
        // now.
        binding.courseCategoryContainer.setOnClickListener {
                val tsgId = courseCategoryData.tsgId
                // The screen opens only when both tsgId and tsgTitle are present, but both events
                // below are logged on every tap.
                if (tsgId != null) {
                    val tsgTitle = courseCategoryData.tsgTitle
                    if (tsgTitle != null) {
                        CourseCategoriesContentActivity.start(
                            itemView.context,
                            tsgId,
                            tsgTitle, showGoal
                        )
                    }
                }
                AnalyticsTracker.logEvent(
                    SelectScreenClickEvent(
                        buildCourseEvent(
                            courseCategoryData.tsgId.toString(),
                            courseCategoryData.tsgTitle.toString(),
                            "SelectCourseGlobal",
                            courseCategoryData.tsgTitle.toString()
                        )
                    ), itemView.context
                )
                // The category name is read from the title view, which is empty when tsgTitle is
                // null.
                AnalyticsTracker.logEvent(
                    CategoryClickedEvent(buildCategoryEvent(binding.courseCategoryTitleTv.text.toString(), "CategoryClicked")),itemView.context
                )
        }

        // The title is cleared first so that a recycled row whose new item has no title shows an
        // empty title.
        binding.courseCategoryTitleTv.text = null
        courseCategoryData.tsgTitle?.also {
            binding.courseCategoryTitleTv.text = it
        }

        val count = courseCategoryData.count
        binding.courseCountTv.text = null
        if (count != null) {
            val value = count.toInt()
            // The skill flag picks the program wording and the count picks singular or plural. For
            // example, a count of 3 on a non-skill item reads "3 " followed by the plural courses
            // string, and counts of 1 or 0 use the singular form.
            val categoryText = if (courseCategoryData.isSkillCourse) {
                if (value > 1) {
                    itemView.context.getString(R.string.programs_title)
                } else {
                    itemView.context.getString(R.string.program_title)
                }
            } else {
                if (value > 1) {
                    itemView.context.getString(ResourceR.string.courses)
                } else {
                    itemView.context.getString(ResourceR.string.course)
                }
            }
            // With a null count the text stays empty.
            binding.courseCountTv.text = "$value $categoryText"
        }
    }

    private fun buildCategoryEvent(category: String, action: String): CategoryClickedAttributes {
        val attributes = CategoryClickedAttributes()
        attributes.setCategoryName(category)
        attributes.setAction(action)
        return attributes
    }

    /**
     * The item id is the fixed screen name plus the course id, and the list id is the category
     * plus the course id. bind passes "SelectCourseGlobal" as the category, so course id 42 gives
     * "SelectCourseGlobal~42" for both ids.
     */
    private fun buildCourseEvent(
        courseId: String,
        courseTitle: String,
        category: String,
        value: String
    ): AnalyticsEventBuilder2 {
        return AnalyticsEventBuilder2().apply {
            setScreen("SelectCourseGlobal")
            setItemId("SelectCourseGlobal~$courseId")
            setItemName(value)
            setListName(category)
            setListId("$category~$courseId")
        }
    }

    companion object {
        private val LAYOUT_ID = R.layout.item_select_course_categories

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): CourseCategoryViewHolder {
            // attachToRoot is false because the RecyclerView attaches the row itself.
            val binding: CourseCategoryBinding = DataBindingUtil.inflate(inflater, layoutId, viewGroup, false)
            return CourseCategoryViewHolder(binding)
        }

        val layoutId: Int
            get() = LAYOUT_ID
    }
}
