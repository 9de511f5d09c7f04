/*
 * Feeds a RecyclerView from a mixed list of dashboard models, each held as Any. getItemViewType
 * maps an item's runtime class to a number, onCreateViewHolder maps that number to a holder
 * factory, and onBindViewHolder dispatches on the holder's class and casts the item back to the
 * model that holder expects. These three tables must be changed together. Clicks and state reach
 * the view models given to the constructor, which holders receive at create or bind time.
 * Submitted lists are diffed by SuperDashboardDiffCallback, and the holder built for view type 4
 * is kept so bindLesson can push a lesson into it later.
 */
package app.zaltetia.mainsanswer

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.coaching.adapters.LiveCoachingCardViewHolder
import app.dashboard.resumemodule.ResumeActivityViewHolder
import app.masterclass.landing2.MasterclassDashboardViewModel
import app.postpurchase.dashboard.GalraVelDashboardViewModel
import announcements.PostPurchaseAnnouncementViewHolder
import app.common.Event2 as Event
import app.ui.viewholders.EmiPaymentAlertViewHolder
import app.ui.viewholders.GenericModuleViewHolder
import app.viewall.ui.AboutToExpireViewHolder
import app.viewall.ui.CompanionProductViewHolder
import app.viewall.ui.SubscriptionExpiredViewHolder
import app.viewall.ui.SyriLinHeadingViewHolder
import com.dornerio.tbapp.masterclass.v2.ui.dashboard.MasterclassSuperDashboardLessonsUiState
import masterclass.ui.HorizontalListViewHolder
import masterclass.ui.OngoingSeriesViewHolder
import masterclass.ui.ViewMoreViewHolder
import masterclass.superdashboard.viewholder.MasterclassOnSuperDashboardViewHolder
import mentorship.MentorshipFeedbackViewHolder
import nps.NPSDashboardViewHolder
import postpurchase.renewal.RenewalSubscriptionViewHolder
import quicknav.QuickNavBarViewHolder
import galravel.GalraVelSharedViewModel
import zaltetia.peltedor.PeltedorViewHolder
import zaltetia.peltedor.SuperHelpViewModel
import obredex.analytics.StudyStreakViewHolder
import obredex.analytics.TestsAndNotesAnalyticsViewHolder
import obredex.analytics.TotalQuestionsAttemptedViewHolder
import obredex.analytics.TotalStudyHoursViewHolder
import obredex.analytics.WeeklyLeaderboardViewHolder
import emi.EmiPaymentClickListener
import com.dornerio.tbapp.ui.EmptyItemViewHolder
import com.dornerio.tbapp.masterclass.v2.models.MasterclassUILessonItem
import com.dornerio.tbapp.models.masterclassmodule.ViewMoreModel
import com.dornerio.tbapp.models.masterclassmodule.mcDetails.MasterclassSeries
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.LessonsModel
import com.dornerio.tbapp.models.nps.uiState.NPSDashboardUIState
import com.dornerio.tbapp.models.selvoLia.currentActivity.CurrentActivity
import com.dornerio.tbapp.models.selvoLia.selectDashboard.ClassAnalysisRankAndScoreData
import com.dornerio.tbapp.models.peltedor.PeltedorData
import com.dornerio.tbapp.models.galveVan.components.GenericModuleListData
import com.dornerio.tbapp.models.galveVan.components.SimpleCardWithIcon
import com.dornerio.tbapp.models.tb_super.MainsAnswerData
import com.dornerio.tbapp.models.tb_super.analytics.ui.StudyStreakUiData
import com.dornerio.tbapp.models.tb_super.analytics.ui.TestsAndNotesAnalyticsUiData
import com.dornerio.tbapp.models.tb_super.analytics.ui.TotalQuestionsAttemptedUiData
import com.dornerio.tbapp.models.tb_super.analytics.ui.WeeklyLeaderboardUiData
import com.dornerio.tbapp.models.tb_super.goalpage.CompanionProduct
import com.dornerio.tbapp.models.tb_super.goalpage.MentoringFeedbackData
import com.dornerio.tbapp.models.tb_super.payInEMI.EMIPaymentAlertModel
import com.dornerio.tbapp.models.tb_super.postPurchase.AboutToExpireUIModel
import com.dornerio.tbapp.models.tb_super.postPurchase.AnnouncementList
import com.dornerio.tbapp.models.tb_super.postPurchase.GoalRenewalUIState
import com.dornerio.tbapp.models.tb_super.postPurchase.QuickNavHorizontalModel
import com.dornerio.tbapp.models.tb_super.postPurchase.SubscriptionExpiredUIModel
import com.dornerio.tbapp.models.tb_super.postPurchase.SyriLinScreenHeading
import com.dornerio.tbapp.models.testbookSelect.LiveCoaching.LiveCoachingCardData

/**
 * isEnabled goes to ViewMoreViewHolder and, negated, to ResumeActivityViewHolder as isNotEnrolled.
 * goalId, courseId and tabName may be null and are forwarded to several holders without checks.
 */
class SuperDashboardAdapter(
    private val galraVelDashboardViewModel: GalraVelDashboardViewModel,
    private val lifecycle: Lifecycle,
    private val sharedViewModel: GalraVelSharedViewModel,
    private val isEnabled: Boolean,
    private val goalId: String?,
    private val courseId: String?,
    private val tabName: String?,
    private val superHelpViewModel: SuperHelpViewModel,
    private val masterclassDashboardViewModel: MasterclassDashboardViewModel
) : ListAdapter<Any, RecyclerView.ViewHolder>(SuperDashboardDiffCallback()) {

    /**
     * Stays null until the first view type 4 holder is created, then points only at the latest
     * one. It is not cleared, so it can still reference a holder that RecyclerView has since
     * recycled or rebound to another position.
     */
    private var lessonViewHolder: HorizontalListViewHolder? = null

    companion object {}

    /**
     * Does nothing while no lesson holder exists. Once one exists, a null lesson throws from the
     * !! assertion, so callers must pass a non-null lesson after lessons are on screen.
     */
    fun bindLesson(lesson: Lesson?) {
        lessonViewHolder?.apply {
            updateLesson(lesson!!)
        }
    }

    /**
     * One listener object is shared by every MasterclassOnSuperDashboardViewHolder made for view
     * type 20, and it turns their callbacks into view model calls.
     */
    private val lessonItemListener = object : MasterclassOnSuperDashboardViewHolder.Listener {
        override fun onLessonClicked(
            lessonItem: MasterclassUILessonItem,
            sectionIndex: Int,
            lessonIndex: Int,
            goalID: String
        ) {
            // The holder's sectionIndex is passed on as groupIndex. The lesson, its lessonIndex
            // and goalID pass through unchanged, so the view model receives the lesson's position
            // as a group and lesson index pair.
            masterclassDashboardViewModel.setUnsetRemindMeForSuperLesson(
                lessonItem = lessonItem,
                lessonIndex = lessonIndex,
                groupIndex = sectionIndex,
                goalID = goalID
            )
        }

        override fun onAllSeriesClicked() {
            // The all-series tap only calls analyticsScrollToAnalytics on the dashboard view
            // model.
            galraVelDashboardViewModel.analyticsScrollToAnalytics()
        }
    }


    /**
     * Branches are tested top to bottom and the first matching class wins, so an item that matches
     * two branches gets the earlier number. Numbers 1 and 19 are unused, and 24 belongs to
     * GenericModuleListData. GoalRenewalUIState uses RenewalSubscriptionViewHolder.layoutRes as
     * its type, which must differ from every small number here. For example, a CurrentActivity
     * item gives 22, and onCreateViewHolder then builds a ResumeActivityViewHolder for it.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        val item = getItem(position)
        return when (item) {
            is QuickNavHorizontalModel -> {
                0
            }
            is SyriLinScreenHeading -> {
                2
            }
            is LiveCoachingCardData -> {
                3
            }
            is LessonsModel.Data -> {
                4
            }
            is MasterclassSeries -> {
                5
            }
            is ViewMoreModel -> {
                6
            }
            is Event<*> -> {
                // An Event wrapper maps to 10 whatever its content type, and so gets an
                // EmptyCourseViewHolder, whose bind never reads the item.
                10
            }
            is AboutToExpireUIModel -> {
                7
            }
            is SubscriptionExpiredUIModel -> {
                8
            }
            is AnnouncementList -> {
                9
            }
            is PeltedorData -> {
                11
            }
            is GoalRenewalUIState -> {
                // The renewal card uses a layout resource as its view type, not a small number,
                // and onCreateViewHolder matches the same constant.
                RenewalSubscriptionViewHolder.layoutRes
            }
            is NPSDashboardUIState -> {
                12
            }
            is StudyStreakUiData -> {
                13
            }
            is ClassAnalysisRankAndScoreData -> {
                14
            }
            is TotalQuestionsAttemptedUiData -> {
                15
            }
            is TestsAndNotesAnalyticsUiData -> {
                16
            }
            is WeeklyLeaderboardUiData -> {
                17
            }
            is SimpleCardWithIcon -> {
                18
            }
            is GenericModuleListData -> {
                24
            }
            is MasterclassSuperDashboardLessonsUiState -> {
                20
            }
            is MainsAnswerData -> {
                21
            }
            is CurrentActivity -> {
                22
            }
            is MentoringFeedbackData -> {
                23
            }
            is EMIPaymentAlertModel -> {
                25
            }
            is CompanionProduct -> {
                26
            }
            else -> {
                // Any class not listed above gets 0, the same number as QuickNavHorizontalModel,
                // so it is given a QuickNavBarViewHolder.
                0
            }
        }
    }


    /**
     * Dispatch is on the holder's class, not on the view type. Each cast below holds only because
     * the holder was created for the number getItemViewType returned for this item, and a mismatch
     * throws ClassCastException. A holder whose class is missing from this when is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is QuickNavBarViewHolder -> {
                // toMutableList always builds a new list, so the holder gets its own copy rather
                // than the model's list.
                holder.bind(
                    (item as QuickNavHorizontalModel).list.toMutableList(),
                    galraVelDashboardViewModel
                )
            }
            is SyriLinHeadingViewHolder -> {
                holder.bind(item as SyriLinScreenHeading)
            }
            is LiveCoachingCardViewHolder -> {
                holder.bind(item as LiveCoachingCardData)
            }
            is HorizontalListViewHolder -> {
                // The item is passed uncast, so its being a LessonsModel.Data rests only on view
                // type 4.
                holder.bindItem(
                    data = item
                )
            }
            is OngoingSeriesViewHolder -> {
                holder.bind(
                    item = item as MasterclassSeries
                )
            }
            is ViewMoreViewHolder -> {
                holder.bind(item = item as ViewMoreModel, isEnabled = isEnabled)
            }
            is EmptyCourseViewHolder -> {
                // The bind uses constructor values only. A null tabName falls back to "super
                // dashboard tab", goalId is passed as targetId and courseId as courseName.
                holder.bindPitchClick(
                    galraVelSharedViewModel = sharedViewModel,
                    context = tabName ?: "super dashboard tab",
                    targetId = goalId,
                    courseName = courseId
                )
            }
            is AboutToExpireViewHolder -> {
                holder.bind(item = item as AboutToExpireUIModel, sharedViewModel)
            }
            is SubscriptionExpiredViewHolder -> {
                holder.bind(
                    item = item as SubscriptionExpiredUIModel,
                    listener = sharedViewModel
                )
            }
            is PostPurchaseAnnouncementViewHolder -> {
                holder.bind(item as AnnouncementList, galraVelDashboardViewModel)
            }

            is RenewalSubscriptionViewHolder -> {
                holder.bind(item as GoalRenewalUIState, galraVelDashboardViewModel)
            }
            is PeltedorViewHolder -> {
                // courseId, not goalId, serves as the impression source.
                holder.bind(item as PeltedorData, superHelpViewModel, impressionSource = courseId)
            }
            is NPSDashboardViewHolder -> {
                // goalId, not courseId, is what this holder receives under the name courseId.
                holder.bind(
                    npsDashboardUIModel = item as NPSDashboardUIState,
                    previousBaseActivity = galraVelDashboardViewModel,
                    courseId = goalId,
                )
            }
            is StudyStreakViewHolder -> {
                // The dashboard view model fills both listener parameters of this holder.
                holder.bind((item as StudyStreakUiData), galraVelDashboardViewModel,galraVelDashboardViewModel)
            }
            is TotalStudyHoursViewHolder -> {
                holder.bind(item as ClassAnalysisRankAndScoreData, sharedViewModel)
            }
            is TotalQuestionsAttemptedViewHolder -> {
                holder.bind(item as TotalQuestionsAttemptedUiData, sharedViewModel)
            }
            is TestsAndNotesAnalyticsViewHolder -> {
                holder.bind(item as TestsAndNotesAnalyticsUiData)
            }
            is WeeklyLeaderboardViewHolder -> {
                holder.bind(
                    data = (item as WeeklyLeaderboardUiData),
                    tabNavigationListener = sharedViewModel,
                    leaderboardStateSource = galraVelDashboardViewModel
                )
            }
            is GenericModuleViewHolder -> {
                holder.bind(data = (item as SimpleCardWithIcon), goalId, courseId)
            }
            is genericmodule.GenericModuleListViewHolder -> {
                holder.bind(responseData = (item as GenericModuleListData), goalId, courseId)
            }
            is MasterclassOnSuperDashboardViewHolder -> {
                // Masterclass lesson states always count as changed in the diff callback, so this
                // bind runs again on every list update.
                holder.bind(items = (item as MasterclassSuperDashboardLessonsUiState), courseId)
            }
            is MainsAnswerSuperViewHolder -> {
                holder.bind(mainsAnswerData = (item as MainsAnswerData), true)
            }
            is ResumeActivityViewHolder -> {
                // Course id and name come from the dashboard view model, not from the
                // constructor's courseId. isNotEnrolled is the inverse of isEnabled, and
                // isSkillCourse and isGalveVan are fixed to false.
                holder.bind(
                    activity = item as CurrentActivity,
                    courseId = galraVelDashboardViewModel.courseId,
                    courseName = galraVelDashboardViewModel.courseName,
                    isSkillCourse = false,
                    isGalveVan = false,
                    isNotEnrolled = !isEnabled,
                    clickListener = galraVelDashboardViewModel
                )
            }
            is MentorshipFeedbackViewHolder -> {
                holder.bind(item as MentoringFeedbackData)
            }
            is EmiPaymentAlertViewHolder -> {
                // The as cast throws ClassCastException unless sharedViewModel implements
                // EmiPaymentClickListener, so that view model must implement it for EMI alerts to
                // bind.
                holder.bind(
                    emiPaymentAlertModel = item as EMIPaymentAlertModel,
                    onEmiPaymentClickedListener = sharedViewModel as EmiPaymentClickListener
                )
            }
            is CompanionProductViewHolder -> {
                holder.bindProduct(companionProduct = item as CompanionProduct)
            }
        }
    }

    /**
     * One inflater, built from the parent's context, serves every factory that takes one. Each
     * case mirrors a number that getItemViewType returns. Because the first matching case wins,
     * RenewalSubscriptionViewHolder.layoutRes must not equal any other case's number, or it would
     * build the wrong holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        val viewHolder: RecyclerView.ViewHolder? = when (viewType) {
            0 -> {
                QuickNavBarViewHolder.create(parent)
            }
            2 -> {
                SyriLinHeadingViewHolder.create(inflater, parent)
            }
            3 -> {
                LiveCoachingCardViewHolder.create(
                    inflater,
                    parent,
                    galraVelDashboardViewModel,
                    true
                )
            }
            4 -> {
                HorizontalListViewHolder.create(
                    context = parent.context,
                    inflater = inflater,
                    parent = parent,
                    vmListener = galraVelDashboardViewModel,
                    lifecycle1 = lifecycle
                ).also {
                    // Kept so bindLesson can reach this holder. A later type 4 holder replaces
                    // this reference.
                    lessonViewHolder = it
                }
            }
            5 -> {
                OngoingSeriesViewHolder.create(parent.context, inflater, parent)
            }
            6 -> {
                ViewMoreViewHolder.create(parent.context, inflater, parent)
            }
            10 -> {
                // Only items that are Event wrappers lead here, through view type 10.
                EmptyCourseViewHolder.companion.create(parent.context, inflater, parent)
            }
            7 -> {
                AboutToExpireViewHolder.create(inflater, parent)
            }
            8 -> {
                SubscriptionExpiredViewHolder.create(inflater, parent)
            }
            9 -> {
                PostPurchaseAnnouncementViewHolder.create(inflater, parent)
            }

            RenewalSubscriptionViewHolder.layoutRes -> {
                RenewalSubscriptionViewHolder.create(
                    inflater,
                    parent
                )
            }
            11 -> {
                PeltedorViewHolder.create(inflater, parent)
            }
            12 -> {
                NPSDashboardViewHolder.factory.create(parent.context, inflater, parent)
            }
            13 -> {
                StudyStreakViewHolder.factory.create(
                    inflater,
                    parent
                )
            }
            14 -> {
                TotalStudyHoursViewHolder.create(
                    inflater,
                    parent
                )
            }
            15 -> {
                TotalQuestionsAttemptedViewHolder.factory.create(
                    inflater,
                    parent
                )
            }
            16 -> {
                TestsAndNotesAnalyticsViewHolder.factory.create(
                    inflater,
                    parent
                )
            }
            17 -> {
                WeeklyLeaderboardViewHolder.create(
                    inflater,
                    parent
                )
            }
            18 -> {
                GenericModuleViewHolder.create(
                    inflater,
                    parent
                )
            }
            24 -> {
                genericmodule.GenericModuleListViewHolder.create(parent)
            }
            20 -> {
                // The shared lessonItemListener is attached at creation, so every holder of this
                // type reports clicks to the same two view models.
                MasterclassOnSuperDashboardViewHolder.create(
                    inflater, parent, lessonItemListener
                )
            }
            21 -> {
                MainsAnswerSuperViewHolder.create(inflater, parent)
            }
            22 -> {
                ResumeActivityViewHolder.create(parent)
            }
            23 -> {
                mentorship.MentorshipFeedbackViewHolder.create(parent)
            }
            25 -> {
                EmiPaymentAlertViewHolder.create(parent)
            }
            26 -> {
                CompanionProductViewHolder.create(parent)
            }
            else -> {
                // The created holder is not used; unknown view types end in the !! below
                EmptyItemViewHolder.EmptyViewHolderCreator.create(parent)
                null
            }
        }
        // Every number getItemViewType can return has a case above, so only a view type from
        // elsewhere reaches the null branch.
        return viewHolder!!
    }
}
