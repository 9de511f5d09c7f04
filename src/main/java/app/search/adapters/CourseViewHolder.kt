/*
 * Binds a Course into a data-bound course card and routes taps on it. The factory inflates the
 * card layout, and bind stores the adapter position on the course and installs either the supplied
 * listener or the holder itself. When the holder handles a tap, courses whose first purchase info
 * has type "goalSubs" go through LegacyModule to start a super course screen. Other courses post a
 * search click when search metadata exists, then premium ones are tracked and opened in
 * VelviRaActivity and the rest in CourseActivity.
 */
package app.search.adapters

import app.analytics.ClickEventBuilder
import app.analytics.events.ProductClickedEvent
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.android.courseScreen.CourseActivity
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.search.SearchClickedEvent
import com.dornerio.tbapp.models.tb_super.DalteViaActivityBundle
import com.dornerio.tbapp.select.velviRa.VelviRaActivity
import app.course.viewholders.BaseCourseViewHolder
import app.course.databinding.CourseItemBinding
import de.greenrobot.event.EventBus
import app.channel.LegacyModule
import app.analytics.SearchAnalyticsEvent

class CourseViewHolder(
	private val context: Context,
	override val binding: CourseItemBinding,
	private val fromScreen: String
) : BaseCourseViewHolder(context, binding), BaseCourseViewHolder.CourseClickListener {

	/**
	 * Passing false keeps the inflated view detached from the parent, leaving its attachment to
	 * RecyclerView.
	 */
	companion object factory {
		fun create(
			context: Context,
			inflater: LayoutInflater,
			viewGroup: ViewGroup,
			fromScreen: String
		) =
			CourseViewHolder(
				context, DataBindingUtil.inflate<CourseItemBinding>(
					inflater,
					R.layout.course_item,
					viewGroup,
					false
				), fromScreen
			)
	}

	/**
	 * Sends a product-click event with fixed type "SelectCourse" and category "PopularCourses"; a
	 * null screen is sent as an empty string.
	 */
	private fun trackCourseClick(course: Course) {
		AnalyticsTracker.trackEvent(
			ProductClickedEvent(
			with(ClickEventBuilder()) {
				setTitle(course.titles)
				setId(course._id)
				setType("SelectCourse")
				setPosition(adapterPosition)
				setCost(course.cost.toString())
				setCategory("PopularCourses")
				setOldCost(course.oldCost.toString())
				setScreen(course.screen ?: "")
				this
			}), itemView.context
		)
	}

	/**
	 * Only the two named search pages post a SearchAnalyticsEvent; any other page, including null,
	 * gets only the product-click tracking.
	 */
	private fun trackSearchClick(course: Course) {
		trackCourseClick(course)
			when(course.searchPage) {
				"IndividualCoursesSearchPage" -> EventBus.getDefault().post(
					SearchAnalyticsEvent(course,"search_course_click"))

				"AllResultsPage" -> EventBus.getDefault().post(
					SearchAnalyticsEvent(course,"search"))
			}
	}

	fun bind(listener: BaseCourseViewHolder.CourseClickListener?, course: Course) {
		super.bindCourse(course)
		// Written before setCourse so the bound model carries the current adapter position.
		course.position = adapterPosition
		binding.setCourse(course)

		if(listener!=null)
			binding.setListener(listener)
		else
			binding.setListener(this)
	}

	override fun onCourseClick(course: Course) {
		// The isNullOrEmpty check guards the [0] access, so getOrNull below always finds an
		// element; navigation then happens only when its id is non-null.
		if (!course.purchaseInfo.isNullOrEmpty() && "goalSubs" == course.purchaseInfo[0].type) {
			val month = course.purchaseInfo.getOrNull(0)
			if(month!=null)
				month.id?.let {
				LegacyModule.sendEvent(
					Triple(
						binding.root.context, DalteViaActivityBundle(
							id = it,
							dalteViaCode = course._id,
							entrySource = "Global Search"
						), LegacyModule.NavigationEvent.START_SUPER_COURSE_ACTIVITY
					)
				)
			}
		} else {
			val eventOrigin = if (course.isPremium) "SelectCourse" else "LearnCourse"
			// The search click is posted only when both the search id and the search page are set.
			if (course.searchId != null && course.searchPage != null)
				EventBus.getDefault()
					.post(
						SearchClickedEvent(
							searchId = course.searchId.toString(),
							prodId = course._id,
							prodName = course.titles,
							searchPage = course.searchPage.toString(),
							position = layoutPosition,
							type = eventOrigin
						)
					)

			if (course.isPremium) {
				trackSearchClick(course)
				VelviRaActivity.startCourse(
					context,
					course._id,
					false,
					fromScreen = fromScreen
				)
			}
			else
				CourseActivity.startCourseWithOptions(context, course.titles, course._id, false, 0, "")
		}
	}
}
