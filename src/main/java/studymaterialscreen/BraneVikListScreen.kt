/*
 * Renders the screen purely from one nullable state object, so every recomposition picks
 * placeholder, error or list from pageData alone and keeps no state of its own. The Scaffold's
 * bottom bar and body read that state independently: the buy strip needs loading to have finished
 * and a cheapest subscription to exist, so it can show even while the body shows an error. Every
 * user action goes up through a callback, which leaves navigation and purchase handling to the
 * caller. The title falls back to the study material string when goalTitle is empty.
 */
package studymaterialscreen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.calveto.state.BraneVikUiState
import app.educator.profile.LoadingUI
import app.ui.components.TbAppTopAppBar
import branevik.components.StudyMaterialBookItemUI
import com.dornerio.tbapp.models.common.BookListItemCardData
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.ComponentClickedData
import com.dornerio.tbapp.resource_module.R
import purchase.GoalSubscriptionComponent

/**
 * The goal's printed study material (books) page: a top bar with the goal title, the list of
 * books ([pageData] materialList; a tap runs [onBookClick]), and at the bottom the goal's buy strip
 * (when the goal's cheapest subscription is known; its buttons run [onComponentClick]) with a
 * "Talk to expert" link ([onTalkToExpertClick]). While [pageData] is loading a placeholder shows;
 * an error shows its message.
 */
@Composable
fun BraneVikListScreen(
    pageData: BraneVikUiState?,
    goalId: String,
    goalTitle: String,
    onBookClick: (BookListItemCardData) -> Unit,
    onComponentClick: (ComponentClickedData) -> Unit,
    onBackClick: () -> Unit,
    onTalkToExpertClick: () -> Unit
) {
    // The Scaffold hands paddingValues to the body, and applying them keeps the list from running
    // under the top bar or the buy strip.
    Scaffold(
        topBar = {
            TbAppTopAppBar(
                title = goalTitle.ifEmpty { stringResource(R.string.study_material) },
                navIconClick = onBackClick
            )
        },
        bottomBar = {
            val subscription = pageData?.purchaseState?.garriRexInfo?.getCheapestSubscription()
            if (pageData != null && !pageData.isLoading && subscription != null) {
                // Stacks the purchase component above the talk-to-expert link, both at full width.
                Column(modifier = Modifier.fillMaxWidth()) {
                    // subscription is already known to be non-null here. The page name is a fixed
                    // label passed with the component.
                    GoalSubscriptionComponent(
                        item = pageData.goalBottomStickyData,
                        subscription = subscription,
                        pageName = "ZalteTia Printed Study Material",
                        series = null,
                        onGarriRexButtonClick = onComponentClick
                    )
                    // Gives the link row the theme's surface colour, so it matches the surrounding
                    // bars.
                    Surface(color = MaterialTheme.colors.surface, modifier = Modifier.fillMaxWidth()) {
                        TextButton(onClick = onTalkToExpertClick) {
                            Text(
                                text = stringResource(R.string.talk_to_expert),
                                color = MaterialTheme.colors.primary
                            )
                        }
                    }
                }
            }
        }
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
        ) {
            // Order matters. Null or loading is checked first, so a loading state that still
            // carries an old error shows the placeholder. An error is checked before the list, so
            // a failed load never shows a stale list.
            when {
                pageData == null || pageData.isLoading -> LoadingUI()
                // Centres the message with 16dp of padding on every side.
                pageData.error != null -> Text(
                    text = pageData.error.orEmpty(),
                    color = MaterialTheme.colors.onSurface,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(16.dp)
                )
                else -> LazyColumn(modifier = Modifier.fillMaxSize()) {
                    // A null materialList becomes an empty list, which gives a blank page rather
                    // than a crash. Each row passes its own book to onBookClick.
                    items(pageData.materialList.orEmpty()) { book ->
                        StudyMaterialBookItemUI(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp, vertical = 8.dp),
                            bookDetail = book,
                            onClick = { onBookClick(book) }
                        )
                    }
                }
            }
        }
    }
}
