/*
 * Adapts a mixed list of analysis-screen models to RecyclerView rows by choosing a row kind from
 * each item's runtime class. RecyclerView asks getItemViewType for an int, passes that int to
 * onCreateViewHolder to build a holder, then calls onBindViewHolder, which picks a branch by the
 * holder's class and casts the item to the matching model. The three `when` blocks must stay in
 * step: a model routed to a view type whose holder expects a different model fails its cast at
 * bind time. The constructor's view models, lifecycle objects, fragment manager and test
 * identifiers are handed to individual holders during creation or binding. List diffing is
 * delegated to TestAnalysisDiffCallback through ListAdapter.
 */
package app.testanalysis.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import analysis.ui.AttemptClickListener
import analysis.ui.AttemptDateViewHolder
import analysis.ui.AttemptsChipsViewHolder
import analysis.ui.PypTestCardViewHolder
import analysis.ui.ReattemptTalneVikViewHolder
import analysis.ui.ReattemptTestCardViewHolder
import app.analysis.graph.CompareGraphViewHolder
import app.analysis.summary.SectionalAnalysisViewHolder
import app.doubts.item.DoubtItemViewHolder
import app.postpurchase.dashboard.GalraVelDashboardViewModel
import app.syrilin.viewholders.GoalViewHolder
import app.testanalysis.skills.PersonalitySkillDataViewHolder
import app.testanalysis.viewholders.QuickStatsViewHolder as VelroTiaDialogBinding
import app.testanalysis.viewholders.DiscussionViewHolder
import app.testanalysis.viewholders.DownloadViewHolder
import app.testanalysis.viewholders.EditorNotesViewHolder
import app.testanalysis.viewholders.HeadingViewHolder
import app.testanalysis.viewholders.RankPredictorViewHolder
import app.testanalysis.viewholders.RatingViewHolder
import com.dornerio.tbapp.base.clickListeners.PypProPitchAnalysisClickInterface
import com.dornerio.tbapp.base.clickListeners.ReattemptTestClickInterface
import com.dornerio.tbapp.doubt.misc.DoubtsOnAnalysisViewHolder
import com.dornerio.tbapp.models.doubts.DoubtsOnAnalysisResultInformation
import com.dornerio.tbapp.models.doubts.DoubtsResponseOnAnalysis
import com.dornerio.tbapp.models.passes.models.TalneVikPitchItem
import com.dornerio.tbapp.models.tb_super.goalSelection.GoalWithSubData
import com.dornerio.tbapp.models.tests.PYPTestCardItem
import com.dornerio.tbapp.models.tests.analysis2.AttemptDateItem
import com.dornerio.tbapp.models.tests.analysis2.AttemptsChipsData
import com.dornerio.tbapp.models.tests.analysis2.DownloadTestAnalysisData
import com.dornerio.tbapp.models.tests.analysis2.HeadingItem
import com.dornerio.tbapp.models.tests.analysis2.ReattemptTestCardItem
import com.dornerio.tbapp.models.tests.analysis2.TestAnalysis2DiscussionItem
import com.dornerio.tbapp.models.tests.analysis2.TestAnalysis2EditorNotesItem
import com.dornerio.tbapp.models.tests.analysis2.TestAnalysis2RankPredictorItem
import com.dornerio.tbapp.models.tests.analysis2.TestAnalysis2RatingItem
import com.dornerio.tbapp.models.tests.analysis2.TestAnalysis2SingleAttemptQuickStatusItem
import com.dornerio.tbapp.models.tests.analysis2.compareGraph.CompareGraphItem
import com.dornerio.tbapp.models.tests.analysis2.personality_skills.PersonalitySkillData
import com.dornerio.tbapp.models.tests.analysis2.sectionalSummary.SectionalSummaryData
import com.dornerio.tbapp.models.tests.analysis2.strengths_weaknesses.StrengthsAndWeaknessesItem
import com.dornerio.tbapp.repo.repositories.DoubtRepository
import com.dornerio.tbapp.ui.R
import my.TalneVikViewModel
import swot.analysis.TestAnalysis2ViewModel
import belverex.TalneVikPitchViewHolder
import brivenex.BriveNexViewHolder
import com.dornerio.tbapp.ui.EmptyItemViewHolder

/**
 * Items are typed as Any, so the compiler cannot check that each model reaches the holder that
 * casts it; adding a row kind means adding a matching branch in all three overrides.
 */
class TestAnalysisAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: TestAnalysis2ViewModel,
    private val galraVelDashboardViewModel: GalraVelDashboardViewModel,
    private val fragmentManager: FragmentManager,
    private val lifecycle: Lifecycle,
    private val testName: String,
    private val testId: String,
    private val context: Context,
    private val attemptClickInterface: AttemptClickListener,
    private val talneVikViewModel: TalneVikViewModel
) : ListAdapter<Any, RecyclerView.ViewHolder>(TestAnalysisDiffCallback()) {

    /**
     * These local view-type ints share one namespace with the holders' own viewType constants and
     * with the empty-layout resource id. If two values collide, `when` in onCreateViewHolder takes
     * the first listed branch, and the other model's rows get the wrong holder.
     */
    private val goalViewType = 4
    private val reattemptTalneVikViewType = 5
    private val reattemptViewType = 6
    private val pypViewType = 7
    private val talneVikPitchViewType = 2

    /**
     * Widening ListAdapter's protected getItem to public lets code outside the adapter read the
     * item at a position; it adds no behaviour.
     */
    public override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        // The first matching `is` wins, so a model that matched two checks would take the earlier
        // branch. ReattemptTestCardItem is the only case that looks at a field: with
        // userHasTalneVik true it yields 5, otherwise 6. Any unlisted class falls through to the
        // empty-layout resource id, which is used directly as a view type.
        return when (val item = getItem(position)) {
            is TestAnalysis2SingleAttemptQuickStatusItem -> VelroTiaDialogBinding.viewType
            is SectionalSummaryData -> SectionalAnalysisViewHolder.factory.viewType
            is PersonalitySkillData -> PersonalitySkillDataViewHolder.viewType
            is TestAnalysis2EditorNotesItem -> EditorNotesViewHolder.viewType
            is TestAnalysis2DiscussionItem -> DiscussionViewHolder.viewType
            is StrengthsAndWeaknessesItem -> BriveNexViewHolder.viewType
            is HeadingItem -> HeadingViewHolder.viewType
            is TestAnalysis2RankPredictorItem -> RankPredictorViewHolder.viewType
            is TestAnalysis2RatingItem -> RatingViewHolder.viewType
            is GoalWithSubData -> goalViewType
            is CompareGraphItem -> CompareGraphViewHolder.factory.viewType
            is DoubtsOnAnalysisResultInformation -> DoubtsOnAnalysisViewHolder.factory.viewType
            is DoubtsResponseOnAnalysis -> DoubtItemViewHolder.viewType
            is DownloadTestAnalysisData -> DownloadViewHolder.viewType
            is ReattemptTestCardItem -> if (item.userHasTalneVik) reattemptTalneVikViewType else reattemptViewType
            is PYPTestCardItem -> pypViewType
            is AttemptsChipsData -> AttemptsChipsViewHolder.factory.viewType
            is AttemptDateItem -> AttemptDateViewHolder.factory.viewType
            is TalneVikPitchItem -> talneVikPitchViewType
            else -> R.layout.empty_item_layout
        }
    }

    /**
     * The branch is chosen by the holder's class, not the item's, so the casts below only hold
     * while getItemViewType and onCreateViewHolder agree. EmptyItemViewHolder has no branch here,
     * so fallback rows are created but nothing is bound to them.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is VelroTiaDialogBinding -> {
                // The quick-stats holder receives the view model together with both the Lifecycle
                // and the LifecycleOwner from the constructor.
                holder.bind(item as TestAnalysis2SingleAttemptQuickStatusItem, viewModel, lifecycle, lifecycleOwner)
            }
            is SectionalAnalysisViewHolder -> {
                holder.bind(item as SectionalSummaryData, lifecycleOwner, viewModel, lifecycle)
            }
            is PersonalitySkillDataViewHolder -> {
                holder.bind(item as PersonalitySkillData)
            }
            is EditorNotesViewHolder -> {
                holder.bind(item as TestAnalysis2EditorNotesItem)
            }
            is DiscussionViewHolder -> {
                holder.bind(item as TestAnalysis2DiscussionItem)
            }
            is BriveNexViewHolder -> {
                holder.bind(item as StrengthsAndWeaknessesItem, lifecycleOwner, viewModel)
            }
            is HeadingViewHolder -> {
                holder.bind(item as HeadingItem)
            }
            is RankPredictorViewHolder -> {
                holder.bind(item as TestAnalysis2RankPredictorItem)
            }
            is RatingViewHolder -> {
                holder.bind(item as TestAnalysis2RatingItem, viewModel)
            }
            is CompareGraphViewHolder -> {
                holder.bind(item as CompareGraphItem, viewModel)
            }
            is DoubtsOnAnalysisViewHolder -> {
                holder.bind(item as DoubtsOnAnalysisResultInformation)
            }
            is DoubtItemViewHolder -> {
                // The raw doubt response is first converted by buildAnalysisDoubtItem, with
                // "all_doubts_page" passed along, and the holder binds that converted data. Each
                // bind constructs two separate DoubtRepository instances, one for the conversion
                // and one handed to the holder.
                val data = DoubtRepository().buildAnalysisDoubtItem(item as DoubtsResponseOnAnalysis, "all_doubts_page")
                holder.bindWithTest(testId, testName, data, DoubtRepository())
            }
            is DownloadViewHolder -> {
                holder.bind(item as DownloadTestAnalysisData, viewModel)
            }
            is GoalViewHolder -> {
                // This re-reads getItem(position) rather than using `item`; both give the same
                // object for this position.
                holder.bind(getItem(position) as GoalWithSubData, "Solution & Analysis - Analysis", viewModel)
            }
            is ReattemptTestCardViewHolder -> {
                // The view model is cast to ReattemptTestClickInterface at every bind; if
                // TestAnalysis2ViewModel did not implement it, this cast would throw
                // ClassCastException while the row is bound.
                holder.bind(item as ReattemptTestCardItem, clickListener = viewModel as ReattemptTestClickInterface)
            }
            is ReattemptTalneVikViewHolder -> {
                holder.bind(item as ReattemptTestCardItem, clickInterface = viewModel as ReattemptTestClickInterface)
            }
            is PypTestCardViewHolder -> {
                // The same cast pattern applies here with PypProPitchAnalysisClickInterface, so
                // pitch-card clicks go to the screen's view model.
                holder.bind(item as PYPTestCardItem, clickListener = viewModel as PypProPitchAnalysisClickInterface)
            }
            is AttemptsChipsViewHolder -> {
                // Chip clicks go to the separately injected attemptClickInterface instead of the
                // view model.
                holder.bind(item as AttemptsChipsData, attemptClickInterface)
            }
            is AttemptDateViewHolder -> {
                holder.bind(item as AttemptDateItem)
            }
            is TalneVikPitchViewHolder -> {
                // The pitch card ignores the list item and binds only from talneVikViewModel, so
                // every TalneVikPitchItem in the list renders the same content.
                holder.bind(talneVikViewModel, "TestAnalysis")
            }
        }
    }

    /**
     * A view type with no branch makes the `when` yield null, and the trailing `!!` turns that
     * into a NullPointerException. Every value getItemViewType can return has a branch here, so
     * this is reached only if the two lists drift apart.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The inflater comes from the parent's context, not the adapter's `context` field, so
        // inflated rows use the RecyclerView's context.
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VelroTiaDialogBinding.viewType -> VelroTiaDialogBinding.create(layoutInflater, parent)
            SectionalAnalysisViewHolder.factory.viewType -> SectionalAnalysisViewHolder.factory.create(layoutInflater, parent)
            PersonalitySkillDataViewHolder.viewType -> PersonalitySkillDataViewHolder.create(layoutInflater, parent)
            EditorNotesViewHolder.viewType -> EditorNotesViewHolder.create(layoutInflater, parent)
            DiscussionViewHolder.viewType -> DiscussionViewHolder.create(layoutInflater, parent)
            BriveNexViewHolder.viewType -> BriveNexViewHolder.create(layoutInflater, parent)
            HeadingViewHolder.viewType -> HeadingViewHolder.create(layoutInflater, parent)
            RankPredictorViewHolder.viewType -> RankPredictorViewHolder.create(layoutInflater, parent)
            RatingViewHolder.viewType -> RatingViewHolder.create(layoutInflater, parent)
            CompareGraphViewHolder.factory.viewType -> CompareGraphViewHolder.factory.create(layoutInflater, parent)
            // Unlike most factories, this one also receives testName at creation time, so it is
            // fixed for the holder's lifetime rather than set per bind.
            DoubtsOnAnalysisViewHolder.factory.viewType -> DoubtsOnAnalysisViewHolder.factory.create(testName, layoutInflater, parent)
            // The doubt row gets the adapter's FragmentManager and a `false` flag when it is
            // built; these are not supplied again at bind time.
            DoubtItemViewHolder.viewType -> DoubtItemViewHolder.create(layoutInflater, parent, fragmentManager, false)
            DownloadViewHolder.viewType -> DownloadViewHolder.create(layoutInflater, parent)
            goalViewType -> GoalViewHolder.factory.create(layoutInflater, parent)
            // The empty-layout resource id doubles as the view type, and its holder needs only the
            // parent, not the inflater.
            R.layout.empty_item_layout -> EmptyItemViewHolder.create(parent)
            // reattemptTalneVikViewType builds a ReattemptTestCardViewHolder and reattemptViewType
            // builds a ReattemptTalneVikViewHolder, so a card for a user with pass pro is bound
            // through the ReattemptTestCardViewHolder branch in onBindViewHolder, and the other
            // case through the ReattemptTalneVikViewHolder branch. Both branches pass the same item
            // type and click interface.
            reattemptTalneVikViewType -> ReattemptTestCardViewHolder.factory.create(layoutInflater, parent)
            reattemptViewType -> ReattemptTalneVikViewHolder.factory.create(layoutInflater, parent)
            pypViewType -> PypTestCardViewHolder.factory.create(layoutInflater, parent)
            AttemptsChipsViewHolder.factory.viewType -> AttemptsChipsViewHolder.factory.create(layoutInflater, parent)
            AttemptDateViewHolder.factory.viewType -> AttemptDateViewHolder.factory.create(layoutInflater, parent)
            // This branch is listed last, so any earlier view type equal to 2 would take pitch
            // rows first.
            talneVikPitchViewType -> TalneVikPitchViewHolder.create(layoutInflater, parent)
            else -> null
        }!!
    }
}
