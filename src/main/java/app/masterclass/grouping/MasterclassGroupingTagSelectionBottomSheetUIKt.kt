/*
 * Renders a bottom sheet where the user picks one grouping tag from lists supplied as LiveData by
 * the shared view model. The main composable flattens tags and SearchItemType markers into one
 * list. It then maps each entry to a row: a tag row with a radio button, a heading, a no-results
 * view or a trailing spacer, all below a sticky header holding the drag handle, title and search
 * field. Edits to the search field go to updateSearchQuery and taps on a tag go to
 * selectGroupingTag, while the query, the selected id and the For You tag are read back through
 * view-model getters during composition. groupingTagItemWithRadioButton resolves label colors once
 * per label, and headingTextView draws section titles.
 */
package app.masterclass.grouping

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.components.TBImage
import app.ui.components.SearchField
import app.ui.components.TextWithGradientBackground
import app.ui.components.isDarkMode
import app.masterclass.landing.MasterclassLandingEmptyViewWithExploreCTAUI
import app.masterclass.landing2.MasterclassLandingSharedViewModel
import app.theme.emptyViewGradientDark
import app.theme.grey10WithDarkSurfaceColorInDark
import app.theme.grey60WithDarkSupport
import app.theme.grey70WithDarkSupport
import app.theme.headingTextStyle
import app.theme.parseColorOrNull
import app.theme.radioButtonUnselectedDark
import app.theme.radioButtonUnselectedLight
import app.theme.subTextWithDarkSupport
import app.theme.surfaceSecondary
import app.theme.tagTitleTextStyle
import com.dornerio.tbapp.models.masterclassmodule.v2.groupingTagSelection.MasterclassGroupingTag
import com.dornerio.tbapp.models.masterclassmodule.v2.masterclassOnDashboard.MasterclassGroupingTagLabel
import com.dornerio.tbapp.resource_module.R

/**
 * The opt-ins cover stickyHeader and rememberNestedScrollInteropConnection, both experimental APIs
 * in the Compose versions that use these annotations.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalComposeUiApi::class)
@Composable
fun masterclassGroupingTagSelectionBottomSheet(viewModel: MasterclassLandingSharedViewModel) {

    // observeAsState yields null until the LiveData holds a value, and the sheet draws nothing
    // inside its Surface until displayedGroupings is non-null.
    val displayedGroupings = viewModel.getDisplayedGroupings().observeAsState().value
    val filteredGroupings = viewModel.getFilteredGroupings().observeAsState().value
    // The query is read through a plain getter, not observed, and the same value picks the list
    // layout below, fills the search field and is formatted into the heading texts.
    val searchQuery = viewModel.getSearchQuery()

    // Remembered so the scroll position survives recomposition of the sheet.
    val listState = rememberLazyListState()

    // The interop connection passes the LazyColumn's nested scroll deltas to a View-system nested
    // scrolling parent.
    Surface(
        modifier = Modifier
            .nestedScroll(rememberNestedScrollInteropConnection())
    ) {
        if (displayedGroupings != null) {
            // The list mixes MasterclassGroupingTag entries with SearchItemType
            // markers. The when below picks a row for each by type or by equality.
            val listItems = mutableListOf<Any>()
            // Three layouts: an empty query shows displayedGroupings as they are; a query with
            // matches puts a results heading first; a query with no matches shows the no-results
            // view, a suggestions heading and up to four filtered groupings. Example: a query with
            // no matches and six filtered groupings gives [NO_RESULTS, HEADING_SUGGESTED, f0, f1,
            // f2, f3, EMPTY_VIEW], seven entries.
            if (searchQuery.isEmpty()) {
                listItems.addAll(displayedGroupings)
            } else if (displayedGroupings.isNotEmpty()) {
                listItems.add(SearchItemType.TYPE_HEADING_SEARCH_RESULTS)
                listItems.addAll(displayedGroupings)
            } else {
                listItems.add(SearchItemType.TYPE_NO_RESULTS_EXPLORE_OTHER)
                listItems.add(SearchItemType.TYPE_HEADING_SUGGESTED_GROUPINGS)
                // Without search results, suggest at most four groupings
                if (!filteredGroupings.isNullOrEmpty()) {
                    // The size check keeps subList(0, 4) from throwing on shorter lists; with
                    // exactly four entries both branches add the same four.
                    if (filteredGroupings.size >= 4) {
                        listItems.addAll(filteredGroupings.subList(0, 4))
                    } else {
                        listItems.addAll(filteredGroupings)
                    }
                }
            }
            // Appended in every case, so every list ends with a 120 dp blank item after the
            // content.
            listItems.add(SearchItemType.TYPE_EMPTY_VIEW)

            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(),
                state = listState,
                verticalArrangement = Arrangement.Top
            ) {
                // The header stays pinned while items scroll under it; each of its parts paints
                // the surface color so rows passing beneath do not show through.
                stickyHeader(key = "${SearchItemType.TYPE_STICKY_HEADER_SEARCH_BAR}") {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .background(MaterialTheme.colors.surface)
                    ) {
                        // The drag handle: a 48 by 4 dp bar, and RoundedCornerShape(100) gives
                        // fully rounded ends because the value is a percentage of the height.
                        Spacer(
                            modifier = Modifier
                                .padding(vertical = 8.dp, horizontal = 16.dp)
                                .height(4.dp)
                                .width(48.dp)
                                .align(Alignment.Center)
                                .background(color = grey70WithDarkSupport(), shape = RoundedCornerShape(100))
                        )
                    }
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .background(MaterialTheme.colors.surface)
                    ) {
                        Text(
                            text = stringResource(R.string.find_goal),
                            modifier = Modifier
                                .align(Alignment.Center)
                                .padding(vertical = 8.dp),
                            color = MaterialTheme.colors.onSurface,
                            style = headingTextStyle()
                        )
                    }
                    // The field shows searchQuery as read from the view model, so typed text
                    // appears only through updateSearchQuery, not through local state.
                    SearchField(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(MaterialTheme.colors.surface)
                            .padding(top = 16.dp, start = 16.dp, end = 16.dp, bottom = 16.dp),
                        query = searchQuery,
                        placeholderText = stringResource(R.string.search_for_exam_goal_category),
                        onQueryChange = { query ->
                            viewModel.updateSearchQuery(input = query)
                        },
                        onCrossClick = {
                            viewModel.updateSearchQuery(input = "")
                        }
                    )
                }

                // index is the position in listItems, markers included, so with a results heading
                // the first tag sits at index 1. Tags are matched by type and markers by equality,
                // and an entry matching no branch adds no item.
                listItems.forEachIndexed { index, tagItem ->
                    when (tagItem) {

                        is MasterclassGroupingTag -> item(
                            key = "${SearchItemType.TYPE_GROUPING_TAG_ITEM.getKey()}-${(tagItem).id}"
                        ) {
                            Column {

                                // Index 0 holds a tag only when the query is empty, since every
                                // other layout starts with a marker, so this 6 dp top gap appears
                                // only above the unfiltered list.
                                if (index == 0) {
                                    Spacer(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .height(6.dp)
                                            .background(color = MaterialTheme.colors.background)
                                    )
                                }

                                // A row counts as selected when its id equals the view model's
                                // selected super group id. Selecting goes through the view model,
                                // which decides the new selection.
                                groupingTagItemWithRadioButton(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .wrapContentHeight(),
                                    groupingTagTitle = tagItem.title,
                                    label = tagItem.label,
                                    isSelected = tagItem.id == viewModel.getSelectedSuperGroupId(),
                                    onClick = {
                                        viewModel.selectGroupingTag(tagItem)
                                    }
                                )

                                // Divider below a tag: 6 dp when displayedGroupings is non-empty
                                // and the title contains "For You" (ignoring case) or the index is
                                // 3, else 1 dp. Example: with an empty query, index 3 is the
                                // fourth tag, giving a 6 dp gap; with a results heading at 0, it
                                // is the third tag. In the suggestions layout displayedGroupings
                                // is empty, so every divider is 1 dp.
                                if (index < listItems.lastIndex) {
                                    Spacer(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .height(
                                                (if (displayedGroupings.isNotEmpty() &&
                                                    (tagItem.title.contains("For You", true) || index == 3)
                                                ) 6 else 1).dp
                                            )
                                            .background(color = MaterialTheme.colors.background)
                                    )
                                }
                            }
                        }

                        // The heading formats the current searchQuery into the string resource;
                        // the key carries the index so markers at different positions stay
                        // distinct.
                        SearchItemType.TYPE_HEADING_SEARCH_RESULTS -> item(
                            key = "${SearchItemType.TYPE_HEADING_SEARCH_RESULTS.getKey()}-$index"
                        ) {

                            headingTextView(
                                modifier = Modifier,
                                text = stringResource(R.string.search_results_for_included_in, searchQuery)
                            )
                        }

                        // This heading text is a literal, not a string resource, so it is not
                        // localized.
                        SearchItemType.TYPE_HEADING_SUGGESTED_GROUPINGS -> item(
                            key = "${SearchItemType.TYPE_HEADING_SUGGESTED_GROUPINGS.getKey()}-$index"
                        ) {
                            headingTextView(
                                modifier = Modifier,
                                text = "Suggested goals"
                            )
                        }

                        // Blank bottom space, so the last rows can scroll clear of anything drawn
                        // over the sheet's lower edge.
                        SearchItemType.TYPE_EMPTY_VIEW -> item(
                            key = "${SearchItemType.TYPE_EMPTY_VIEW}-$index"
                        ) {
                            Spacer(modifier = Modifier.height(120.dp))
                        }

                        // Shown only when a non-empty query matches nothing, always directly above
                        // the suggestions heading.
                        SearchItemType.TYPE_NO_RESULTS_EXPLORE_OTHER -> item(
                            key = "${SearchItemType.TYPE_NO_RESULTS_EXPLORE_OTHER.getKey()}-$index"
                        ) {

                            // The background runs from a fully transparent copy of a theme color
                            // at the top to the opaque color at the bottom, using the dark or
                            // light color depending on isDarkMode.
                            MasterclassLandingEmptyViewWithExploreCTAUI(
                                modifier = Modifier
                                    .padding(bottom = 4.dp)
                                    .fillMaxWidth()
                                    .wrapContentHeight()
                                    .background(
                                        brush = Brush.verticalGradient(
                                            colors = if (isDarkMode()) listOf(
                                                emptyViewGradientDark().copy(alpha = 0f),
                                                emptyViewGradientDark()
                                            ) else listOf(
                                                subTextWithDarkSupport().copy(alpha = 0f),
                                                subTextWithDarkSupport()
                                            )
                                        )
                                    )
                                    .padding(top = 32.dp, bottom = 6.dp),
                                emptyContent = {
                                    Box(
                                        modifier = Modifier
                                            .padding(top = 12.dp)
                                            .clip(shape = CircleShape)
                                            .background(color = grey70WithDarkSupport().copy(alpha = 0.24f))
                                            .size(64.dp)
                                    ) {
                                        // Drawn from the placeholder search icon inside a 64 dp
                                        // circle tinted at 24 percent alpha.
                                        TBImage(
                                            modifier = Modifier
                                                .size(24.dp)
                                                .align(Alignment.Center),
                                            url = "",
                                            placeHolder = R.drawable.ic_search_grey_24dp,
                                            contentScale = ContentScale.Fit
                                        )
                                    }

                                },
                                title = stringResource(R.string.no_goal_found_for, searchQuery),
                                subTitle = if (viewModel.getForYouTag() != null) {
                                    // The subtitle variant, showCTA and onExploreClick all depend
                                    // on getForYouTag() being non-null, so they change together;
                                    // onExploreClick selects that tag and does nothing when it is
                                    // null.
                                    stringResource(R.string.explore_similar_goals_or)
                                } else {
                                    stringResource(R.string.explore_similar_goals)
                                },
                                ctaText = stringResource(R.string.explore_classes_for_you),
                                showCTA = viewModel.getForYouTag() != null,
                                onExploreClick = {
                                    viewModel.getForYouTag()?.let { tagItem ->
                                        viewModel.selectGroupingTag(tagItem)
                                    }
                                }
                            )
                        }
                    }
                }
            }
        }
    }

}

/**
 * One selectable row: radio button, title and an optional label chip. Both the row and the radio
 * invoke onClick, so a tap on either selects the tag.
 */
@Composable
fun groupingTagItemWithRadioButton(
    modifier: Modifier,
    groupingTagTitle: String,
    label: MasterclassGroupingTagLabel? = null,
    isSelected: Boolean = false,
    onClick: () -> Unit
) {
    // The hex strings are parsed once per label value, and parsing reruns only when label changes.
    // A string that fails to parse falls back to grey60 in its slot, and a missing label or list
    // gives a one-color list. Example: two strings where the second is unparseable give [first
    // color, grey60].
    val bgColors = remember(label) {
        label?.bgColorsList?.map { colorHex ->
            parseColorOrNull(colorHex) ?: grey60WithDarkSupport()
        } ?: listOf(grey60WithDarkSupport())
    }

    // Every dark background color, parsed or fallback, gets 24 percent alpha, so chips in dark
    // mode are translucent over the surface.
    val darkBgColors = remember(label) {
        label?.darkBgColorsList?.map { colorHex ->
            (parseColorOrNull(colorHex)
                ?: surfaceSecondary()).copy(alpha = 0.24f)
        } ?: listOf(surfaceSecondary().copy(alpha = 0.24f))
    }

    // The elvis operator catches both a missing textColor and one that fails to parse, so the text
    // always has a color.
    val textColor = remember(label) {
        label?.textColor?.let { colorHex ->
            parseColorOrNull(colorHex)
        } ?: subTextWithDarkSupport()
    }

    // The same fallback applies for dark mode, using grey10WithDarkSurfaceColorInDark.
    val darkTextColor = remember(label) {
        label?.darkTextColor?.let { colorHex ->
            parseColorOrNull(colorHex)
        } ?: grey10WithDarkSurfaceColorInDark()
    }

    // Keyed on isSelected, so the state is rebuilt with the caller's new value whenever that value
    // changes.
    var isSelectedState = remember(key1 = isSelected) {
        mutableStateOf(isSelected)
    }


    // Modifier order matters: clickable comes before the gradient and padding, so the whole row,
    // padding included, responds to taps. The gradient is painted only for titles containing "For
    // You", ignoring case, and its colors follow isDarkMode.
    Row(
        modifier = modifier
            .background(color = MaterialTheme.colors.surface)
            .clickable {
                onClick()
            }
            .then(
                if (groupingTagTitle.contains("For You", true)) Modifier.background(
                    brush = Brush.horizontalGradient(
                        colors = if (isDarkMode()) listOf(
                            Color(0x00F69809),
                            Color(0x12F69809)
                        ) else listOf(
                            Color(0x00FFF5E4),
                            Color(0xFFFFF5E4)
                        )
                    )
                ) else Modifier
            )
            .padding(
                horizontal = 16.dp,
                vertical = 18.dp
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {

        // The radio shows the caller's isSelected, not local state, so its checked look changes
        // only when the caller passes a new value.
        RadioButton(
            selected = isSelected,
            onClick = {
                isSelectedState.value = !isSelectedState.value
                onClick()
            },
            modifier = Modifier
                .padding(end = 8.dp)
                .size(24.dp),
            colors = RadioButtonDefaults.colors(
                selectedColor = MaterialTheme.colors.secondary,
                unselectedColor = if (isDarkMode()) radioButtonUnselectedDark() else radioButtonUnselectedLight()
            )
        )

        // The title takes its natural width, and its 12 dp end padding separates it from the chip.
        Text(
            text = groupingTagTitle,
            modifier = Modifier
                .padding(end = 12.dp),
            color = MaterialTheme.colors.onSurface,
            style = tagTitleTextStyle()

        )

        // The chip appears only for a label with a non-empty title. The title is uppercased, and
        // its text and gradient colors switch with dark mode.
        if (label != null && !label.title.isNullOrEmpty()) {
            TextWithGradientBackground(
                modifier = Modifier,
                text = (label.title ?: "").uppercase(),
                color = if (isDarkMode()) darkTextColor else textColor,
                gradientColors = (if (isDarkMode()) darkBgColors else bgColors).toList()
            )
        }


    }

}

/**
 * Full-width section title on the background color, with 16 dp horizontal and 20 dp vertical text
 * padding; it serves both the search-results and suggested-goals headings.
 */
@Composable
internal fun headingTextView(
    modifier: Modifier,
    text: String
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(color = MaterialTheme.colors.background)
    ) {
        Text(
            text = text,
            modifier = Modifier
                .padding(
                    horizontal = 16.dp, vertical = 20.dp
                ),
            color = MaterialTheme.colors.onSurface,
            style = headingTextStyle()
        )
    }
}
