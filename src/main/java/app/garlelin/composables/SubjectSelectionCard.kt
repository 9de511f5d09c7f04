/*
 * Draws one tappable card for a MyBucket plus a caption row under it, all read from the bucket's
 * enabledSections, isOptional, isAllSelected, maxSubjects and durationPerSection. hasSubjects
 * turns the section count into a single flag, and that flag switches borders, backgrounds, text
 * colours and caption wording between a highlighted and a muted look. Taps are passed up rather
 * than applied here. Optional buckets report a wanted selection state through
 * onOptionalBucketClick, and other buckets report their bucketId through onSelectBucket. What the
 * card shows is read from item on each composition, so its look changes only when the caller
 * passes an updated bucket.
 */
package app.garlelin.composables

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.Card
import androidx.compose.material.Checkbox
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.flowlayout.FlowRow
import com.dornerio.tbapp.test.R
import theme.BaseColors
import theme.AppTypography
import app.ui.components.isDarkMode
import com.dornerio.tbapp.test.testInstructions.garleLin.domain.usecases.models.MyBucket

/**
 * Both callbacks receive item.bucketId; onOptionalBucketClick also receives the selection state
 * being asked for, not the current one.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SubjectSelectionCard(
    item: MyBucket,
    onSelectBucket: (String) -> Unit,
    onOptionalBucketClick: (String,Boolean) -> Unit
) {
    val context = LocalContext.current
    var hasSubject = item.enabledSections.isNotEmpty()

    val expanded = remember {
        mutableStateOf(true)
    }

    val numberOfSubjectsAdded = item.enabledSections.size
    // Drives every highlighted-versus-muted choice below; for example an empty enabledSections
    // gives a count of 0, so the flag is false and the card uses the grey palette.
    val isSubjectAdded = hasSubjects(numberOfSubjectsAdded)
    Column(
        modifier = Modifier.padding(start = 16.dp , end = 16.dp, top = 24.dp),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        // Three-way choice: any added subject picks the primary colours, otherwise dark mode picks
        // one grey and light mode another; the background below follows the same order.
        val borderColor = if (isSubjectAdded) BaseColors.primary(MaterialTheme.colors) else if(isDarkMode()) BaseColors.grey20WithDarkSupport() else BaseColors.grey50()
        val backgroundColor = if (isSubjectAdded) BaseColors.primary20(MaterialTheme.colors) else if(isDarkMode()) BaseColors.grey30() else BaseColors.grey60WithDarkSupport()
        val cardModifier = Modifier
            .fillMaxWidth()
        // For optional buckets the card sends the negation of isAllSelected, so tapping a fully
        // selected optional bucket asks for it to be cleared, the same request the checkbox makes.
        Card(onClick = {
            if (item.isOptional)
                onOptionalBucketClick(item.bucketId, !item.isAllSelected)
            else
                onSelectBucket(item.bucketId)

        },
            modifier = cardModifier,
            shape = RoundedCornerShape(8.dp),
            backgroundColor = backgroundColor,
            border = BorderStroke(0.5.dp, borderColor),
            elevation = 10.dp
        ) {
            // Stacks the title column on the left and the trailing control on the right by
            // aligning each child inside the same Box.
            Box(
                modifier = Modifier
                    .padding(16.dp)
                    .background(color = backgroundColor)
            ) {
                Column(
                    modifier = Modifier.align(Alignment.CenterStart)
                ) {
                    Text(
                        text = item.bucketName ?: "",
                        color = if (isSubjectAdded)BaseColors.paragraph(MaterialTheme.colors) else if(isDarkMode()) BaseColors.grey50() else BaseColors.grey70(),
                        style = if (isSubjectAdded)
                            AppTypography.headlineSmall
                        else
                            AppTypography.titleSmall
                    )
                    // Each section title is its own Text inside FlowRow, so wrapping happens only
                    // between titles; every title but the last gets ", ", so titles A, B, C render
                    // as "A, ", "B, ", "C". A null section or title becomes an empty string but
                    // still keeps its comma when not last.
                    if (hasSubject) {
                        FlowRow {
                            item.enabledSections.forEachIndexed { index, bucket ->
                                val bucketName = if (index == item.enabledSections.size - 1) {
                                    bucket?.title ?: ""
                                }
                                else {
                                    (bucket?.title ?: "") + ", "
                                }
                                Text(
                                    text = bucketName,
                                    color = BaseColors.paragraph(MaterialTheme.colors),
                                    style = AppTypography.titleSmall
                                )
                            }
                        }
                    }
                }
                // Optional buckets get a checkbox that forwards the new checked value straight to
                // onOptionalBucketClick; all other buckets show a fixed image instead, with no
                // click handler of its own.
                if(item.isOptional) {
                    Checkbox(
                        checked = item.isAllSelected,
                        onCheckedChange = { onOptionalBucketClick(item.bucketId, it) },
                        modifier = Modifier.align(Alignment.CenterEnd)
                    )
                }
                else {
                    Image(
                        painter = painterResource(id = R.drawable.ic_artboard__down_arrow),
                        contentDescription = "",
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                            .size(width = 16.dp, height = 9.dp),
                        contentScale = ContentScale.Crop
                    )
                }
            }
        }

        // Caption row under the card: the subject count sits at the start and the duration at the
        // end, each limited to one line.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 2.dp)
        ) {
            // Inline icon shown before the subject count once a subject is added
            val tickContent = mapOf(
                "tick" to InlineTextContent(
                    Placeholder(16.sp, 16.sp, PlaceholderVerticalAlign.TextCenter)
                ) {
                    Icon(
                        imageVector = Icons.Filled.Check,
                        contentDescription = ""
                    )
                }
            )
            // The "tick" key must match the key in tickContent, which is passed as inlineContent
            // below, for the icon to be placed.
            val subjectCountText = buildAnnotatedString {
                if (isSubjectAdded) {
                    appendInlineContent("tick")
                }
                // Optional wins over the count: an optional bucket with two sections still reads "
                // (Optional)", a non-optional one with two reads " 2 Subject Added", and with none
                // it reads " Choose max N subjects" using maxSubjects.
                if (item.isOptional) {
                    append(" (Optional)")
                } else if (isSubjectAdded) {
                    append(" $numberOfSubjectsAdded Subject Added")
                } else {
                    append(" Choose max ${item.maxSubjects} subjects")
                }
            }
            val clockContent = mapOf(
                "clock" to InlineTextContent(
                    Placeholder(12.sp, 12.sp, PlaceholderVerticalAlign.TextCenter)
                ) {
                    // The clock tint follows the same flag as the caption text colour, so the icon
                    // and the words change colour together.
                    Image(
                        painter = painterResource(id = R.drawable.ic_clock_new_black),
                        contentDescription = "",
                        modifier = Modifier.fillMaxSize(),
                        colorFilter = ColorFilter.tint(
                            if (isSubjectAdded) MaterialTheme.colors.surface else BaseColors.grey20WithDarkSupport()
                        )
                    )
                }
            )
            // Only the added, non-optional case multiplies: durationPerSection 30 with 3 sections
            // gives " 90 mins", while optional buckets always show the per-section value.
            val durationText = buildAnnotatedString {
                appendInlineContent("clock")
                if (item.isOptional) {
                    append(" ${item.durationPerSection} mins")
                } else if (isSubjectAdded) {
                    append(" ${item.durationPerSection * numberOfSubjectsAdded} mins")
                } else {
                    append(" ${item.durationPerSection} min per subject")
                }
            }
            // Both caption texts take surface colour when a subject is added and the unselected
            // text colour otherwise.
            Text(
                text = subjectCountText,
                modifier = Modifier
                    .padding(start = 16.dp)
                    .align(Alignment.CenterStart),
                color = if (isSubjectAdded) MaterialTheme.colors.surface else BaseColors.unselectedText(MaterialTheme.colors),
                maxLines = 1,
                inlineContent = tickContent
            )
            Text(
                text = durationText,
                modifier = Modifier
                    .padding(end = 16.dp)
                    .align(Alignment.CenterEnd),
                color = if (isSubjectAdded) MaterialTheme.colors.surface else BaseColors.unselectedText(MaterialTheme.colors),
                maxLines = 1,
                inlineContent = clockContent
            )
        }

    }
}

/**
 * True for any positive count; zero and negative counts both give false.
 */
fun hasSubjects(numberOfSubjectsAdded: Int): Boolean {
    return numberOfSubjectsAdded > 0
}
