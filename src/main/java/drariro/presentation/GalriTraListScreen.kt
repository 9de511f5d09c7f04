/*
 * Renders the study-notes list for one goal inside a Scaffold. It starts a load through the view
 * model once, then redraws from the view model's UI state flow: a placeholder while loading, a
 * snackbar on error, and the page renderer once data arrives. The title lives in local state so
 * the top bar can be updated when the title has to be looked up. The top bar is either a titled
 * bar whose back action closes the hosting activity, or an empty slot.
 */
package drariro.presentation

import android.app.Activity
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarResult
import androidx.compose.material.rememberScaffoldState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.reviews.DarkTopAppBar
import app.drariro.viewmodel.GalriTraListViewModel
import app.ui.viewall.ViewAllPagesLoadingUI as viewAllPagesLoadingUI
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.ComponentClickedData

@Composable
fun GalriTraListScreen(viewModel: GalriTraListViewModel,
                             goalId: String, goalTitle: String,
                             parentFragmentManager: FragmentManager,
                             lightImage: String, darkImage: String,
                             selectedFilterKey: String,
                             hideTopBar:Boolean,
                             isEnrolled:Boolean,
                             onGarriRexButtonClick:(ComponentClickedData)->Unit) {
    // The back action needs the hosting Activity, so the composition context must itself be an
    // Activity for this cast to succeed.
    val activity = LocalContext.current as Activity
    // The title is remembered across recompositions, and its initial value is read only on first
    // composition. A later change to goalTitle is therefore not picked up.
    val goalTitleState = remember { mutableStateOf(goalTitle) }
    // Keyed on Unit, so the load runs once when the screen enters composition, not on
    // recomposition. A changed goalId does not reload.
    LaunchedEffect(Unit) {
        // Without a usable title, it is fetched for the goal first
        if (goalTitle.isNullOrBlank() || goalTitle.isNullOrEmpty()) {
            // Writing the fetched title into state makes the top bar recompose with it. It is also
            // copied into viewModel.goalTitle.
            goalTitleState.value = viewModel.convertText(goalId).toString()
            viewModel.goalTitle = goalTitleState.value
            viewModel.getGalriTraList(goalId)
        } else {
            viewModel.getGalriTraList(goalId)
        }

    }

    val scaffoldState = rememberScaffoldState()
    val scope = rememberCoroutineScope()

    Scaffold(modifier = Modifier.fillMaxSize(),
        scaffoldState = scaffoldState, topBar = {
            if(!hideTopBar) {
                // For example, "Maths" is shown as "Maths Study Notes".
                DarkTopAppBar(goalTitleState.value + " Study Notes", onBackClick = {
                    activity.finish()
                }
                )
            }
            else{
                // A zero-height spacer fills the topBar slot without taking any visible space.
                Spacer(
                    modifier = Modifier
                        .height(0.dp)
                )
            }
        }, drawerScrimColor = Color(0xAA606060), content = {
            val uiState by viewModel.uiStateFlow.collectAsStateWithLifecycle()
            when (val viewState = uiState) {
                ScreenState.Loading -> {
                    viewAllPagesLoadingUI()
                }
                is ScreenState.Error -> {
                    val error = viewState.error.toString()
                    // The error is shown with a retry action that reloads the list.
                    LaunchedEffect(viewState) {
                        // With Indefinite duration, showSnackbar suspends until the user presses
                        // Retry or the snackbar is dismissed. Because Error is a data class keyed
                        // by its throwable, a new failure relaunches this effect, while an equal
                        // one does not.
                        val result = scaffoldState.snackbarHostState.showSnackbar(
                            error, "Retry", SnackbarDuration.Indefinite)
                        // Any other result, such as dismissal, leaves the error state as it is.
                        if (result == SnackbarResult.ActionPerformed) {
                            viewModel.getGalriTraList(goalId)
                        }
                    }
                }
                is ScreenState.Data -> {

                    // The light and dark pitch images passed here come from the loaded page model.
                    renderDrariRoListPage(viewModel, galriTraListPageModel = viewState.galriTraListPageModel,
                        goalId, goalTitleState.value,
                        parentFragmentManager,
                        viewState.galriTraListPageModel.pitchImageLight,
                        viewState.galriTraListPageModel.pitchImageDark,selectedFilterKey,isEnrolled,onGarriRexButtonClick)

                    val data = viewState.galriTraListPageModel.toString()
                }
            }
        })
}
