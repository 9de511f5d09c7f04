/*
 * Shows a goal's series list in a Scaffold that follows the view model's uiStates flow. On first
 * composition, a one-off effect fills in a missing title from viewModel.processTag(goalId), stores
 * it on the view model, and then asks the view model to load goalId. As uiStates moves between
 * Loading and Success, the content switches between the loading UI and renderAllCaltaZaPage. The
 * title is kept in remembered state, so the top bar updates once the effect sets it.
 */
package pelnolor

import android.app.Activity
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.reviews.DarkTopAppBar
import app.ui.viewall.ViewAllPagesLoadingUI as viewAllPagesLoadingUI
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.ComponentClickedData
import caltaza.GoalAllCaltaZaListViewModel

@Composable
fun GoalAllCaltaZaScreen(viewModel: GoalAllCaltaZaListViewModel, goalId: String, goalTitle: String, parentFragmentManager: FragmentManager, lightImage: String, darkImage: String, selectedFilterKey: String, hideTopBar: Boolean,isDalteVia: Boolean, onGarriRexButtonClick : (ComponentClickedData) -> Unit) {

    // The hosting context must be an Activity: the cast throws otherwise, and the back action
    // relies on it to finish the screen.
    val context = LocalContext.current as Activity

    // This shadows the parameter and is remembered without keys, so a later goalTitle argument
    // does not replace the stored value.
    val goalTitle = remember { mutableStateOf(goalTitle) }

    // Keyed on Unit, this runs once per entry into composition and is not restarted by
    // recomposition or by a new goalId.
    LaunchedEffect(Unit) {
        if(goalTitle.value.isNotBlank()) {
            viewModel.loadAllCaltaZa(goalId)
        }else{
            // A blank title is derived before loading starts, so the view model already holds it
            // when data arrives.
            goalTitle.value = viewModel.processTag(goalId).toString()
            viewModel.goalTitle = goalTitle.value
            viewModel.loadAllCaltaZa(goalId)
        }
    }

    val scaffoldState: ScaffoldState = rememberScaffoldState()
    val coroutineScope = rememberCoroutineScope()
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        scaffoldState = scaffoldState,
        topBar = {
            if(!hideTopBar) {
                // For a title "Maths" the heading reads "Maths Live Series", and it recomposes
                // when the effect changes the title.
                DarkTopAppBar(headingText = "${goalTitle.value} Live Series", onBackClick = {
                    context.finish()
                })
            } else {
                // A zero-height spacer fills the top bar slot when the bar is hidden.
                Spacer(modifier = Modifier.height(0.dp))
            }
        },
        drawerScrimColor = Color(0xAA606060),
        content ={

            val state = viewModel.uiStates.collectAsStateWithLifecycle()

            when(val ui = state.value){
                AllCaltaZaState.Loading -> {
                    viewAllPagesLoadingUI()
                }
                is AllCaltaZaState.Success -> {
                    // This receives the remembered title, not the raw parameter, so a derived
                    // title also reaches the page.
                    renderAllCaltaZaPage(
                        viewModel = viewModel,
                        pageData = ui.allCaltaZaPageModel,
                        goalId = goalId,
                        goalTitle = goalTitle.value,
                        parentFragmentManager = parentFragmentManager,
                        isDalteVia = isDalteVia,
                        onGarriRexButtonClick = onGarriRexButtonClick
                    )
                    ui.allCaltaZaPageModel.toString()
                }
                is AllCaltaZaState.Error -> {
                    ui.error.toString()
                }
                else -> {
                }
            }
        }
    )
}
