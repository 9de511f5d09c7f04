/*
 * Shows a course-language picker for one goal and subcategory. DalteViaLanguageScreen collects the
 * view model's UI state and asks it to load languages once, passing the language id the shared
 * view model holds for this goal. It then shows shimmer placeholders while loading and a list of
 * LanguageCard rows when languages are present. Each tapped row is reported back to
 * viewModel.selectLanguage, and the radio buttons redraw from each item's isSelected in the next
 * emitted state.
 */
package languagedialog

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.landing.SyriLinSharedViewModel
import com.dornerio.tbapp.models.tb_super.courses.DalteViaLanguage
import com.dornerio.tbapp.resource_module.R
import courselanguage.CourseLanguageViewModel
import theme.AppTypography
import app.reviews.showShimmer

@Composable
fun DalteViaLanguageScreen(
    viewModel: CourseLanguageViewModel,
    obreDexLandingSharedViewModel: SyriLinSharedViewModel,
    goalId: String,
    subCategoryId: String,
    onSubmitClick: () -> Unit
) {
    // Every new state the view model emits recomposes the screen; collection follows the
    // lifecycle, so updates pause while the owner is below the started state.
    val languageUIState by viewModel.uiState.collectAsStateWithLifecycle()

    // Keyed on Unit, this runs only when the screen enters composition, so a later change to
    // goalId or subCategoryId while it stays composed does not trigger a new load.
    LaunchedEffect(Unit) {
        viewModel.loadLanguages(
            goalId,
            obreDexLandingSharedViewModel.getLanguageId(goalId),
            subCategoryId
        )
    }

    Box(modifier = Modifier.fillMaxWidth()) {
        Column(
            modifier = Modifier.padding(bottom = 10.dp),
            verticalArrangement = Arrangement.Top,
        ) {
            Row {
                Text(
                    text = stringResource(R.string.choose_course_language_dialog_title),
                    modifier = Modifier.padding(start = 16.dp, top = 16.dp, bottom = 13.dp),
                    color = MaterialTheme.colors.onSurface,
                    style = AppTypography.tiny
                )
            }

            // This check and the languages check below are independent, so a state with isLoading
            // true and a non-null list shows shimmer and list together.
            if (languageUIState.isLoading) {
                Column(
                    verticalArrangement = Arrangement.Top,
                ) {
                    // Four 50dp placeholder rows stand in for the list; with 8dp padding on all
                    // sides, each visible shimmer block is 34dp tall.
                    repeat(4){
                        showShimmer(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(50.dp)
                                .padding(8.dp),
                            cornerRadius = 10.dp
                        ) {}
                    }
                }
            }

            // A null list renders nothing here, leaving only the title and close icon.
            languageUIState.languages?.let {
                LazyColumn(
                    modifier = Modifier
                        .padding(bottom = 12.dp)
                ) {
                    // Inside this lambda, "it" is the tapped DalteViaLanguage from
                    // LanguageCard, shadowing the outer list; goalId is passed so the view model
                    // can scope the choice to this goal.
                    items(items = it) { language ->
                        LanguageCard(language, onSelectOption = {
                            viewModel.selectLanguage(it, goalId)
                        })
                        // Drawn after every row, including the last one.
                        Divider(modifier = Modifier.padding(start = 16.dp, end = 16.dp))
                    }
                }
            }
        }

        // Declared after the Column inside the Box, so it draws on top at the top-end corner.
        // Padding comes after size, so the 40dp box leaves a 20dp-wide by 30dp-tall area for the
        // glyph.
        Icon(
            painter = painterResource(id = R.drawable.ic_close_grey_cross),
            contentDescription = null,
            modifier = Modifier
                .size(40.dp)
                .padding(top = 10.dp, end = 20.dp)
                .align(Alignment.TopEnd)
                .clickable {
                    // No selection is passed out, so the caller has to read the chosen language
                    // from the view model.
                    onSubmitClick()
                },
            tint = MaterialTheme.colors.onSurface.copy(alpha = 0.5f)
        )
    }
}

/**
 * A stateless row: it holds no selection of its own and only shows the item's isSelected flag and
 * language text.
 */
@Composable
fun LanguageCard(
    courseLanguage: DalteViaLanguage,
    onSelectOption: (DalteViaLanguage) -> Unit
) {
    Row(
        modifier = Modifier
            .clickable {
                // The whole row and the radio button fire the same callback, so a tap anywhere on
                // the row selects the language.
                onSelectOption(courseLanguage)
            }
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        RadioButton(
            selected = courseLanguage.isSelected,
            onClick = { onSelectOption(courseLanguage) })
        Spacer(modifier = Modifier.width(12.dp))
        Text(
            text = courseLanguage.language,
            style = AppTypography.headlineLarge
        )
    }
}
