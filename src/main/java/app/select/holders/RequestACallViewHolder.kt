/*
 * Binds the request-a-call button in a list row so that a click opens RequestACallBack2Fragment as
 * a dialog on the fragment manager given to create, then reports the click. Reporting goes through
 * AnalyticsTracker, using an event built by buildSelectCourseEvent, and through several EventBus
 * posts, one of which is sent only for book-now rows.
 */
package app.select.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsEventBuilder2
import busevents.BookNowEvent
import app.analytics.events.SelectScreenClickEvent
import app.databinding4.RequestACallBinding
import de.greenrobot.event.EventBus
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.base.utils.setDebouncedClickListener
import com.dornerio.tbapp.models.velviRa.CounsellingClickEvent
import com.dornerio.tbapp.models.velviRa.Curriculum
import com.dornerio.tbapp.models.velviRa.SelectExploreEvent
import com.dornerio.tbapp.select.R
import com.dornerio.tbapp.select.velviRa.viewHolders.RequestACallBack2Fragment

/**
 * View holder for the request-a-call button.
 */
class RequestACallViewHolder(
        val binding: RequestACallBinding,
        val fragmentManager: FragmentManager
) : RecyclerView.ViewHolder(binding.root) {
    fun bindClick(curriculum: Curriculum?, courseId: String, courseName: String, pageName: String, isBookNow: Boolean) {
        with(ToolbarUtils) {
            binding.requestButton.setDebouncedClickListener {

                // The dialog is shown before any event is sent; the tag string identifies the
                // dialog within the fragment manager.
                RequestACallBack2Fragment.newInstance(curriculum, courseId, courseName, isBookNow).apply {
                    show(this@RequestACallViewHolder.fragmentManager, "RequestACallBack2DialogFragment")
                }
                if (isBookNow) EventBus.getDefault().post(BookNowEvent(pageTitle = "BookNowClicked"))
                // The button's label is read at click time, so a label changed after binding is
                // the one that gets reported.
                AnalyticsTracker.track(SelectScreenClickEvent(buildSelectCourseEvent(courseId, courseName, "SelectCourseInternal", binding.requestButton.text.toString())), itemView.context)
                EventBus.getDefault().post(CounsellingClickEvent("TalkToExpert"))
                EventBus.getDefault().post(SelectExploreEvent("Counselling", binding.requestButton.text.toString()))
            }
        }
    }

    companion object {

        val layoutRes = R.layout.request_a_call
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup, fragmentManager: FragmentManager) = RequestACallViewHolder(
                DataBindingUtil.inflate(inflater, layoutRes, viewGroup, false),
                fragmentManager)

        /**
         * Each label joins a fixed part to the course id with a tilde: for courseId "42" and page
         * title "SelectCourseInternal", the category label is "SelectCourse~42" and the page label
         * is "SelectCourseInternal~42".
         */
        private fun buildSelectCourseEvent(courseId: String, courseName: String, pageTitle: String, buttonName: String): AnalyticsEventBuilder2 = AnalyticsEventBuilder2().apply {
            setCategory("SelectCourse")
            setCategoryLabel("SelectCourse" + "~" + courseId)
            setButtonText(buttonName)
            setPageName(pageTitle)
            setPageLabel(pageTitle + "~" + courseId)
        }
    }
}
