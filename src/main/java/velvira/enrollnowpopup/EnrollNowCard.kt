/*
 * A Compose card that lays out a course's enrol questionnaire as a sheet with rounded top corners
 * and collects one option per question. Selection lives in a state map from question index to
 * option text, remembered per courseInfo, so a new EnrollNowInfo starts with no answers. Each
 * option row reads that map to pick its highlight and writes to it on click, which recomposes the
 * card. The button's enabled flag and the list it submits are both derived from that same map over
 * the question indices.
 */
package velvira.enrollnowpopup

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import app.ui.components.isDarkMode
import app.ui.components.tbAppFilledButtonLarge
import app.velvira.VelviRaViewModel
import coil.compose.AsyncImage
import com.dornerio.tbapp.models.velviRa.EnrollNowInfo
import theme.AppTypography

/**
 * The enrol-now questionnaire of a course: the form's image, title and subtitle, then each question
 * with its answers (one answer per question). The button ([EnrollNowInfo.buttonCta]) is enabled once
 * every question is answered and hands the chosen answers, in question order, to
 * [sendCurriculumCtaAction]. [emailSource] names the sheet the form was opened from.
 */
@Composable
fun EnrollNowCard(
    modifier: Modifier = Modifier,
    courseInfo: EnrollNowInfo,
    leadViewModel: VelviRaViewModel,
    fm: FragmentManager,
    productId: String?,
    productName: String?,
    emailSource: String = "EnrollNow",
    sendCurriculumCtaAction: (List<String>) -> Unit
) {
    // Null questions become an empty list. Since all over an empty range is true, a form with no
    // questions enables the button at once, and it then submits an empty list.
    val questions = courseInfo.questions.orEmpty()
    // Chosen answer per question index.
    val answers = remember(courseInfo) { mutableStateMapOf<Int, String>() }
    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        color = MaterialTheme.colors.surface
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            // The image follows the current theme. If the URL for that theme is null or empty,
            // both the image and its 12dp spacer are skipped, even when the other theme has an
            // image.
            val image = if (isDarkMode()) courseInfo.imageDark else courseInfo.imageLight
            if (!image.isNullOrEmpty()) {
                AsyncImage(
                    model = image,
                    contentDescription = null,
                    contentScale = ContentScale.FillWidth,
                    modifier = Modifier.fillMaxWidth()
                )
                Spacer(modifier = Modifier.height(12.dp))
            }
            // Uses productName when the form has no title, and empty text when both are null.
            Text(
                text = courseInfo.title ?: productName.orEmpty(),
                style = AppTypography.titleLarge,
                color = MaterialTheme.colors.onSurface
            )
            courseInfo.subtitle?.let {
                Text(
                    text = it,
                    style = AppTypography.bodyMedium,
                    color = MaterialTheme.colors.onSurface,
                    modifier = Modifier.padding(top = 4.dp)
                )
            }
            // The loop index is the key in answers, so the order of questions in courseInfo
            // decides the slot each answer takes in the submitted list.
            questions.forEachIndexed { index, question ->
                Text(
                    text = question.question.orEmpty(),
                    style = AppTypography.titleMedium,
                    color = MaterialTheme.colors.onSurface,
                    modifier = Modifier.padding(top = 16.dp, bottom = 8.dp)
                )
                // Selection compares option text. Two identical options in one question therefore
                // highlight together and submit the same string.
                question.options.orEmpty().forEach { option ->
                    val selected = answers[index] == option
                    // A click stores this option under the question's index, replacing any earlier
                    // choice, so each question holds at most one answer.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = 8.dp)
                            .background(
                                if (selected) MaterialTheme.colors.primary.copy(alpha = 0.12f) else MaterialTheme.colors.surface,
                                RoundedCornerShape(8.dp)
                            )
                            .clickable { answers[index] = option }
                    ) {
                        // A transparent Surface used only for its rounded border, which turns
                        // primary while this option is selected.
                        Surface(
                            shape = RoundedCornerShape(8.dp),
                            border = BorderStroke(1.dp, if (selected) MaterialTheme.colors.primary else MaterialTheme.colors.onSurface.copy(alpha = 0.2f)),
                            color = MaterialTheme.colors.surface.copy(alpha = 0f),
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            Text(
                                text = option,
                                style = AppTypography.bodyMedium,
                                color = if (selected) MaterialTheme.colors.primary else MaterialTheme.colors.onSurface,
                                modifier = Modifier.padding(horizontal = 12.dp, vertical = 10.dp)
                            )
                        }
                    }
                }
            }
            Spacer(modifier = Modifier.height(16.dp))
            // The button is enabled only when every question index has an entry. For example, with
            // three questions answered at 0 and 2, index 1 is missing and the button stays
            // disabled. On click the answers are mapped in index order, and orEmpty only covers
            // the nullable map lookup. The label falls back to "Submit" when buttonCta is null.
            tbAppFilledButtonLarge(
                modifier = Modifier.fillMaxWidth(),
                text = courseInfo.buttonCta ?: "Submit",
                enabled = questions.indices.all { answers.containsKey(it) },
                onClick = {
                    sendCurriculumCtaAction(questions.indices.map { answers[it].orEmpty() })
                }
            )
        }
    }
}
