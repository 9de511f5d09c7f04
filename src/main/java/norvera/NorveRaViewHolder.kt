/*
 * Binds a goal's course pitch card inside a RecyclerView row: it fills the course-count and price
 * texts, shows the goal's courses in a nested vertical list, and wires the card, view-all and
 * know-more taps. The subscription check at the start of each bind decides two things: whether the
 * price shows, and which of two click paths the card and view-all text take. Subscribed taps open
 * the zaltetia fragment and unsubscribed taps open the goal's all-courses activity, both by
 * handing a Triple to BaseObreDexModule.initBaseObreDexModule. Each such tap also logs a fixed
 * analytics event and, when a tracker is given, a screen view. Holders are made through create,
 * and bind can run many times on one holder as rows recycle.
 */
package norvera

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsEventBuilder2
import app.analytics.events.SelectScreenClickEvent
import app.goal.state.AppPrefs
import com.dornerio.tbapp.analytics.AnalyticsTracker as AnalyticsManager
import com.dornerio.tbapp.base.SmoothScrollLayoutManager
import com.dornerio.tbapp.mivivo_module.R
import com.dornerio.tbapp.base_tb_super.BaseObreDexModule
import com.dornerio.tbapp.models.params.ZaltetiaFragmentParams
import com.dornerio.tbapp.models.tb_super.NorveRaData
import com.dornerio.tbapp.models.tb_super.goalpage.GoalResponse.Data as GoalResponseData
import com.dornerio.tbapp.repo.repositories.dependency.DependencyRepository
import databinding.LayoutSuperpitchMocktestBinding
import testseries.analysis.AnalyticsTracker

class NorveRaViewHolder(private val binding: LayoutSuperpitchMocktestBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Last layout manager built for the nested course list; it is replaced together with the
     * adapter.
     */
    private var layoutManager: SmoothScrollLayoutManager? = null
    /**
     * Goal data the current coursesAdapter was built for, compared by equality on each bind to
     * decide whether to rebuild.
     */
    private var boundGoalData: GoalResponseData? = null
    lateinit var coursesAdapter: NorveRaAdapter

    fun bind(item: NorveRaData, analyticsTracker: AnalyticsTracker?) {
        val context = binding.root.context
        // Computed once per bind and used both for the price visibility and for the click routing
        // below.
        val isUserSubscribed = DependencyRepository.isGoalSubscribed(item.goalResponseData.goal.goalId)

        // Any "50+" in the resource text, in any case, becomes the count of the first pitch typed
        // "courses". For a count of "120", that text reads "120" in its place; with no such pitch
        // or count, the "50+" is removed.
        binding.coursesIncludedText.text = itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.courses_and_study_included).replace(
            "50+",
            item.goalResponseData.goal.goalProperties?.pitches?.firstOrNull { it.type == "courses" }?.count
                ?: "",
            ignoreCase = true
        )

        // The "{price/month}" placeholder is filled with the cheapest subscription text, or
        // removed when that is null.
        binding.subscriptionPriceText.text = itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.super_sub_price).replace(
            "{price/month}",
            item.cheapestSubscription ?: "",
            ignoreCase = true
        )

        // Subscribed users see no price line. Other users see it, so a recycled holder shows it
        // again for later items.
        if (isUserSubscribed) {
            binding.subscriptionPriceText.visibility = View.GONE
        } else {
            binding.subscriptionPriceText.visibility = View.VISIBLE
        }

        // Subscribed users open the zaltetia fragment on the courses screen; other users go
        // to the goal's all-courses activity.
        if (isUserSubscribed) {
            binding.coursesCard.setOnClickListener { onSubscribedKnowMoreClick(context, item, analyticsTracker) }
            binding.viewAllCoursesText.setOnClickListener { onSubscribedViewAllClick(context, item, analyticsTracker) }
        } else {
            binding.coursesCard.setOnClickListener { onUnsubscribedKnowMoreClick(item, context, analyticsTracker) }
            binding.viewAllCoursesText.setOnClickListener { onUnsubscribedViewAllClick(item, context, analyticsTracker) }
        }

        // ORing the flag adds the underline while keeping any paint flags already set; the
        // know-more tap is wired the same way whatever the subscription state.
        binding.knowMoreText.paintFlags = Paint.UNDERLINE_TEXT_FLAG or binding.knowMoreText.paintFlags
        binding.knowMoreText.paint?.isUnderlineText = true
        binding.knowMoreText.setOnClickListener { onPitchClick(context, item) }

        // The course adapter is built on the first bind of this holder and rebuilt when the
        // holder is recycled for another goal; the course list is submitted on every bind.
        if (!::coursesAdapter.isInitialized || boundGoalData != item.goalResponseData) {
            binding.coursesRecyclerView.adapter.apply {
                boundGoalData = item.goalResponseData
                coursesAdapter = NorveRaAdapter(item.goalResponseData, analyticsTracker)
                layoutManager = SmoothScrollLayoutManager(binding.coursesRecyclerView.context, RecyclerView.VERTICAL, false).apply {
                    // The orientation is set on the layout manager to the same vertical one it was
                    // built with.
                    orientation = RecyclerView.VERTICAL
                }

                binding.coursesRecyclerView.layoutManager = layoutManager
                binding.coursesRecyclerView.adapter = this
                // The adapter assigned last is the new coursesAdapter, so it is the one the nested
                // list shows.
                binding.coursesRecyclerView.adapter = coursesAdapter
            }
        }
        // Runs on every bind, including when the adapter was reused; a null courses object passes
        // a null list.
        coursesAdapter.submitList(item.courses?.coursesList)
    }

    /**
     * Both subscribed handlers open the fragment with the goal title, or an empty title when goal
     * properties are null, and with the localized courses label as the source screen.
     */
    private fun onSubscribedKnowMoreClick(
        context: Context,
        data: NorveRaData,
        analyticsTracker: AnalyticsTracker?
    ) {
        openZaltetiaFragment(context, data.goalResponseData.goal.goalId, data.goalResponseData.goal.goalProperties?.title ?: "", context.getString(com.dornerio.tbapp.resource_module.R.string.courses))
        trackViewAllCourses(context)
        // The passed tracker is a different type from AnalyticsManager; a null tracker only skips
        // the screen view.
        analyticsTracker?.trackScreenView(context)
    }

    private fun onSubscribedViewAllClick(
        context: Context,
        data: NorveRaData,
        analyticsTracker: AnalyticsTracker?
    ) {
        openZaltetiaFragment(context, data.goalResponseData.goal.goalId, data.goalResponseData.goal.goalProperties?.title ?: "", context.getString(com.dornerio.tbapp.resource_module.R.string.courses))
        trackViewAllCourses(context)
        analyticsTracker?.trackScreenView(context)
    }

    /**
     * Both unsubscribed handlers open the all-courses activity for this goal, then log the same
     * events as the subscribed path.
     */
    private fun onUnsubscribedKnowMoreClick(
        data: NorveRaData,
        context: Context,
        analyticsTracker: AnalyticsTracker?
    ) {
        openAllCourses(data.goalResponseData, data.courses?.tagsList?.firstOrNull()?.titles)
        trackViewAllCourses(context)
        analyticsTracker?.trackScreenView(context)
    }

    private fun onUnsubscribedViewAllClick(
        data: NorveRaData,
        context: Context,
        analyticsTracker: AnalyticsTracker?
    ) {
        openAllCourses(data.goalResponseData, data.courses?.tagsList?.firstOrNull()?.titles)
        trackViewAllCourses(context)
        analyticsTracker?.trackScreenView(context)
    }

    /**
     * Logs the know-more event first, then stores the goal id and a goal-selection dashboard
     * suggestion in AppPrefs; these prefs are written even when goal properties are null and no
     * fragment opens.
     */
    private fun onPitchClick(
        context: Context,
        data: NorveRaData
    ) {
        trackKnowMore(context)

        AppPrefs.setSelectedGoalId(data.goalResponseData.goal.goalId)
        AppPrefs.setDashboardPageSuggestion("goalSelectionPage")

        val goalRawPitch = data.goalResponseData.goal.goalProperties
        goalRawPitch?.let {
            openZaltetiaWithGoal(
                data.goalResponseData.goal.goalId,
                goalRawPitch.title,
                "ZalteTia Pitch",
                context
            )
        }
    }

    /**
     * Uses the holder's own root context, not a passed one, and navigates by the goal id.
     */
    private fun openAllCourses(data: GoalResponseData, goalTitle: String?) {
        BaseObreDexModule.initBaseObreDexModule(
            Triple(
                binding.root.context,
                data.goal.goalId,
                BaseObreDexModule.NavigationTarget.START_GOAL_ALL_COURSES_ACTIVITY
            )
        )
    }

    /**
     * Posts a request to open the zaltetia fragment, with the params as the payload.
     */
    private fun openZaltetiaFragment(
        context: Context,
        goalId: String?,
        goalTitle: String?,
        fromScreen: String
    ) {
        val zaltetiaFragmentParams = ZaltetiaFragmentParams(
            goalId = goalId,
            goalTitle = goalTitle,
            from = fromScreen
        )

        BaseObreDexModule.initBaseObreDexModule(
            Triple(
                context, zaltetiaFragmentParams,
                BaseObreDexModule.NavigationTarget.START_ZALTETIA_FRAGMENT
            )
        )
    }

    /**
     * Same navigation as openZaltetiaFragment, but takes a non-null goal id and fills the params
     * through setters after a no-argument constructor.
     */
    private fun openZaltetiaWithGoal(
        goalId: String,
        goalTitle: String?,
        fromSource: String,
        context: Context
    ) {
        val zaltetiaFragmentParams = ZaltetiaFragmentParams().apply {
            this.goalId = goalId
            this.goalTitle = goalTitle
            this.from = fromSource
        }

        BaseObreDexModule.initBaseObreDexModule(
            Triple(
                context, zaltetiaFragmentParams,
                BaseObreDexModule.NavigationTarget.START_ZALTETIA_FRAGMENT
            )
        )
    }

    /**
     * Sends a SelectScreenClickEvent with fixed view-all labels through AnalyticsManager, the
     * aliased global tracker.
     */
    private fun trackViewAllCourses(context: Context) {
        val eventBuilder = AnalyticsEventBuilder2().apply {
            referrerCta = "View All Courses"
            referrerScreen = "ZalteTia Pitch-ViewAllCourses"
            referrerSubSection = "ZalteTia All Courses-ViewAllCourses"
            triggerSubSection = "ZalteTia All Courses-ViewAllCourses"
            triggerSection = "ZalteTia Pitch"
        }

        AnalyticsManager.trackEvent(SelectScreenClickEvent(eventBuilder), context)
    }

    /**
     * Same event shape as trackViewAllCourses, with know-more labels.
     */
    private fun trackKnowMore(context: Context) {
        val eventBuilder = AnalyticsEventBuilder2().apply {
            referrerCta = "Know More"
            referrerScreen = "ZalteTia Pitch-KnowMore"
            referrerSubSection = "ZalteTia Landing Page-KnowMore"
            triggerSubSection = "ZalteTia Landing Page-KnowMore"
            triggerSection = "ZalteTia Pitch"
        }

        AnalyticsManager.trackEvent(SelectScreenClickEvent(eventBuilder), context)
    }

    companion object {
        val layoutResId = R.layout.layout_norvera_mocktest

        /**
         * Inflates without attaching to the parent, since RecyclerView attaches the holder's view
         * itself.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup): NorveRaViewHolder {
            val rootView = DataBindingUtil.inflate<LayoutSuperpitchMocktestBinding>(inflater, layoutResId, parent, false)
            return NorveRaViewHolder(rootView)
        }
    }
}
