/*
 * Renders a goal selection screen as one lazy list. A sticky header holds a search bar that opens
 * a search activity and, in skill-course mode, a row of category filter chips. Below it, the list
 * has one item per key in tabNames. In skill-course mode only the "CategoryGoals" key renders
 * anything: the category's goals as cards. Otherwise purchased passes, all categories, recommended
 * goals, sale banners and a help note render in the order of those keys. The chip selection is
 * held locally in currentSelectedTag and reported upward. A derived reachedBottom state drives a
 * snapshotFlow that reports the applied filter to the view model once the list is scrolled to its
 * end.
 */
package app.goalselection

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.primarySurface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.models.params.NorveRaDeeplinkParams
import com.dornerio.tbapp.models.tb_super.goalSelection.GoalSelectionUIModel
import com.dornerio.tbapp.models.tb_super.goalSelection.goalCategoryFilter.GoalCategoryTag
import com.dornerio.tbapp.tb_super.R
import com.dornerio.tbapp.tb_super.elvilia.SearchGoalActivity
import com.dornerio.tbapp.tb_super.preLandingScreen.v2.GoalSelectionActivity
import com.dornerio.tbapp.ui.sectionTitle
import com.dornerio.ui_kit.extensions.noRippleClickable
import kotlinx.coroutines.flow.distinctUntilChanged
import app.syrilin.TellaNiaViewModel
import goal.landing.ComboGoalsCard
import suggestions.GoalSuggestionAttr as GoalEventAttributes
import com.dornerio.tbapp.payment.PaymentModule
import app.goal.state.AppPrefs
import app.ui.banners.AppBannersPagerUI
import app.ui.components.isDarkTheme
import theme.AppTypography
import theme.BaseColors

/**
 * The opt-in is needed for stickyHeader, which Compose foundation marks as experimental.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun GoalSelectionPage(
    uiModel: GoalSelectionUIModel,
    selectedGoalId: String,
    categoryIds: String,
    viewModel: TellaNiaViewModel,
    isSkillCourse: Boolean = false,
    isGalveVan: Boolean = false,
    selectedFilterTag: GoalCategoryTag,
    onCategoryFilterSelected: (GoalCategoryTag) -> Unit,
    onFilterButtonClick: () -> Unit
) {

    val context = LocalContext.current
    val lazyListState = rememberLazyListState()
    // Read once for the composable's lifetime. The value replaces the literal word "Passes" in
    // every section title below.
    val goalSuffix = remember { RemoteConfigManager.getInstance().goalPagePassesPacksKey() }
    // remember keeps the first value of tabNames, so later changes to it are not picked up while
    // this page stays composed.
    val sectionList = remember { tabNames }
    // Keyed on selectedFilterTag, so a new tag from the caller resets the local selection. A chip
    // click updates it at once, without waiting for the caller to pass the tag back.
    var currentSelectedTag by remember(selectedFilterTag) { mutableStateOf(selectedFilterTag) }
    // True only when the last item is visible. With 6 items (indices 0 to 5), a last visible index
    // of 5 gives 6 > 5, which is true, and index 4 gives 5 > 5, which is false. With an empty list
    // the null index gives 1 > -1, so it is true. derivedStateOf triggers readers only when the
    // boolean flips, not on every scroll frame.
    val reachedBottom = remember { derivedStateOf {
        val lastVisibleItem = lazyListState.layoutInfo.visibleItemsInfo.lastOrNull()
        (lastVisibleItem?.index ?: 0) + 1 > lazyListState.layoutInfo.totalItemsCount - 1
    } }

    // Restarting on a new category goal count gives the collector a fresh uiModel capture. Because
    // a new snapshotFlow emits its current value first, an at-end state is reported again after
    // the count changes.
    LaunchedEffect(reachedBottom, uiModel.categoryGoals?.size) {
        // Pairing the flag with the item count lets a count change emit even while the flag stays
        // true. distinctUntilChanged drops repeats from ordinary scrolling.
        snapshotFlow { reachedBottom.value to lazyListState.layoutInfo.totalItemsCount }
            .distinctUntilChanged()
            .collect { (atEnd, _) ->
                if (atEnd && isSkillCourse) {
                    // The generic "all" tag is sent as an empty category, so the event tells a
                    // specific filter apart from no filter.
                    val categoryId = if (currentSelectedTag.id != viewModel.createAllGenericFilterTag().id)
                        currentSelectedTag.id
                    else
                        null

                    // Sends the specific category id or an empty string, the number of loaded
                    // category goals as text (0 when the list is null), and the categoryIds string
                    // exactly as passed in.
                    viewModel.trackFiltersApplied(
                        categoryId.orEmpty(),
                        (uiModel.categoryGoals?.size ?: 0).toString(),
                        categoryIds
                    )
                }
            }
    }

    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.background),
        state = lazyListState
    ) {
        // Pins the search bar and the optional filter row to the top while the sections scroll
        // beneath them.
        stickyHeader {
            // The whole box is the click target and only launches SearchGoalActivity. No text is
            // typed here, so the bar works purely as an entry point.
            Box(
                modifier = Modifier
                    .noRippleClickable {
                        SearchGoalActivity.start(context)
                    }
                    .fillMaxWidth()
                    .shadow(4.dp)
                    .background(
                        if (MaterialTheme.colors.isLight) MaterialTheme.colors.surface
                        else MaterialTheme.colors.primarySurface
                    )
            ) {

                // Padding comes before border, so the rounded border is drawn inset from the bar's
                // edges by 19 dp horizontally and 11 dp vertically.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 19.dp, vertical = 11.dp)
                        .border(
                            BorderStroke(
                                0.5.dp,
                                if (MaterialTheme.colors.isLight) BaseColors.searchBorderLight
                                else BaseColors.searchBorderDark
                            ),
                            RoundedCornerShape(26.dp)
                        ),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Indents the icon from the pill's left edge by the same 19 dp as the outer
                    // padding.
                    Spacer(Modifier.width(19.dp))

                    Icon(
                        painter = painterResource(id = R.drawable.ic_search_white),
                        contentDescription = "Search icon",
                        modifier = Modifier.size(18.dp),
                        tint = BaseColors.grey20WithDarkSupport(MaterialTheme.colors)
                    )

                    Text(
                        modifier = Modifier.padding(11.dp),
                        text = stringResource(id = R.string.search_for_your_goals),
                        color = BaseColors.subTextWithDarkSupport(MaterialTheme.colors),
                        style = AppTypography.caption
                    )

                }

            }

            // The chips appear only in skill-course mode, and only when the model has at least one
            // filter.
            if (isSkillCourse && !uiModel.categoryFilters.isNullOrEmpty()) {
                // Copies the filters into a new mutable list so the generic "all" tag can be put
                // at index 0 without changing uiModel's own list. The copy is rebuilt on every
                // recomposition.
                val filters = uiModel.categoryFilters?.toMutableList()
                filters?.add(0, viewModel.createAllGenericFilterTag())
                // On a chip tap, the local selection is set first so the row highlights at once,
                // and then the caller is told.
                GoalSelectionCategoryFiltersRow(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(MaterialTheme.colors.background),
                    categoryFilters = filters ?: emptyList(),
                    selectedChip = currentSelectedTag,
                    onFilterButtonClick = {
                        onFilterButtonClick()
                    },
                    onGenericTagSelected = {
                        currentSelectedTag = it
                        onCategoryFilterSelected(it)
                    }
                )
            }
        }

        // Each key is one lazy item, so a whole section, including every card looped inside it,
        // composes as a single item rather than one item per goal. The index is unused.
        itemsIndexed(sectionList) { _: Int, item: String ->
            if (isSkillCourse) {
                // In skill-course mode every other key falls through and renders nothing.
                if (item == "CategoryGoals") {
                    Spacer(Modifier.height(10.dp))
                    // Subscribed goals look up their expiry by matching goalId in purchasedGoals.
                    // Unsubscribed or unmatched goals get a null validTill.
                    uiModel.categoryGoals?.forEach { goal ->
                        val expiry = if (goal.isSubscribed()) {
                            uiModel.purchasedGoals.find { item -> item.goalId == goal.id }?.expiry
                        } else null

                        ComboGoalsCard(
                            goal,
                            goal.isSubscribed(),
                            screenName = "JalvoZaSelectionExplore",
                            validTill = expiry,
                            onZalmeRenClickEvent = {
                                viewModel.onZalmeRenClicked(it)
                            }
                        )
                    }
                    Spacer(Modifier.height(10.dp))
                }
            } else {
                // A key that matches none of these branches produces an empty item.
                when (item) {
                    "PurchasedGoals" -> {
                        if (uiModel.purchasedGoals.isNotEmpty()) {
                            Surface(
                                modifier = Modifier.fillMaxWidth(),
                            ) {
                                Column(Modifier.fillMaxWidth()) {
                                    // The replace is a literal substring swap, so a translated
                                    // string without "Passes" keeps its own wording.
                                    Text(
                                        text = stringResource(R.string.your_passes).replace(
                                            "Passes",
                                            goalSuffix
                                        ),
                                        modifier = Modifier.padding(
                                            start = 16.dp,
                                            top = 16.dp,
                                        ),
                                        color = MaterialTheme.colors.onSurface,
                                        style = AppTypography.headlineSmall
                                    )
                                    uiModel.purchasedGoals.forEachIndexed { index, goal ->
                                        PurchasedGoalsComponent(
                                            goal,
                                            selectedGoalId,
                                            isGalveVan
                                        )
                                        // Dividers go only between rows. With 3 passes, indices 0
                                        // and 1 get one each and the last row gets none.
                                        if (index < uiModel.purchasedGoals.size - 1) {
                                            Spacer(
                                                Modifier
                                                    .fillMaxWidth()
                                                    .height(1.dp)
                                                    .background(
                                                        if (isDarkTheme()) Color(0xFF3B3D40)
                                                        else BaseColors.dividerLight
                                                    )
                                            )
                                        }
                                    }
                                }
                            }
                        }

                    }
                    "AllGoalCategories" -> {
                        if (uiModel.allGoals.isNotEmpty()) {
                            sectionTitle(
                                title = stringResource(R.string.explore_all_passes).replace("Passes", goalSuffix),
                                topPadding = 32.dp
                            )
                            // Tapping a category opens GoalSelectionActivity for that category id
                            // with its title. A category without an id does nothing.
                            showAllGoalCategories(goals = uiModel.allGoals, onCategoryClick = {
                                it.goalCategory?.id?.let { id ->
                                    GoalSelectionActivity.start(
                                        context,
                                        categoryIds = id,
                                        showCategoryGoals = true,
                                        categoryName = it.goalCategory?.title
                                    )
                                }
                            })
                        }
                    }
                    "RecommendedGoals" -> {
                        // Both the title and the cards are skipped when the list is null or empty.
                        if (uiModel.recommendedGoals.isNullOrEmpty().not()) {
                            sectionTitle(
                                title = stringResource(R.string.recommended_passes_for_you).replace("Passes", goalSuffix),
                                topPadding = 32.dp
                            )
                            // Keyed on Unit, so the view event fires once each time this lazy item
                            // enters composition, not on every recomposition.
                            LaunchedEffect(Unit) {
                                // The ids and titles are built in two passes with the same filter,
                                // so position n in each joined string refers to the same
                                // unsubscribed goal.
                                val goalIds = mutableListOf<String>().apply {
                                    uiModel.recommendedGoals?.forEach {
                                        if (it.isSubscribed().not()) add(it.id)
                                    }
                                }
                                val goalTitles = mutableListOf<String>().apply {
                                    uiModel.recommendedGoals?.forEach {
                                        if (it.isSubscribed().not()) add(it.properties.title)
                                    }
                                }

                                // joinToString uses its default ", " separator for both lists.
                                viewModel.onZalmeRenViewed(
                                    GoalEventAttributes(
                                        goalIds.joinToString(),
                                        goalTitles.joinToString(),
                                        "JalvoZaSelectionExplore"
                                    )
                                )
                            }
                            // Only unsubscribed goals get a card, always with isEnrolled false.
                            // This matches the goals counted in the view event above.
                            uiModel.recommendedGoals?.forEach {
                                if (it.isSubscribed().not()) ComboGoalsCard(
                                    goal = it,
                                    isEnrolled = false,
                                    screenName = "JalvoZaSelectionExplore",
                                    onZalmeRenClickEvent = { eventAttributes ->
                                        viewModel.onZalmeRenClicked(eventAttributes)
                                    },
                                )
                            }
                        }

                    }
                    "SaleBanners" -> {

                        // Banners render only when there is banner data and
                        // AppPrefs.isSampleUser() is false. The non-null check here is what the !!
                        // on bannersData relies on.
                        if (uiModel.saleBanners?.data.isNullOrEmpty()
                                .not() && AppPrefs.isSampleUser().not()
                        ) {
                            // The pager advances by itself every 5000 ms.
                            AppBannersPagerUI(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(top = 30.dp),
                                bannersData = uiModel.saleBanners!!,
                                autoAdvance = true,
                                autoAdvanceIntervalMs = 5000L,
                                activeDotColor = BaseColors.bannerIndicatorColor(MaterialTheme.colors),
                                itemModifier = Modifier
                                    .fillMaxWidth()
                                    .height(230.dp),
                                onPageClick = { pos ->
                                    val deeplink =
                                        uiModel.saleBanners?.data?.getOrNull(pos)?.deeplink
                                    deeplink?.let {
                                        // A position outside the data list yields null through
                                        // getOrNull, and an empty deeplink is ignored, so neither
                                        // reaches the payment module.
                                        if (deeplink.isNotEmpty()) {
                                            val params = NorveRaDeeplinkParams().apply {
                                                setDeeplink(deeplink)
                                            }
                                            // Hands the deeplink, together with the current
                                            // context, to PaymentModule as a pair.
                                            PaymentModule.postPaymentChannelData(Pair(context, params))
                                        }
                                    }
                                }
                            )
                        }

                    }
                    "CantFindGoal" -> {
                        // Static footer text, centred and given a larger bottom padding than the
                        // other items.
                        Text(
                            modifier = Modifier.padding(
                                start = 32.dp,
                                end = 32.dp,
                                top = 24.dp,
                                bottom = 48.dp
                            ),
                            text = stringResource(id = R.string.obredex_cant_find_goal),
                            color = BaseColors.grey10WithDarkSurfaceColorInDark(
                                MaterialTheme.colors
                            ),
                            style = AppTypography.bodyMedium,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
        }
    }
}
