/*
 * Renders one tappable card for a free demo curriculum item, showing an icon, the title and a
 * subtitle chosen by item type. A tap first records the click through trackLessonClick and then
 * opens the item through launchModuleActivity, passing on the ids, names and flags this function
 * received. Video-like types draw a two-colour free-video label joined to the formatted class
 * date. Lessons, notes and practice items instead fill a string that a second Text shows only when
 * it is not empty.
 */
package app.daltevia.curriculum

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.resource_module.R
import app.mapping.SubscriptionProgress
import theme.BaseColors.highlight
import theme.paragraph
import theme.tiny
import theme.titleLarge
import app.ui.components.isDarkMode

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun FreeDemoPage(
    itemType: String,
    title: String,
    date: String,
    goalId: String,
    goalName: String,
    instructorName: String,
    entityId: String,
    entityName: String,
    courseId: String,
    courseName: String,
    isFree: Boolean = false,
    isGalveVan: Boolean = true,
    classDate: Long,
    qcount: String,
    moduleCount: String,
) {

    val context = LocalContext.current

    // Both calls run in this order on every tap; the Card itself only adds the click surface, the
    // 12dp rounded corners and the outer padding.
    Card(
        modifier = Modifier.fillMaxWidth().padding(start = 5.dp, top = 12.dp),
        onClick = {
            trackLessonClick(title, "", entityId, goalId, goalName, courseId, itemType, courseName, context)

            launchModuleActivity(itemType, context, goalId, courseId, entityId,
                entityName, isGalveVan, isFree, courseName, "", ""
            )
        },
        shape = RoundedCornerShape(12.dp),
        ) {

        Row(modifier = Modifier.fillMaxWidth())
        {

            // Picks the icon set by theme; both branches pass true as the second argument, so only
            // isDarkMode changes which drawable is loaded.
            val icon = if (isDarkMode()) {
                getIconDark(itemType, true)
            } else {
                getIcon(itemType, true)
            }
            Image(painterResource(icon), "",
                modifier = Modifier.padding(start = 16.dp, top = 19.dp, bottom = 19.dp)
            )
            Column() {
                Text(text=title,
                    modifier = Modifier.padding(start = 12.dp, top = 16.dp, end = 16.dp),
                    color = MaterialTheme.colors.onBackground,
                    style = tiny
                )

                // Stays empty for the video-like types and for any unmatched itemType, and the
                // check below then skips the second Text for them.
                var type = ""

                when(itemType){
                    // These types show the "free video" label and the class date inline
                    "Video", "Doubt Class", "Live Class" -> {
                        // classDate is formatted only in this branch, so other item types never
                        // read it.
                        val classDateText = SubscriptionProgress.getFormattedDate(classDate)
                        Text(
                            text = buildAnnotatedString {
                                // Two spans share one Text: the free-video label in the highlight
                                // colour, then the separator and date in the paragraph colour.
                                withStyle(SpanStyle(color = highlight(MaterialTheme.colors))) {
                                    append(stringResource(R.string.free_video))
                                }
                                withStyle(SpanStyle(color = paragraph(MaterialTheme.colors))) {
                                    append(" | " + classDateText)
                                }
                            },
                            modifier = Modifier.padding(start = 12.dp, top = 4.dp, bottom = 16.dp),
                            color = paragraph(MaterialTheme.colors),
                            style = titleLarge
                        )
                    }
                    "Lesson" -> type =  moduleCount + stringResource(R.string.space_activities)
                    "Notes" -> type = stringResource(R.string.study_notes_without_doubt_reading_assignment)
                    "Practice" ->type = stringResource(R.string.practice) + " " + qcount + stringResource(R.string.questions)
                    else -> {}
                }

                // For example, a Practice item with qcount "10" shows the practice string, a
                // space, 10, then the questions string; a Lesson joins moduleCount directly to the
                // activities string without adding a separator.
                if(type.isNotEmpty()) {
                    Text(
                        color = paragraph(MaterialTheme.colors),
                        text = type,
                        modifier = Modifier.padding(start = 12.dp, top = 4.dp, bottom = 16.dp),
                        style = titleLarge
                    )
                }
            }

        }
    }
}
