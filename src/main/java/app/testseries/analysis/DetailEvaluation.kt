/*
 * Renders a titled card of skill insights from a list of skill entries, and renders nothing at all
 * when the list is null or empty. Each entry produces two rows. The first row shows its title and
 * its score as a percentage. The second row shows a progress bar coloured by the entry's tag,
 * followed by the tag text. The score arrives as a string, so the label trims it textually while
 * the bar parses it as a number.
 */
package app.testseries.analysis

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.components.isDarkMode
import com.dornerio.tbapp.models.tests.analysis2.personalitySkillsItem.SkillProperties
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.ui.sectionTitleWithViewAll
import theme.AppTypography
import theme.BaseColors

/**
 * Takes a nullable list so callers can pass missing data directly; the guard below handles it.
 */
@Composable
internal fun DetailEvaluation(skillList: ArrayList<SkillProperties>?) {
    // The section title sits inside this check too, so an absent or empty list leaves no heading
    // behind.
    if (!skillList.isNullOrEmpty()) {
        // View-all is hidden and given a no-op callback, so the title acts only as a heading.
        sectionTitleWithViewAll(title = stringResource(id = R.string.detail_evaluation_insights), showViewAll = false, modifier = Modifier.padding(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 16.dp), viewAll = {})
        Card(shape = RoundedCornerShape(12.dp), modifier = Modifier.padding(start = 16.dp, top = 6.dp, end = 16.dp, bottom = 16.dp)) {
            Column(
                modifier = Modifier.padding(start = 20.dp, end = 20.dp, bottom = 24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Entries render in list order, with 24dp above each title row separating
                // consecutive skills.
                skillList.forEach { data ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 24.dp, bottom = 8.dp),
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        Text(
                            text = data.title ?: "",
                            color = MaterialTheme.colors.onSurface,
                            style = AppTypography.tiny
                        )
                        // For example, "72.5" shows "72%" and "72" shows "72%". A null score falls
                        // back to "0 %", which has a space the formatted case lacks.
                        Text(
                            // Integer part of the score followed by a percent sign
                            text = data.score?.let {
                                "${
                                    it.substringBefore(".")
                                }%"
                            } ?: "0 %",
                            color = MaterialTheme.colors.onSurface,
                            style = AppTypography.tiny
                        )
                    }
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        // The full string is parsed, decimals included, then scaled to a fraction:
                        // "72.5" gives 0.725, and a null score gives 0.
                        val progressPercentage = (data.score ?: "0").toFloat() / 100
                        progressPercentage.let {
                            // Tags are matched exactly and case-sensitively. "Low" takes its
                            // colour from the current theme, "Medium" uses a fixed colour, and any
                            // other value, null included, gets the high colour. The bar spans 70%
                            // of the row width, leaving room for the tag text.
                            LinearProgressIndicator(
                                progress = it,
                                color = when (data.tag) {
                                    "Low" -> lowTagColor(MaterialTheme.colors)
                                    "Medium" -> BaseColors.mediumTagColor
                                    else -> BaseColors.highTagColor
                                },
                                backgroundColor = BaseColors.progressTrack,
                                modifier = Modifier
                                    .padding(top = 7.dp)
                                    .fillMaxWidth(0.7f)
                            )
                        }
                        // A null tag shows as empty text, and dark mode switches the text to a
                        // fixed grey.
                        Text(
                            text = data.tag ?: "",
                            color = if (isDarkMode()) Color(0xFF9398A3) else BaseColors.defaultTextColor,
                            style = AppTypography.titleLarge
                        )
                    }
                }
            }
        }
    }
}
