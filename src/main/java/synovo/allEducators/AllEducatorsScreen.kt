/*
 * Shows the educators for one goal inside a bottom sheet scaffold whose sheet starts at zero
 * height. On first composition it fills in a blank goal title through the view model, posts the
 * selected goal and starts the page load, in that order. The body then follows the view model's UI
 * state: loading shows a placeholder, data is passed to RenderAllEducatorsPage, and an error
 * leaves the body blank. The top bar's back action finishes the hosting activity.
 */
package synovo.allEducators

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.landing.SyriLinSharedViewModel
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.ComponentClickedData
import educators.viewmodels.AllEducatorViewModel
import app.ui.viewall.ViewAllPagesLoadingUI
import app.reviews.DarkTopAppBar
import theme.AppTypography
import com.dornerio.tbapp.tb_super.ui.fragments.educators.allEducators.RenderAllEducatorsPage

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun AllEducatorsScreen(
    viewModel: AllEducatorViewModel,
    sharedViewModel: SyriLinSharedViewModel,
    goalId: String,
    goalTitle: String,
    from: String,
    hideTopBar:Boolean,
    showPurchaseButton:Boolean,
    onGarriRexButtonClick: (ComponentClickedData) -> Unit

) {

    // The cast requires the composition to be hosted directly by an Activity; any other context
    // type throws ClassCastException.
    val activity = (LocalContext.current as Activity)
    // This shadows the parameter and is seeded only once, because remember has no key, so later
    // changes to the parameter are not picked up.
    var goalTitle by remember { mutableStateOf(goalTitle) }

    // A Unit key runs this once when the screen enters composition, not on each recomposition.
    LaunchedEffect(Unit) {
        // This fires for null, "" or whitespace such as "  ". The resolved title is also written
        // to the view model so it holds the same value as the screen.
        if (goalTitle.isNullOrBlank() || goalTitle.isNullOrEmpty()) {
            goalTitle = viewModel.resolveText(goalId).toString()
            viewModel.goalTitle = goalTitle
        }
        // The goal is posted before the load is requested, so the view model already knows the
        // selected goal when loading starts.
        viewModel.postSelectedGoal(goalId)
        viewModel.loadAllEducatorsPage(goalId)
    }

    val scaffoldState = rememberBottomSheetScaffoldState()
    rememberCoroutineScope()


    // With sheetPeekHeight at 0.dp, the sheet is fully out of view until something expands it
    // through scaffoldState.
    BottomSheetScaffold(
        sheetContent = { BottomSheetContent() },
        modifier = Modifier.fillMaxSize(),
        scaffoldState = scaffoldState,
        sheetGesturesEnabled = true,
        sheetElevation = 8.dp,
        sheetPeekHeight = 0.dp,
        sheetShape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp, bottomEnd = 0.dp, bottomStart = 0.dp),
        topBar = {
            if (!hideTopBar) {
                // For a goalTitle of "Physics", the heading reads "Physics Super Teachers".
                DarkTopAppBar(
                    headingText ="$goalTitle Super Teachers"
                ) {
                    activity.finish()
                }
            } else {
                Spacer(modifier = Modifier.height(0.dp))
            }

        },

        ) {
        // Collection pauses while the lifecycle is below STARTED, and each new state value
        // recomposes this branch.
        when (val state = viewModel.getUiState().collectAsStateWithLifecycle().value) {
            is AllEducatorsState.Error -> {
                state.error.toString()
                // The error state draws only a zero-width spacer, so the body stays empty.
                Spacer(modifier = Modifier.width(0.dp))
            }
            AllEducatorsState.Loading -> {
                ViewAllPagesLoadingUI()
            }
            is AllEducatorsState.Data -> {
                RenderAllEducatorsPage(
                    viewModel,
                    state.allEducatorsPageModel,
                    sharedViewModel,
                    goalId,
                    goalTitle,
                    showPurchaseButton = showPurchaseButton,
                    onGarriRexButtonClick = onGarriRexButtonClick
                )
                state.allEducatorsPageModel.toString()
            }
        }
    }
}






/**
 * This is the sheet body: a "Subjects" header row with a close icon, then a divider.
 */
@Composable
fun BottomSheetContent() {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier.padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = "Subjects", style = AppTypography.tiny)

            Image(
                painter = painterResource(id = com.dornerio.tbapp.resource_module.R.drawable.ic_close),
                contentDescription = "",
                modifier = Modifier
                    .background(color = Color.Transparent)
                    .size(18.dp, 18.dp)
                    .padding(5.dp)
            )

        }

        Divider(
            modifier = Modifier.padding(top = 16.dp)
        )
        // The fixed 500.dp spacer sets how tall the sheet is when it is expanded.
        Spacer(Modifier.height(500.dp))
    }
}
