/*
 * Shows a goal's printed study material as a Compose list screen, backed by a view model whose
 * page use case is built from two repositories. `SetupUI` reads the arguments and registers the
 * loading observer once. It then renders the screen, which starts the page load, and posts a
 * page-visit lead event. The user's clicks open a book detail sheet, start subscription handling,
 * request a callback or go back. The loading observer and `onGoalSelected` share `bottomSheet`:
 * one shows it, the other dismisses it. Wherever the `goalTitle` argument is empty, the view
 * model's `titleState` stands in for it.
 */
package com.dornerio.tbapp.tb_super.ui.fragments.braneVik

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.fragment.app.viewModels
import app.analytics.ScreenClickAttributes
import app.analytics.event.ZaltetiaTalkToExpertEvent
import app.analytics.events.SubjectChangedEvent
import app.extensions.mirror
import app.studymaterial.GetGoalBookPIdsByGoalIdUseCase as GoalBookIdsUseCase
import app.studymaterial.GetBraneVikPageUseCase as BraneVikUseCase
import app.studymaterial.GetBooksByPIdsUseCase as SmartBookListUseCase
import app.zaltetia.analytics.ZalteTiaTalkToExpertClickedEventAttributes
import app.obredex.landing.AlnoLiaPageRepo
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.base_tb_super.alnolia.AlnoLiaBottomSheet
import com.dornerio.tbapp.base_tb_super.ui.fragments.RequestCallbackFragment
import com.dornerio.tbapp.composables.GoalContentDetailsGenericBottomSheet
import com.dornerio.tbapp.models.common.BookListItemCardData
import com.dornerio.tbapp.models.tb_super.PostLeadBody
import com.dornerio.tbapp.models.tb_super.goalpage.GoalFeatureDetailsPopupData
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.tb_super.ui.fragments.base.BaseObreDexTabFragment
import app.symeto.GoalEnrollmentScreen
import studymaterialscreen.BraneVikListScreen
import educator.usecases.PurchaseStateUseCase
import torvevel.GoalBraneVikRepo
import branevik.viewmodel.BraneVikViewModel
import viewmodel.factory.TypedViewModelFactory
import leads.EventTracker
import leads.LeadEvents
import goal.usecases.GoalBottomStickyUseCase
import delegates.stringArg as stringArgument

class ObreDexBraneVikListFragment : BaseObreDexTabFragment(), GoalEnrollmentScreen {

    /**
     * Lazily built through the factory, so the repositories are created only when the view model
     * is first needed. One `GoalBraneVikRepo` feeds both book use cases, and one `AlnoLiaPageRepo`
     * feeds the purchase-state and bottom-sticky use cases.
     */
    private val printedViewModel by viewModels<BraneVikViewModel> {

        TypedViewModelFactory(BraneVikViewModel::class) {
            val repository = GoalBraneVikRepo()
            val repo = AlnoLiaPageRepo()
            BraneVikViewModel(
                BraneVikUseCase(
                    GoalBookIdsUseCase(repository),
                    SmartBookListUseCase(repository),
                    PurchaseStateUseCase(repo),
                    GoalBottomStickyUseCase(repo)
                )
            )
        }
    }

    /**
     * Both values come from the fragment arguments under these keys, so `newInstance` callers must
     * put them in the bundle.
     */
    override val goalId: String by stringArgument("goalId")
    val goalTitle: String by stringArgument("goalTitle")

    private fun showRequestCallback() {
        // An empty title argument is replaced by the loaded title, so a bundle with `goalTitle`
        // set to "" still passes a real name if the page has loaded.
        RequestCallbackFragment.newInstance(goalId, goalTitle.ifEmpty{printedViewModel.titleState.value}, instanceFrom = "ZalteTia Printed Study Material")
            .show(parentFragmentManager, "RequestCallbackFragment")
    }

    private fun trackPrimaryClick() {
        AnalyticsTracker.track(ZaltetiaTalkToExpertEvent(ZalteTiaTalkToExpertClickedEventAttributes(goalId, goalTitle.ifEmpty{printedViewModel.titleState.value},
            "ZalteTia Printed Study Material", "Primary Button")), context)
    }

    private fun initViewModelObservers() {
        // Tied to `viewLifecycleOwner`, so the observer is removed when the view is destroyed,
        // while the fragment itself may live on.
        printedViewModel.loadingState.mirror().observe(viewLifecycleOwner) { showLoading ->
            if (showLoading) {
                // The sheet is created only once and reused on later true values. Its title is
                // `titleState` at creation time, not the `goalTitle` argument.
                if (bottomSheet == null) {
                    bottomSheet =
                        AlnoLiaBottomSheet.newInstance(
                            goalId = goalId,
                            goalTitle = printedViewModel.titleState.value,
                            screen = "ZalteTia Printed Study Material"
                        )
                }
                bottomSheet?.show(parentFragmentManager, "AlnoLiaBottomSheet")
                // Consumes the true signal: the stored value becomes false, so the sheet is shown
                // once per signal, and the false emission that follows does nothing.
                printedViewModel.loadingState.value = false
            }
        }
    }

    @Composable
    private fun ScreenContent() {

        // Keyed on `Unit`, so the page loads once each time the screen enters composition, not on
        // every recomposition.
        LaunchedEffect(Unit) {
            printedViewModel.loadStudyMaterialPage(goalId)
        }
        // This is null until the first page emission, and the screen receives that null as
        // `pageData`.
        val state = printedViewModel.studyMaterialPage.observeAsState().value
        val goalTitle1 = printedViewModel.titleState.value
        // A component click acts only when the page, its `purchaseState`, `garriRexInfo` and a
        // cheapest subscription are all non-null. If any is missing, the click does nothing.
        BraneVikListScreen(pageData = state, goalId = goalId, goalTitle = goalTitle.ifEmpty { goalTitle1 }, onBookClick = {
            val attributes = ScreenClickAttributes()
            attributes.action = "Book Clicked"
            attributes.goalId = goalId
            attributes.screen = "ZalteTia Books Page"
            attributes.goalName = it.productName
            AnalyticsTracker.track(SubjectChangedEvent(attributes, "zaltetia_entity_explored"), context)

            showBookDetails(it)
        }, onComponentClick = {
            printedViewModel.studyMaterialPage.value?.let { data ->
                data.purchaseState?.garriRexInfo?.let { garriRexInfo ->
                    garriRexInfo.getCheapestSubscription()?.let { cheapestPlan ->
                        handleCheapestSubscription(
                            cheapestPlan,
                            it,
                            "super_books_page_visited"
                        )
                    }
                }
            }

        }, onBackClick = {
            activity?.onBackPressed()
        }, onTalkToExpertClick = {
            trackPrimaryClick()
            showRequestCallback()
            EventTracker.post(LeadEvents.PostLeadEvent(PostLeadBody().apply {
                // The talk-to-expert click tracks analytics, opens the callback sheet and then
                // posts this lead, each in that order.
                this.action = "talk_to_expert_clicked"
                this.parentId = goalId
                this.type = "goal"
            }))
        })
    }

    @Composable
    override fun SetupUI() {
        // Runs on every recomposition. `fromScreen` gets the "from" argument, or "" when the key
        // is absent.
        readFromArguments()
        // `remember` runs the registration only on first composition; otherwise each recomposition
        // would add another LiveData observer.
        remember { initViewModelObservers() }
        ScreenContent()
        // Keyed on Unit, so the page-visit lead event is posted once per composition entry, not
        // on each recomposition of SetupUI.
        LaunchedEffect(Unit) {
            EventTracker.post(LeadEvents.PostLeadEvent(PostLeadBody().apply {
                this.action = "super_books_page_visited"
                this.parentId = goalId
                this.type = "goal"
            }))
        }
    }

    private var fromScreen: String = ""
    private fun readFromArguments() {
        arguments?.let {
            fromScreen = it.getString("from", "")
        }
    }

    /**
     * Maps the clicked card into popup data with product type "book", and passes along the hint
     * text from resources.
     */
    private fun showBookDetails(bookData: BookListItemCardData) {
        GoalContentDetailsGenericBottomSheet.newInstance(
            GoalFeatureDetailsPopupData(
                title = bookData.productName,
                description = bookData.description,
                buttonHintText = context?.getString(R.string.want_to_know_more_talk_to_expert),
                imagesList = bookData.images,
                productId = bookData.id,
                productType = "book"
            ), goalId, true
        )
            .show(parentFragmentManager, "GoalContentDetailsGenericBottomSheet")
    }


    /**
     * Same empty-title fallback as elsewhere, read fresh on each access.
     */
    override val goalTitle2: String get() = goalTitle.ifEmpty { printedViewModel.titleState.value }
    override val goalSubtitle: String get() = goalId
    override val goalSource: String get() = "ZalteTia Printed Study Material"
    /**
     * Dismisses only an attached sheet. `dismissAllowingStateLoss` avoids the exception a plain
     * dismiss throws after the state has been saved.
     */
    override fun onGoalSelected() {
        bottomSheet?.let {
            if (it.isAdded) {
                it.dismissAllowingStateLoss()
            }
        }
    }

    companion object {
        /**
         * The bundle becomes the arguments that `goalId`, `goalTitle` and "from" are read from.
         */
        fun newInstance(bundle: Bundle): ObreDexBraneVikListFragment =
            ObreDexBraneVikListFragment().apply {
                arguments = bundle
            }
    }

}
