/*
 * Draws the ZalteTia tab of the landscape course video page. It reads the goal id from the view
 * model's uiState and asks the view model to load that goal's details whenever the id changes. It
 * then renders from the separate zalteTia state: a loader while loading, the error text when no
 * goal meta came back, or else a list with the title, pitch numbers, a curriculum PDF download and
 * the FAQs.
 */
package app.garvinor.composables

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.educator.profile.LoadingUI
import app.faq.SuperFAQWrapper
import app.obdaria.pitchNumberFlowGrid
import com.dornerio.tbapp.base.utils.DownloadUtil
import garvinor.viewmodels.DalteViaVideoViewModel
import theme.AppTypography

/**
 * The ZalteTia tab of the landscape course video page: the pitch of the lesson's goal (its numbers,
 * the course curriculum to download and its FAQs), loaded through the view model's zalteTia state
 * once the page knows the goal. [parentId] is the course the lesson belongs to.
 */
@Composable
fun ZalteTiaCoursePitchScreen(
    viewModel: DalteViaVideoViewModel,
    goalTitle: String?,
    parentId: String,
) {
    // The goal id comes from the page-wide state, not from the zalteTia state, so loading starts
    // only once the page knows its goal.
    val goalId = viewModel.uiState.collectAsStateWithLifecycle().value.goalMeta?.gId
    // Keyed on goalId, the effect runs again only when the id changes; while the id is null it
    // runs but loads nothing.
    LaunchedEffect(goalId) {
        goalId?.let { viewModel.getZalteTiaDetails(it) }
    }
    // Collected with the lifecycle, so updates stop while the screen is below the started state.
    val state = viewModel.zalteTia.collectAsStateWithLifecycle().value
    val goalMeta = state.uiModel?.goalMeta
    val context = LocalContext.current

    // Loading wins over everything else, even when an older uiModel is still present.
    if (state.showLoading) {
        LoadingUI()
    } else if (goalMeta == null) {
        // A finished load without goal meta counts as failure. A null error shows an empty text in
        // the centre.
        Box(modifier = Modifier.fillMaxSize()) {
            Text(
                text = state.error ?: "",
                modifier = Modifier.align(Alignment.Center).padding(16.dp),
                color = MaterialTheme.colors.onSurface,
                style = AppTypography.titleMedium,
            )
        }
    } else {
        // A title passed in by the page takes precedence over the name in the loaded goal meta.
        val title = goalTitle ?: goalMeta.goalName
        // Each section below is added only when its data is present and non-empty, so a goal with
        // none of them shows just the title.
        LazyColumn(contentPadding = PaddingValues(16.dp)) {
            item {
                Text(
                    text = title,
                    modifier = Modifier.fillMaxWidth(),
                    color = MaterialTheme.colors.onSurface,
                    style = AppTypography.titleMedium,
                )
            }
            // The pitch numbers appear only for a non-null, non-empty list.
            goalMeta.pitchNumbers?.takeIf { it.isNotEmpty() }?.let { pitches ->
                item { pitchNumberFlowGrid(pitches) }
            }
            // Only the first curriculum PDF with a non-empty url gets a button; any others are not
            // offered.
            goalMeta.superCurriculumItem?.currPdf?.firstOrNull { !it.url.isNullOrEmpty() }?.let { pdf ->
                item {
                    // On click the lead is posted before the download starts. The file name is the
                    // PDF's name, or the title when the name is null, with every whitespace
                    // character turned into an underscore: "Course Plan 2" becomes
                    // "Course_Plan_2".
                    OutlinedButton(
                        onClick = {
                            viewModel.postCourseCurriculumDownloadedLead(goalMeta.gId)
                            DownloadUtil.downloadGoalPdf(
                                pdf.url.orEmpty(),
                                (pdf.name ?: title).replace("\\s".toRegex(), "_"),
                                context,
                                DownloadUtil.pdfMimeType,
                                goalMeta.gId,
                                title
                            )
                        },
                        modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                        content = PitchScreenComposables.downloadButtonContent
                    )
                }
            }
            // Expanding an FAQ triggers nothing here; the callback is empty.
            goalMeta.faqs?.takeIf { it.isNotEmpty() }?.let { faqs ->
                item { SuperFAQWrapper(faqs = faqs, onFAQExpanded = {}) }
            }
        }
    }
}
