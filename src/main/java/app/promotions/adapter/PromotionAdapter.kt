/*
 * Shows a mixed list of promotion rows in one RecyclerView, such as test results, passes, coupons,
 * quizzes, videos, course sections and reattempt cards. getItemViewType turns each item's class
 * into a view type, which is mostly a layout resource id. onCreateViewHolder turns that id back
 * into a holder, and onBindViewHolder picks a branch by the holder's class and casts the item to
 * the model that holder expects. The three `when` blocks must stay in step: a new model needs a
 * view type, a creation branch and a bind branch. View models and the fragment manager from the
 * constructor are handed to holders so row clicks reach the hosting screen.
 */
package app.promotions.adapter

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.landing.SyriLinSharedViewModel
import app.passcard.TBPassViewHolder
import app.onboarding.viewholders.SectionTitleViewHolder
import app.holders.TestPassNoticeViewHolder
import app.quiz.ui.DailyQuizViewHolder
import app.search.adapters.CourseViewHolder
import app.search.adapters.VideoViewHolder
import app.shared.YoutubeHelper
import app.syrilin.viewholders.GoalViewHolder
import app.viewholder.CourseProgressViewHolder
import analysis.ui.AttemptsChipsViewHolder
import analysis.ui.ReattemptTalneVikViewHolder
import analysis.ui.ReattemptTestCardViewHolder
import analysis.ui.SectionRepo
import app.select.holders.PopularCourseViewHolder as PopularCourseCardViewHolder
import passholders.PageTitleViewHolder
import passholders.PassHeadingViewHolder
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.ui.activities.dashboard.passes.PassTitleCenterHeadingViewHolder
import analysis.ui.AttemptClickListener
import com.dornerio.tbapp.models.coursesCategory.Course as PopularCourse
import com.dornerio.tbapp.models.dailyQuiz.DailyQuizQuizItem
import com.dornerio.tbapp.models.dashboard.PassHeading
import com.dornerio.tbapp.models.events.EventGsonTestsPromotionResponse
import com.dornerio.tbapp.models.misc.PracticeSection
import com.dornerio.tbapp.models.exam.examEntitiesResponse.TestSeries
import com.dornerio.tbapp.models.exam.examPasses.ExamPassesPromotion
import com.dornerio.tbapp.models.exam.examPasses.ExamPassesTitleHeader
import com.dornerio.tbapp.models.ixbeVex.model.Entity
import com.dornerio.tbapp.models.masterclassmodule.GenericModel
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.LessonsModel
import com.dornerio.tbapp.models.mockTest.TestPassNoticeItem
import com.dornerio.tbapp.models.passes.PassTitleCenterHeading
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.passes.models.TalneVikPitchItem
import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse
import com.dornerio.tbapp.models.scholarshipTest.rewards.LeaderBoardData
import com.dornerio.tbapp.models.scholarshipTest.rewards.OutlierResponse
import com.dornerio.tbapp.models.tbPassBottomSheet.TBPassBottomSheetCTA
import com.dornerio.tbapp.models.tbPassBottomSheet.TBPassBottomSheetCoupon
import com.dornerio.tbapp.models.tb_super.goalSelection.GoalWithSubData
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.models.tests.analysis2.AttemptsChipsData
import com.dornerio.tbapp.models.tests.analysis2.ReattemptTestCardItem
import com.dornerio.tbapp.models.tests.draroTo.DraroToResponse
import com.dornerio.tbapp.models.viewType.AttemptedTestSeriesViewType
import com.dornerio.tbapp.models.viewType.ExamQuickAccessItemViewType
import com.dornerio.tbapp.models.viewType.PassPageTitle
import com.dornerio.tbapp.models.viewType.SectionTitleViewType2
import com.dornerio.tbapp.ui.EmptyItemViewHolder
import com.dornerio.tbapp.referral.ReferralCardViewHolder
import com.dornerio.tbapp.models.masterclassmodule.mcCategory.MCSuperGroupModel
import masterclass.SectionLabelName
import masterclass.ui.HorizontalListViewHolder
import masterclass.ui.SectionLabelViewHolder
import draroTo.ui.DraroToViewHolder
import draroTo.ui.TestPromotionResultViewHolder
import my.TalneVikViewModel
import pass.ui.BuyButtonViewHolder
import pass.ui.CouponViewHolder
import pass.ui.TBPassBottomSheetViewModel
import app.databinding5.TestPassNoticeItemBinding
import belverex.TalneVikPitchViewHolder
import testseries.TestSeriesSectionViewHolder
import courses.PopularCoursesViewHolder
import scholarship.ScholarshipCoursePromotionViewHolder
import examquickaccess.ExamQuickAccessViewHolder
import examtestseries.TestSeriesViewHolder
import examtestseries.AttemptedTestSeriesViewHolder
import practice.PracticeSectionViewHolder
import exampasses.ExamPassesPromotionViewHolder
import exampasses.ExamPassesTitleViewHolder

/**
 * ListAdapter keeps the current list and diffs each newly submitted list with
 * PromotionDiffCallback, so rows are updated through the diff, not by rebuilding the whole list.
 * isLiveTest only picks the referral card's source tag. examId is written into pass headings,
 * fromScreen goes to course holders, and lifecycle goes to horizontal list holders.
 */
class PromotionAdapter(
    private val isLiveTest: Boolean,
    private val testName: String,
    private val resources: Resources,
    private val context: Context,
    private val tbPassBottomSheetViewModel: TBPassBottomSheetViewModel,
    private val fragmentManager: FragmentManager,
    private val testPromotionViewModel: TestPromotionViewModel,
    private val examId: String,
    private val fromScreen: String,
    private val lifecycle: Lifecycle,
    private val courseHelper: SyriLinSharedViewModel?,
    private val talneVikViewModel: TalneVikViewModel
) :
    ListAdapter<Any, RecyclerView.ViewHolder>(PromotionDiffCallback(context)) {
    /**
     * Raw view type for goal rows, returned by getItemViewType and matched in onCreateViewHolder.
     * It must differ from the other literal types 1, 2, 5 and 6, from
     * SectionLabelViewHolder.viewType and from every layout id used as a type, because the first
     * equal branch in onCreateViewHolder wins.
     */
    private val goalViewType = 4
    /**
     * Stays null until setPromotionListener is called; quiz rows bound before then receive null.
     */
    private var promotionListener: DailyQuizViewHolder.QuizSelectListener? = null
    /**
     * Holds only the most recently bound horizontal list holder. With several such rows on screen,
     * onLessonChanged reaches only the last one bound.
     */
    private var sectionHolder: HorizontalListViewHolder? = null

    /**
     * Assigned in init through initYoutubeHelper, so it is set before any row can bind. One
     * instance is shared by every video row.
     */
    private lateinit var youtubeHelper: YoutubeHelper

    companion object {
        const val defaultSpacing = 8
    }

    /**
     * Built once from the context's resources and handed to each test series section holder at
     * creation.
     */
    private val resourceHelper: SectionRepo

    /**
     * Runs at construction, so resourceHelper and youtubeHelper are both ready before the adapter
     * is attached and any holder is created or bound.
     */
    init {
        val resources = context.resources
        resourceHelper = SectionRepo(resources)
        initYoutubeHelper()

    }

    private fun initYoutubeHelper() {
        youtubeHelper =
            YoutubeHelper()


    }

    /**
     * Tells whether the row is the first of a run of one view type. For example, with types [quiz,
     * quiz, video], position 0 is first because of the `position == 0` check, which also keeps it
     * from reading index -1, and position 2 is first because its type differs from position 1.
     */
    private fun isFirstOfViewType(position: Int): Boolean {
        return position == 0 || getItemViewType(position) != getItemViewType(position - 1)
    }

    /**
     * Mirror of isFirstOfViewType. With [quiz, quiz, video], position 1 is last because position 2
     * is a video, and position 2 is last because it equals itemCount - 1. That check comes first,
     * so position + 1 is never read past the end.
     */
    private fun isLastOfViewType(position: Int): Boolean {
        return itemCount - 1 == position || getItemViewType(position) != getItemViewType(position + 1)
    }

    /**
     * Widens ListAdapter's protected getItem to public, so code outside the adapter can read the
     * item at a position.
     */
    public override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    /**
     * Branches are checked top to bottom and the first matching `is` wins. GenericModel is matched
     * as GenericModel<*> because the type argument is erased at runtime. A ReattemptTestCardItem
     * yields 5 when userHasTalneVik is true and 6 otherwise, so one model gets two different
     * holders. Any unlisted class falls back to the empty item layout, which onCreateViewHolder's
     * else branch turns into an EmptyItemViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        val item = getItem(position)
        return when (item) {
            is EventGsonTestsPromotionResponse.DataHolder -> R.layout.test_promotion_result
            is PassPageTitle -> R.layout.item_pass_page_heading
            is TBPass -> com.dornerio.tbapp.payment.R.layout.tb_pass_bottomsheet_item_card_new
            is TBPassBottomSheetCTA -> com.dornerio.tbapp.base_pass.R.layout.course_pass_item_buy_button
            is TBPassBottomSheetCoupon -> com.dornerio.tbapp.base_pass.R.layout.course_pass_item_couponcode
            is PassTitleCenterHeading -> R.layout.new_testbbook_pass_center_heading_layout
            is TestPassNoticeItem -> R.layout.test_pass_notice_item
            is TestSeriesSectionTest -> R.layout.test_series_section_item_test
            is SectionTitleViewType2 -> com.dornerio.tbapp.ui.R.layout.exam_item_section_title
            is ExamQuickAccessItemViewType -> R.layout.exam_quick_access
            is TestSeries -> TestSeriesViewHolder.factory.layoutId
            is AttemptedTestSeriesViewType -> AttemptedTestSeriesViewHolder.factory.layoutId
            is DailyQuizQuizItem -> R.layout.list_item_daily_quiz
            is Entity -> VideoViewHolder.layoutId
            is PracticeSection -> PracticeSectionViewHolder.factory.layoutId
            is ExamPassesTitleHeader -> R.layout.exam_pass_title_item
            is ExamPassesPromotion -> R.layout.exam_pass_video_test_item
            is PassHeading -> R.layout.passes_heading
            is TBPassBottomSheetCoupon -> com.dornerio.tbapp.base_pass.R.layout.course_pass_item_couponcode
            is DraroToResponse -> DraroToViewHolder.layoutRes
            is ReferralCardResponse -> com.dornerio.tbapp.referral.R.layout.referral_card_layout
            is OutlierResponse -> R.layout.scholarship_outlier_card_item
            is LeaderBoardData -> R.layout.scholarship_leaderboard_rv
            is MCSuperGroupModel.Data, is LessonsModel.Data, is GenericModel<*> -> HorizontalListViewHolder.layoutRes
            is SectionLabelName -> SectionLabelViewHolder.viewType
            is GoalWithSubData -> goalViewType
            is AttemptsChipsData -> 1
            is ReattemptTestCardItem -> if (item.userHasTalneVik) 5 else 6
            is TalneVikPitchItem -> 2
            else -> com.dornerio.tbapp.ui.R.layout.empty_item_layout
        }
    }

    /**
     * Only rows bound after this call get the listener; quiz rows already on screen keep the old
     * value until they are rebound.
     */
    fun setPromotionListener(listener: DailyQuizViewHolder.QuizSelectListener) {
        this.promotionListener = listener
    }

    /**
     * Forwards the lesson to the last bound horizontal list holder and does nothing while none has
     * been bound. When a holder exists, a null lesson is turned into a NullPointerException by the
     * `!!`.
     */
    fun onLessonChanged(lesson: Lesson?) {
        sectionHolder?.updateLesson(lesson!!)
    }

    /**
     * Picks the branch by the holder's class and casts the item to the model that holder was
     * created for. Because getItemViewType and onCreateViewHolder pair each model with its holder,
     * the casts hold as long as those mappings stay in step; a mismatch throws ClassCastException
     * here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is ReferralCardViewHolder -> holder.bind(item as ReferralCardResponse)
            is DraroToViewHolder -> holder.bind(
                item as DraroToResponse,
                testPromotionViewModel,
                object : DraroToViewHolder.ClickListener {
                    // Clears the flag on the list item itself, then asks for a rebind so the
                    // holder reads the new value and hides the report card.
                    override fun onClick() {
                        (item as DraroToResponse).data.draroTo.shouldShowWAReportCard =
                            false
                        // bindingAdapterPosition is read at click time, not taken from the
                        // captured position, because the row may have moved since it was bound.
                        notifyItemChanged(holder.bindingAdapterPosition)
                    }
                })
            is TestPromotionResultViewHolder -> holder.bind(item as EventGsonTestsPromotionResponse.DataHolder)
            is PageTitleViewHolder -> holder.bind(item as PassPageTitle)
            is TBPassViewHolder -> {
                (item as TBPass)
                // Writes the screen tag into the shared list item before binding, so any later
                // reader of this TBPass object also sees "LiveTestPromotions".
                item.screen = "LiveTestPromotions"
                holder.bind(item)
            }
            is BuyButtonViewHolder -> holder.bind(item as TBPassBottomSheetCTA)
            is CouponViewHolder -> holder.bind(item as TBPassBottomSheetCoupon)
            is PassTitleCenterHeadingViewHolder -> holder.bind(item as PassTitleCenterHeading)
            is TestPassNoticeViewHolder -> holder.bind(
                testPromotionViewModel,
                item as TestPassNoticeItem
            )
            is PopularCourseCardViewHolder -> holder.bind(item as PopularCourse)
            is TestSeriesSectionViewHolder -> holder.bind(
                item as TestSeriesSectionTest,
                screen = "LiveTestPromotions"
            )
            is SectionTitleViewHolder -> holder.bind(item as SectionTitleViewType2)
            is ExamQuickAccessViewHolder -> holder.bind(item as ExamQuickAccessItemViewType)
            is TestSeriesViewHolder -> holder.bind(item as TestSeries, testPromotionViewModel)
            is AttemptedTestSeriesViewHolder -> holder.bind(item as AttemptedTestSeriesViewType)
            is DailyQuizViewHolder -> holder.bind(
                item as DailyQuizQuizItem, promotionListener,
                isLastOfViewType(position), isFirstOfViewType(position)
            )
            is VideoViewHolder -> holder.bind(item as Entity, youtubeHelper)
            is PracticeSectionViewHolder -> holder.bind(item as PracticeSection)
            is ExamPassesTitleViewHolder -> holder.bind(item as ExamPassesTitleHeader)
            is ExamPassesPromotionViewHolder -> holder.bind(item as ExamPassesPromotion)
            is PassHeadingViewHolder -> {
                // When a pass start exists, its pass is pointed at this exam's page by writing
                // examId and the item type before binding. A heading without testPassStartsFrom is
                // bound unchanged.
                if (item is PassHeading) {
                    if (item.passesTestPassStart.testPassStartsFrom != null) {
                        item.passesTestPassStart.testPassStartsFrom!!.tbPass.itemId =
                            examId
                        item.passesTestPassStart.testPassStartsFrom!!.tbPass.itemType =
                            "targetPage"
                    }
                }
                // The first argument is always null here, and the adapter position is passed
                // through to the holder.
                holder.bind(
                    null,
                    item as PassHeading,
                    position
                )
            }

            is HorizontalListViewHolder -> {
                // Remembers this holder so onLessonChanged can forward lesson updates to it. The
                // item is passed uncast because the holder takes any of the three horizontal list
                // models.
                sectionHolder = holder
                (item).let { holder.bindItem(item, true) }
            }
            is SectionLabelViewHolder -> {
                holder.bind(item as SectionLabelName)
            }
            is GoalViewHolder -> {
                // Reads the item again and casts it to GoalWithSubData. This shadows the outer
                // item, which is the same object.
                val item = getItem(position) as GoalWithSubData
                (holder as GoalViewHolder).bind(
                    item,
                    "LiveTestPromotions",
                    testPromotionViewModel
                )
            }
            is AttemptsChipsViewHolder -> {
                (item as AttemptsChipsData).let {
                    // The view model is cast to the click interface here. If it does not implement
                    // AttemptClickListener, binding throws ClassCastException.
                    holder.bind(it, testPromotionViewModel as AttemptClickListener)
                }
            }
            is ReattemptTalneVikViewHolder -> {
                (item as ReattemptTestCardItem).let {
                    // Reattempt clicks go to the view model, which takes the card's CTA clicks.
                    holder.bind(it, testPromotionViewModel)
                }
            }
            is ReattemptTestCardViewHolder -> holder.bind(item as ReattemptTestCardItem, testPromotionViewModel)
         is TalneVikPitchViewHolder -> {
                // The item is not passed in. The holder binds only from talneVikViewModel and a
                // fixed source tag.
                holder.bind(talneVikViewModel, "TestPromotionAdapter")
            }
        }    }


    /**
     * Maps a view type from getItemViewType back to a holder, inflating with the parent's context.
     * Layout-id branches create the holder that binds that layout. The literal types 1, 2, 4, 5
     * and 6 map to the chips, pitch, goal and two reattempt holders, and any unknown type gets an
     * empty holder instead of failing. Several holders receive the bottom-sheet view model,
     * fragmentManager or testPromotionViewModel here, which is how their clicks reach the screen.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(viewGroup.context)
        return when (viewType) {
            DraroToViewHolder.layoutRes -> DraroToViewHolder.create(inflater, viewGroup)
            R.layout.test_promotion_result -> TestPromotionResultViewHolder.create(
                inflater,
                viewGroup
            )
            R.layout.item_pass_page_heading -> PageTitleViewHolder.create(viewGroup)
            com.dornerio.tbapp.payment.R.layout.tb_pass_bottomsheet_item_card_new -> TBPassViewHolder.create(
                inflater, viewGroup, tbPassBottomSheetViewModel
            )
            com.dornerio.tbapp.base_pass.R.layout.course_pass_item_buy_button -> BuyButtonViewHolder.create(
                inflater, viewGroup, tbPassBottomSheetViewModel
            )
            com.dornerio.tbapp.base_pass.R.layout.course_pass_item_couponcode -> CouponViewHolder.create(
                inflater, viewGroup, tbPassBottomSheetViewModel
            )
            R.layout.new_testbbook_pass_center_heading_layout -> PassTitleCenterHeadingViewHolder.create(
                context, inflater, viewGroup
            )
            R.layout.item_dashboard_popular_courses -> PopularCoursesViewHolder(
                inflater.inflate(R.layout.item_dashboard_popular_courses, viewGroup, false), context
            )
            // This row is inflated through data binding with attachToParent false, because
            // RecyclerView attaches the view itself. The binding and fragmentManager then go to
            // the notice holder.
            R.layout.test_pass_notice_item -> {
                val itemBinding: TestPassNoticeItemBinding = DataBindingUtil.inflate<TestPassNoticeItemBinding>(
                    inflater,
                    R.layout.test_pass_notice_item,
                    viewGroup,
                    false
                )
                TestPassNoticeViewHolder(
                    context,
                    itemBinding,
                    fragmentManager
                )
            }
            R.layout.exam_quick_access -> ExamQuickAccessViewHolder.factory.create(
                context,
                inflater,
                viewGroup
            )
            // The null argument and resourceHelper are fixed at creation, so every test series
            // section row shares the same SectionRepo.
            R.layout.test_series_section_item_test -> {
                TestSeriesSectionViewHolder.create(
                    context,
                    inflater,
                    viewGroup,
                    null,
                    resourceHelper
                )
            }
            com.dornerio.tbapp.ui.R.layout.exam_item_section_title -> SectionTitleViewHolder.create(
                context,
                inflater,
                viewGroup
            )
            R.layout.course_item -> CourseViewHolder.create(
                context,
                inflater,
                viewGroup,
                fromScreen
            )
            R.layout.scholarship_course_promotion_card -> ScholarshipCoursePromotionViewHolder.factory.create(
                inflater,
                viewGroup,
                fromScreen
            )
            R.layout.list_item_daily_quiz -> DailyQuizViewHolder(
                inflater.inflate(
                    R.layout.list_item_daily_quiz,
                    viewGroup,
                    false
                )
            )
            TestSeriesViewHolder.factory.layoutId -> TestSeriesViewHolder.factory.create(
                context,
                inflater,
                viewGroup
            )
            AttemptedTestSeriesViewHolder.factory.layoutId -> AttemptedTestSeriesViewHolder.factory.create(
                context,
                inflater,
                viewGroup
            )
            CourseProgressViewHolder.layoutId -> CourseProgressViewHolder.create(
                inflater,
                viewGroup
            )
            VideoViewHolder.layoutId -> VideoViewHolder.create(
                inflater,
                viewGroup
            )
            PracticeSectionViewHolder.factory.layoutId -> PracticeSectionViewHolder.factory.create(
                context,
                inflater,
                viewGroup
            )
            R.layout.exam_pass_video_test_item -> ExamPassesPromotionViewHolder.factory.create(
                inflater,
                viewGroup
            )
            R.layout.exam_pass_title_item -> ExamPassesTitleViewHolder.factory.create(
                inflater,
                viewGroup
            )
            R.layout.passes_heading -> PassHeadingViewHolder.create(
                context, inflater,
                viewGroup,
                fragmentManager,
                false
            )
            com.dornerio.tbapp.base_pass.R.layout.course_pass_item_couponcode -> CouponViewHolder.create(
                inflater, viewGroup, tbPassBottomSheetViewModel
            )
            // The source tag given to the referral card depends only on isLiveTest:
            // "liveTestAnalysis" for live tests and "quizAnalysis" otherwise.
            com.dornerio.tbapp.referral.R.layout.referral_card_layout -> ReferralCardViewHolder.create(
                inflater, viewGroup,
                if(isLiveTest) "liveTestAnalysis" else "quizAnalysis"
            )
            // Horizontal list holders get testPromotionViewModel and the host lifecycle at
            // creation, so their inner content is tied to the screen's lifecycle, not to each
            // bind.
            HorizontalListViewHolder.layoutRes -> HorizontalListViewHolder.create(
                context,
                inflater,
                viewGroup,
                testPromotionViewModel,
                lifecycle1 = lifecycle
            )
            // SectionLabelViewHolder supplies its own view type constant, and getItemViewType
            // returns the same constant for SectionLabelName items.
            SectionLabelViewHolder.viewType -> SectionLabelViewHolder.create(context, inflater, viewGroup)
            goalViewType -> GoalViewHolder.create(inflater, viewGroup)
            // Chips rows use the literal type 1, which getItemViewType returns for
            // AttemptsChipsData.
            1 -> AttemptsChipsViewHolder.create(inflater, viewGroup)
            // A user with the pass gets the plain reattempt card (5), any other user the pitch (6).
            5 -> ReattemptTestCardViewHolder.create(inflater, viewGroup)
            6 -> ReattemptTalneVikViewHolder.create(inflater, viewGroup)
            // Type 2 comes from TalneVikPitchItem; the holder binds from talneVikViewModel, not
            // from the item.
            2 -> TalneVikPitchViewHolder.create(inflater, viewGroup)
            else -> EmptyItemViewHolder.create(viewGroup)
        }
    }
}
