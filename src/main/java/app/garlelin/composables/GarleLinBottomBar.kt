/*
 * Renders a bottom summary bar for a list of selectable items. It scans the list for MyBucket
 * entries, counts their enabled sections and the resulting test duration, and shows both totals
 * above a Save & Proceed button. The totals are recomputed from the list each time this composable
 * runs, so the caller owns the state and only needs to pass an updated list. The same subject
 * count decides whether the summary row appears, whether the button reacts to taps and which color
 * the button shows.
 */
package app.garlelin.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dornerio.tbapp.test.testInstructions.garleLin.domain.usecases.models.MyBucket
import theme.AppTypography
import theme.BaseColors
import app.ui.components.isDarkMode

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun GarleLinBottomBar(
    list: List<Any>?,
    onSaveAndProceedClick: () -> Unit
) {
    // These are plain local vars rather than remembered state, because they are rebuilt from the
    // list on every recomposition and so always match the caller's current data.
    var totalSubjects = 0
    var totalDuration = 0

    // A null list, or one with no MyBucket items, leaves both totals at zero. Items of any other
    // type are skipped.
    list?.forEach {
        if(it is MyBucket){
            // Each bucket adds its per-section duration times its enabled section count. For
            // example, 3 enabled sections at 20 min each add 60 to the duration and 3 to the
            // subject count.
            totalDuration += it.durationPerSection * it.enabledSections.size
            totalSubjects += it.enabledSections.size
        }
    }

    Card(
        shape = RoundedCornerShape(1.dp),
        elevation = 5.dp,
    ) {

        Column(
            modifier = Modifier
                .background(
                    if(isDarkMode) BaseColors.darkCardBackground
                    else BaseColors.lightBackground
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // When nothing is selected the summary row is left out entirely, so the bar shrinks to
            // just the button.
            if(totalSubjects != 0){
                // The Box lets both texts share one full-width line, with one aligned to the start
                // edge and the other to the end edge.
                Box(modifier = Modifier.fillMaxWidth(1f).padding(top=14.dp)) {
                    Text(
                        text = buildAnnotatedString {
                            append("Subjects : ")
                            withStyle(style = SpanStyle(color = MaterialTheme.colors.secondaryVariant)) {
                                append("$totalSubjects")
                            }

                        },
                        modifier = Modifier
                            .padding(start = 16.dp)
                            .align(Alignment.CenterStart)
                    )
                    Text(
                        text = buildAnnotatedString {
                            append("Total Test Duration : ")
                            // This id is looked up in the inlineContent map below, so the two
                            // strings must stay identical.
                            appendInlineContent("clockImg")
                            withStyle(style = SpanStyle(color = MaterialTheme.colors.secondaryVariant)) {
                                append(" $totalDuration min")
                            }
                        },
                        modifier = Modifier
                            .padding(end = 16.dp)
                            .align(Alignment.CenterEnd),
                        inlineContent = mapOf(
                            "clockImg" to InlineTextContent(
                                Placeholder(12.sp, 12.sp, PlaceholderVerticalAlign.TextCenter)
                            ) {
                                // The icon is sized by the 12sp placeholder and centered on the
                                // text line. The null description marks it as decorative for
                                // accessibility.
                                Icon(
                                    imageVector = Icons.Default.DateRange,
                                    contentDescription = null
                                )
                            }
                        )
                    )
                }

            }

            Row {

                // The Card has no enabled flag and accepts every tap, so the disabled behavior is
                // enforced inside onClick instead.
                Card(
                    modifier = Modifier
                        .padding(horizontal = 16.dp, vertical = 10.dp),
                    shape = RoundedCornerShape(8.dp),
                    onClick = {
                        // Proceeding needs at least one selected subject
                        if (totalSubjects > 0) onSaveAndProceedClick()
                    }
                ) {
                    // The background mirrors the onClick guard: it uses the secondary color when a
                    // subject is selected, and a dark- or light-mode disabled color otherwise.
                    // Keep this condition in step with the click check.
                    Text(
                        text = "Save & Proceed",
                        color = MaterialTheme.colors.onSecondary,
                        textAlign = TextAlign.Center,
                        style = AppTypography.headlineLarge,
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(
                                if (totalSubjects > 0) MaterialTheme.colors.secondary
                                else if (isDarkMode) Color(0xFF54575E)
                                else BaseColors.disabledButtonLight,
                                RoundedCornerShape(8.dp)
                            )
                            .padding(vertical = 8.dp)
                    )
                }
            }

        }
    }
}
