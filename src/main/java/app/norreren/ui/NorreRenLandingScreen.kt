/*
 * Renders a landing page that asks its view model for menu data once, then turns the collected UI
 * state into either a scrolling list of sections or a failure toast. NorreRenLandingScreen holds
 * the view model link and passes plain callbacks down to NorreRenLandingPageItemsUI, which maps
 * each entry of the state's item list to a section by its runtime type. The two horizontal filter
 * rows keep their own selection for highlighting and report clicks upward, so the view model
 * decides what data follows. The language row marks the selection on the shared tag models
 * themselves, while the category row keeps only the selected id in saveable state.
 */
package app.norreren.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.models.common.BookListItemCardData
import com.dornerio.tbapp.models.misc.AppBannerData
import com.dornerio.tbapp.models.tb_super.tag_stats.ListOfTagStatsModel
import com.dornerio.tbapp.models.tb_super.tag_stats.TagStatsModel
import com.dornerio.tbapp.models.testSeries.examCategories.ListOfTitleCountDescriptionTypeFilter
import com.dornerio.tbapp.models.testSeries.examCategories.TitleCountDescriptionTypeFilter
import kotlinx.coroutines.flow.MutableStateFlow
import norreren.landing.NorreRenLandingTopBarData
import app.norreren.NorreRenLandingPageUIState
import app.norreren.NorreRenLandingViewModel
import app.reviews.BaseCustomTabItem
import zenviDor.TitleCountDescriptionFilter

@Composable
fun LanguageFilterList(
    modifier: Modifier,
    tagsStatsList: List<TagStatsModel>,
    onLanguageFilterItemClicked: (TagStatsModel) -> Unit
){
    // With no tags the whole row is skipped, so no empty strip takes space in the column.
    if (tagsStatsList.isEmpty()) {
        return
    }

    // The starting highlight comes from the model flags; if no tag is flagged, selectedTag is null
    // and no tab is highlighted until one is clicked.
    val selected = tagsStatsList.firstOrNull {
        it.isSelected
    }
    // The flow is created in the body, so each recomposition rebuilds it from the flags as they
    // stand; the click handler updates those flags along with the flow, so a rebuilt flow starts
    // from the last clicked tag.
    val selectedTagFlow = MutableStateFlow(selected)
    val selectedTag = selectedTagFlow.collectAsState().value

    LazyRow(
        modifier = modifier,
        contentPadding = PaddingValues(
            start = 16.dp,
            end = 16.dp,
        )
    ) {
        // Each tab is keyed by tagId, so tag ids are expected to be unique within one list.
        tagsStatsList.forEach { model ->
            item(key = model.tagId) {
                BaseCustomTabItem(
                    tagName = model.tagName,
                    selected = model.tagId == selectedTag?.tagId,
                ) {
                    // Move the selection from the previously selected tag to the clicked one
                    // Clears the flag on the tag held before this click, so at most one tag in the
                    // list stays marked selected. This works on the shared model objects, so the
                    // change shows up in every holder of those objects.
                    selectedTagFlow.value?.isSelected = false
                    model.isSelected = true
                    selectedTagFlow.value = model
                    // The caller is told only after the local flags and flow are updated, so the
                    // highlight has already moved when it reacts.
                    onLanguageFilterItemClicked(model)
                }
            }
        }
    }
}

@Composable
fun NorreRenLandingScreen(
    viewModel: NorreRenLandingViewModel,
    goalTitle: String = "",
    showFilter: Boolean = true,
    onBookClick: (BookListItemCardData) -> Unit,
    onTrackOrderClicked: () -> Unit,
    onBackClick: () -> Unit
){
    // Keyed on Unit, so the request runs once when the screen enters composition; a later change
    // of goalTitle does not start another request.
    LaunchedEffect(Unit){
        viewModel.getLandingPageMenu(goalTitle)
    }

    val uiState  by viewModel.uiState.collectAsState()
    val lazyListState = rememberLazyListState()

    // Binding the state to data gives a smart-cast value in each branch and a key for the failure
    // effect; Loading and any other state draw nothing.
    when (val data = uiState) {
        is NorreRenLandingPageUIState.Data -> {
            NorreRenLandingPageItemsUI(lazyListState, uiState = data, showFilter,
                onCategoryFilterClick = {viewModel.categoryFilterClicked(tsg = it)},
                onBookClick = { onBookClick(it) },
                onLanguageFilterClick = {viewModel.languageFilterClicked(it)},
                onTrackOrderClicked = { onTrackOrderClicked() },
                onBackClick = { onBackClick() })
        }

        is NorreRenLandingPageUIState.Failure -> {
            // The toast runs in an effect keyed on the failure state, so it shows once per
            // failure rather than on every recomposition.
            val context = LocalContext.current
            LaunchedEffect(data) {
                ToastUtils.showToast(context,"Something went wrong")
            }
        }

        is NorreRenLandingPageUIState.Loading -> {

        }

        else -> {}
    }

}


@Composable
fun NorreRenLandingPageItemsUI(
    lazyListState: LazyListState,
    uiState: NorreRenLandingPageUIState.Data,
    showFilter: Boolean = true,
    onCategoryFilterClick: (TitleCountDescriptionTypeFilter) -> Unit,
    onBookClick: (BookListItemCardData) -> Unit,
    onLanguageFilterClick: (TagStatsModel) -> Unit,
    onTrackOrderClicked: () -> Unit,
    onBackClick: () -> Unit
){
    Surface(
        modifier = Modifier
            .background(MaterialTheme.colors.background)
    ) {

        Column(
            modifier = Modifier.background(MaterialTheme.colors.background),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // showFilter both gates this top bar and is passed to each introduction bar, so
            // turning it off also removes the back and track-order actions.
            if (showFilter) {
                NorreRenTopAppBar(
                    "",
                    onBackClick = { onBackClick() },
                    onTrackOrderCliked = { onTrackOrderClicked() }
                )
            }
            LazyColumn(
                state = lazyListState,
                contentPadding = PaddingValues(bottom = 16.dp)
            ) {
                // Entries are matched by runtime type, and an entry of any other type matches no
                // branch and adds no row. Lazy list keys must be unique, so the list can hold at
                // most one banner, one category row and one language row, since each uses a fixed
                // key.
                uiState.items.itemsList.forEach { data ->
                    when (data) {
                        is NorreRenLandingTopBarData -> {
                            item(key = data.heading) {
                                NorreRenIntroductionBar(data, showFilter)
                            }
                        }
                        is AppBannerData -> {
                            item(key = "Banner") {
                                NorreRenLoopingBanner(data)
                            }
                        }
                        is ListOfTitleCountDescriptionTypeFilter -> {
                            item(key = "Filters") {
                                TitleCountDescriptionFilterListUI(data) {
                                    onCategoryFilterClick(it)
                                }
                            }
                        }
                        is ListOfTagStatsModel -> {
                            item(key = "LanguagesFilter") {
                                LanguageFilterList(modifier = Modifier.padding(top = 0.dp),data.tagsStatsList,
                                    onLanguageFilterItemClicked = {
                                        onLanguageFilterClick(it)
                                    })
                            }
                        }
                        is BookListItemCardData -> {
                            // Book ids act as keys, so they must not repeat or equal a heading or
                            // one of the fixed section keys.
                            item(key = data.id) {
                                BookListItemCard(data, Modifier.padding(top = 16.dp, start = 16.dp, end = 16.dp), onClick = {
                                    onBookClick(data)
                                })
                            }
                        }
                    }
                }
            }
        }
    }
}


@Composable
fun TitleCountDescriptionFilterListUI(
    filterItemList: ListOfTitleCountDescriptionTypeFilter,
    onFilterClick: (TitleCountDescriptionTypeFilter) -> Unit,
){

    // The initial id is the first flagged type, else the first type's id, else an empty string for
    // an empty list. Because it is saved and remembered without keys, later changes to the flags
    // in filterItemList do not reset it.
    var selectedId by rememberSaveable {
        mutableStateOf(
            filterItemList.listOfTypes.find { type ->
                type.isSelected
            }?.id ?: filterItemList.listOfTypes.getOrNull(0)?.id ?: ""
        )
    }

    var index by rememberSaveable {
        mutableStateOf(0)
    }

    // Finds the position of the selected id on every composition; with types A, B, C and B
    // selected, index becomes 1. If the id is no longer in the list, index keeps its previous
    // value.
    filterItemList.listOfTypes.forEachIndexed { i, item ->
        if(item.id == selectedId){
            index = i
        }
    }

    val scrollState = rememberLazyListState()
    // Runs on first composition and again whenever index changes, so a click that moves the
    // selection scrolls the chosen chip into view.
    LaunchedEffect(index) {
        scrollState.animateScrollToItem(index)
    }

    LazyRow(
        modifier = Modifier.padding(top = 8.dp),
        state = scrollState,
        contentPadding = PaddingValues(16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        filterItemList.listOfTypes.forEach { filter ->
            item(key = filter.id) {
                TitleCountDescriptionFilter(
                    title = filter.title,
                    count = filter.count.toString(),
                    countDescription = filter.countDescription,
                    isSelected = filter.id == selectedId
                ) {
                    // Updating selectedId recomposes this row, which recalculates index and
                    // triggers the scroll effect; onFilterClick then hands the chosen filter to
                    // the caller.
                    selectedId = filter.id as String
                    onFilterClick(filter)
                }
            }
        }
    }
}
