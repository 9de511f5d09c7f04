/*
 * Binds a popular course card: title, a "starts in" line, up to three count labels, colour theme,
 * faculty image and logo. Tapping the card sends a product click and a select-screen click to
 * AnalyticsTracker, posts a SelectExploreEvent on the default EventBus, and then opens the course
 * through VelviRaActivity.startCourse. The fromScreen given to the factory is shared by the
 * product click event and the course launch. Every view bind touches is either reset or set on
 * each call, so recycled holders show nothing from an earlier course.
 */
package app.select.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsEventBuilder2
import app.analytics.ClickEventBuilder
import app.analytics.events.ProductClickedEvent
import app.analytics.events.SelectScreenClickEvent
import app.databinding4.ItemPopularCoursesCardBinding
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.base.utils.CardColorUtils
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.models.velviRa.SelectExploreEvent
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.select.R
import com.dornerio.tbapp.select.velviRa.VelviRaActivity
import de.greenrobot.event.EventBus

class PopularCourseViewHolder(
    private val binding: ItemPopularCoursesCardBinding,
    private val fromScreen: String
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(course: Course) {

        // The listener is set first and captures this course; the rest of bind only fills views.
        setClickListener(course)
        binding.courseTitleTv.text = course.titles
        // A null startsInDays becomes an empty string, which hides the label in the else branch
        // below.
        val startsInDays = course.classProperties.classType.startsInDays ?: ""

        if (startsInDays.isNotEmpty()) {
            binding.startsInTv.visibility = View.VISIBLE
            // toInt expects a decimal integer string; any other non-empty text throws here.
            val days = startsInDays.toInt()
            // Zero shows the fixed "starts today" string. Any other value, including a negative
            // one, goes through the plural resource with the count filled in, e.g. 3 gives the
            // plural form with 3.
            binding.startsInTv.text =
                if (days == 0)
                    binding.root.context.getString(com.dornerio.tbapp.resource_module.R.string.starts_today)
                else binding.root.context.resources.getQuantityString(
                    com.dornerio.tbapp.resource_module.R.plurals.starts_in_x_days,
                    days, days
                )
        } else binding.startsInTv.visibility = View.GONE

        // Each label is hidden first and shown only for a non-zero count. Text is formed as
        // "<count>+ <label>", e.g. "120+
        // notes".
        binding.notesTv.visibility = View.GONE
        // A null count skips the block, so the label stays hidden from the line above; the same
        // holds for questions and live classes below.
        course.notesCount?.let {
            val notesCount = it.toInt()
            if (notesCount != 0) {
                binding.notesTv.text =
                    "${notesCount}+ ${binding.root.context.getString(com.dornerio.tbapp.resource_module.R.string.notes)}"
                binding.notesTv.visibility = View.VISIBLE
            }
        }

        binding.questionsTv.visibility = View.GONE
        course.questionsCount?.let {
            val questionsCount = it.toInt()
            if (questionsCount != 0) {
                binding.questionsTv.text = "${questionsCount}+ ${
                    binding.root.context.getString(com.dornerio.tbapp.resource_module.R.string.questions)
                }"
                binding.questionsTv.visibility = View.VISIBLE
            }
        }

        binding.liveClassTv.visibility = View.GONE
        course.liveClassCount?.let {
            val liveClassCount = it.toInt()
            if (liveClassCount != 0) {
                binding.liveClassTv.text =
                    "${liveClassCount}+ ${binding.root.context.getString(com.dornerio.tbapp.resource_module.R.string.live_class)}"
                binding.liveClassTv.visibility = View.VISIBLE
            }
        }

        applyColorTheme(course)
        loadFacultiesImage(course)
        setCourseLogo(course)
    }

    /**
     * On each tap the order is product click, then explore click, then course launch, so both
     * events are sent before the screen changes.
     */
    private fun setClickListener(course: Course) {
        binding.root.setOnClickListener {
            trackCourseClick(course)
            trackExploreClick(course)
            // The course is opened by its _id, and fromScreen is passed by name.
            VelviRaActivity.startCourse(
                binding.root.context,
                course._id,
                false,
                fromScreen = fromScreen
            )
        }
    }

    /**
     * Skill courses get the skill logo and all others get the select title logo. Both branches set
     * a drawable, so reuse can't keep the wrong one.
     */
    private fun setCourseLogo(course: Course) {
        if (course.isSkillCourse)
            binding.courseLogoIv.setImageDrawable(
                ContextCompat.getDrawable(
                    binding.root.context,
                    com.dornerio.tbapp.resource_module.R.drawable.ic_skill_logo_for_dark
                )
            )
        else
            binding.courseLogoIv.setImageDrawable(
                ContextCompat.getDrawable(
                    binding.root.context,
                    com.dornerio.tbapp.resource_module.R.drawable.ic_tb_select_title_for_dark
                )
            )
    }

    private fun loadFacultiesImage(course: Course) {
        // The view is cleared first, so no faculty image leaves it empty rather than showing the
        // previous course's image.
        binding.facultiesIv.setImageDrawable(null)
        // When facultiesImage is null the view stays cleared. Otherwise the value is turned into a
        // URL by ToolbarUtils.getImageUrl before it is loaded.
        course.classInfo.facultiesImage?.let {
            val facultyImage: String = ToolbarUtils.getImageUrl(it)

            ToolbarUtils.loadImage(
                binding.root.context,
                facultyImage,
                binding.facultiesIv
            )
        }
    }

    private fun trackCourseClick(course: Course) {
        val clickEventBuilder = ClickEventBuilder()
        clickEventBuilder.setProductName(course.titles)
        clickEventBuilder.setProductId(course._id)
        clickEventBuilder.setProductType("SelectCourse")
        // adapterPosition is read at click time, so it reflects the card's current place. It can
        // be RecyclerView.NO_POSITION (-1) if the item was removed before the click.
        clickEventBuilder.setPosition(adapterPosition)
        clickEventBuilder.setCost(course.cost)
        clickEventBuilder.setOldCost(course.oldCost)
        clickEventBuilder.setScreen(fromScreen)
        clickEventBuilder.setCategory("SelectCourses")

        AnalyticsTracker.trackEvent(
            ProductClickedEvent(clickEventBuilder),
            itemView.context
        )
    }

    /**
     * Sends the same section id pattern as class name rows, e.g. course id "abc" gives
     * "SelectCourseGlobal~abc". It then posts a SelectExploreEvent with section type
     * "PopularLiveCoaching" and the course title.
     */
    private fun trackExploreClick(
        course: Course,
    ) {

        val selectScreenClickEventBuilder = AnalyticsEventBuilder2()
        selectScreenClickEventBuilder.setGlobalSection("SelectCourseGlobal")
        selectScreenClickEventBuilder.setGlobalSectionId("SelectCourseGlobal~${course._id}")
        selectScreenClickEventBuilder.setName(course.titles)
        selectScreenClickEventBuilder.setInternalSection("SelectCourseInternal")
        selectScreenClickEventBuilder.setInternalSectionId("SelectCourseInternal~${course._id}")

        AnalyticsTracker.trackEvent(
            SelectScreenClickEvent(selectScreenClickEventBuilder),
            itemView.context
        )

        // The post goes to greenrobot's default bus and reaches whichever subscribers for
        // SelectExploreEvent are registered at that moment.
        EventBus.getDefault().post(
            SelectExploreEvent(
                sectionType = "PopularLiveCoaching",
                name = course.titles,
            )
        )
    }

    /**
     * A darker shade is derived from the course colour, and both are applied inside
     * popularCoursesCl to the views with the small circle, big circle and card background ids.
     */
    fun applyColorTheme(course: Course) {
        val classColor = course.classProperties.color
        val darkerColor = CardColorUtils.getDarkerColor(classColor)

        CardColorUtils.applyCardColor(
            this.binding.root.context,
            this.binding.popularCoursesCl,
            classColor,
            darkerColor,
            com.dornerio.tbapp.resource_module.R.id.small_circle_item,
            com.dornerio.tbapp.resource_module.R.id.big_circle_item,
            com.dornerio.tbapp.resource_module.R.id.card_bg_item
        )
    }

    companion object Factory {

        @LayoutRes
        fun getLayoutId(): Int = R.layout.item_popular_courses_card

        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
            fromScreen: String
        ): PopularCourseViewHolder {
            // Inflated unattached, as RecyclerView adds the row to viewGroup itself.
            val binding: ItemPopularCoursesCardBinding =
                DataBindingUtil.inflate(inflater, getLayoutId(), viewGroup, false)
            return PopularCourseViewHolder(binding, fromScreen)
        }
    }
}
