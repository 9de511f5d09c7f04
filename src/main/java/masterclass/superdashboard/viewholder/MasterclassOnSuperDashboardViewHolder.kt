/*
 * Renders one super-dashboard card of live classes with Jetpack Compose inside a data-bound
 * RecyclerView item, and sends each card action where it needs to go. create inflates the layout,
 * and bind then hands the UI state and course name to renderContent, which sets the Compose
 * content. The card's five callbacks either open a screen directly, through
 * MasterclassLandingActivity, MasterclassScheduleHelper or ActivityLauncher, or pass the action to
 * the optional Listener. Three of them (explore, remind-me and see-all) also call trackClick,
 * which logs an analytics event with the goal id and course name. The only state a holder keeps is
 * its binding and its listener.
 */
package masterclass.superdashboard.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.res.painterResource
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import masterclasstracking.MasterClassExploreActivityEventAttributes
import app.analytics.events2.MasterClassExploreActivityEvent
import app.masterclass.schedule.MasterclassScheduleHelper
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.masterclass.R
import com.dornerio.tbapp.masterclass.v2.models.MasterclassDashboardGroupWithLesson
import com.dornerio.tbapp.masterclass.v2.models.MasterclassLandingBundle
import com.dornerio.tbapp.masterclass.v2.models.MasterclassUILessonItem
import com.dornerio.tbapp.masterclass.v2.ui.landingScreen.MasterclassLandingActivity
import com.dornerio.tbapp.models.SelvoLiaBundle
import com.dornerio.tbapp.models.params.LessonExploreActivityParams
import com.dornerio.tbapp.models.params.DalteViaActivityParams
import theme.appTheme
import databinding.ResultBaseBinding
import masterclass.dashboard.MasterclassDashboardSuperGroupCard
import com.dornerio.tbapp.masterclass.v2.ui.dashboard.MasterclassSuperDashboardLessonsUiState
import navigation.ActivityLauncher

/**
 * With a null listener, remind-me and see-all clicks do nothing except send their analytics event.
 */
class MasterclassOnSuperDashboardViewHolder(
    val binding: ResultBaseBinding,
    val listener: Listener?
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * courseName is used only as the analytics goal name. It never affects what the card shows.
     */
    fun bind(
        items: MasterclassSuperDashboardLessonsUiState,
        courseName: String?
    ) {
        renderContent(items, courseName)
    }

    private fun renderContent(superLessonsUiState: MasterclassSuperDashboardLessonsUiState, courseName: String?){
        // setContent replaces any earlier composition on this view, so a recycled holder shows
        // only the state from its latest bind.
        binding.composeView.setContent {
            appTheme {
                // A null lesson list renders as an empty card.
                MasterclassDashboardSuperGroupCard(
                    logoPainter = painterResource(com.dornerio.tbapp.resource_module.R.drawable.ic_course_category_banking_insurance),
                    groupTitle = "",
                    liveClassList = superLessonsUiState.lessonsUiState.lessons ?: emptyList(),
                    showDivider = false,
                    onExploreClick = {
                        MasterclassLandingActivity.launch(
                            binding.root.context, MasterclassLandingBundle(
                                selectedGroupTagId = "",
                                goalId = superLessonsUiState.goalID,
                                openedFrom = "DLC"
                            )
                        )
                        trackClick(superLessonsUiState.goalID,courseName,"ExploreLiveClassClicked")
                    },
                    onPlayClick = {
                        if(it.isCourseClass.not()){
                            // Classes that are not course classes open through the schedule
                            // helper. They get a group built from four nulls and index 0, because
                            // this card holds no group context.
                            MasterclassScheduleHelper.openLesson(
                                mContext = binding.root.context,
                                lessonItem = it,
                                selectedGroup = MasterclassDashboardGroupWithLesson(null, null, null, null),
                                index = 0,
                                source = "DLC 0",
                                openedFrom = "GalraVelExplore",
                                screen = "GalraVelExplore",
                                prevScreen = "DLC 0",
                            )
                        }else {
                            // Course classes skip the schedule helper and open the lesson explore
                            // screen.
                            openLessonExplore(it)
                        }
                    },
                    onRemindMeClick = { lessonItem, index ->
                        listener?.onLessonClicked(
                            lessonItem = lessonItem,
                            groupIndex = 0,
                            position = index,
                            goalId = superLessonsUiState.goalID
                        )
                        trackClick(superLessonsUiState.goalID,courseName,"RemindMeClicked")
                    },
                    onSeeAllClick ={
                            listener?.onAllSeriesClicked()
                        trackClick(superLessonsUiState.goalID,courseName,"allSeriesClicked")
                        },
                    onItemClick = {
                        if(it.isCourseClass){
                            // Item clicks react only for course classes with a non-blank class id.
                            // Any other tap is ignored.
                            if(!it.classId.isNullOrBlank()) {
                                openDalteVia(it,superLessonsUiState.goalID)
                            }
                        }
                    }
                )
            }
        }
    }

    /**
     * A null class or lesson id becomes an empty string, so the params never hold null. For
     * example, a lesson with classId "c1" and lessonId null gives courseId "c1" and moduleId "".
     */
    private fun openLessonExplore(item: MasterclassUILessonItem) {
        val param = LessonExploreActivityParams().apply {
            this.courseId = item.classId ?: ""
            this.moduleId = item.lessonId ?: ""
            this.dalteVia = true
        }
        // If the item view has no context, no screen launches and no error is raised.
        itemView.context?.let { ActivityLauncher.launch(Pair(it, param)) }
    }

    /**
     * Only isSeriesEnrolledByUser == true opens the SelvoLiaBundle screen. Both false and null
     * take the DalteViaActivityParams path.
     */
    private fun openDalteVia(
        item: MasterclassUILessonItem,
        goalId: String?
    ) {
        if(item.isSeriesEnrolledByUser==true){
            val param = SelvoLiaBundle(
                item.classId,
                "",
            )
            itemView.context?.let { ActivityLauncher.launch(Pair(it, param)) }
        }else{
            // A null goal id or class id is passed as an empty string.
            val param = DalteViaActivityParams(
                goalId.orEmpty(),
                item.classId ?: "",
            )
            itemView.context?.let { ActivityLauncher.launch(Pair(it, param)) }
        }
    }

    /**
     * Null ids and names are sent as empty strings, the event name becomes the category, and
     * isSuper is always true. For example, trackClick(null, "Math", "RemindMeClicked") sends
     * goalId "", goalName "Math" and category "RemindMeClicked".
     */
    private fun trackClick(goalId: String?,courseName: String?, event: String){
        val eventParams  = MasterClassExploreActivityEvent(
            MasterClassExploreActivityEventAttributes(
                screen = "GalraVelExplore",
                category = event,
                goalId = goalId ?: "",
                goalName = courseName?:"",
                isSuper = true,
            )
        )
        AnalyticsTracker.track(
            eventParams,
            itemView.context
        )
    }

    /**
     * The host implements this for actions the holder does not handle itself. This holder always
     * reports groupIndex as 0.
     */
    interface Listener {
        fun onLessonClicked(
            lessonItem: MasterclassUILessonItem,
            groupIndex: Int,
            position: Int,
            goalId: String
        )

        fun onAllSeriesClicked()
    }

    companion object {

        /**
         * create passes this layout to DataBindingUtil, so the layout must declare the binding's
         * composeView.
         */
        val layoutRes = R.layout.item_masterclass_view_on_super_dashboard

        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
            listener: Listener?
        ): MasterclassOnSuperDashboardViewHolder {
            // attachToRoot is false because RecyclerView adds item views to the parent itself.
            return MasterclassOnSuperDashboardViewHolder(
                binding = DataBindingUtil.inflate(inflater, layoutRes, parent, false),
                listener = listener
            )
        }
    }
}
