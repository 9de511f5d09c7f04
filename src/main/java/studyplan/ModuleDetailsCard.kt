/*
 * Builds a Compose column for one TimetableEvent that shows only the parts whose data is present.
 * The subject line, the facts line and the teacher row are each dropped when empty, and the title
 * prefers a reschedule name. The private timeRange helper formats the start and end into one line
 * in the device locale. The go-to-module button only calls back; opening the module is left to the
 * caller.
 */
package studyplan

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dornerio.tbapp.models.selvoLia.TimetableEvent
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The detail panel of one timetable module: its type, name and subject, when it runs, its length
 * or questions and marks, the teacher, and (when the module can be opened) a button that opens it.
 */
@Composable
fun ModuleDetailsCard(modifier: Modifier, event: TimetableEvent, onGoToModule: () -> Unit) {
    // The background comes before the padding, so the white fills the whole card, and only the top
    // corners are rounded. Children are 6dp apart.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        // The type tag takes its colours from the event's own colour ints, which Color(Int) reads
        // as ARGB.
        Text(
            text = event.type,
            color = Color(event.textColor),
            fontSize = 12.sp,
            modifier = Modifier
                .background(Color(event.backgroundColor), RoundedCornerShape(4.dp))
                .padding(horizontal = 6.dp, vertical = 2.dp)
        )
        // The rescheduled name is used only when the flag is set and the name is non-empty;
        // otherwise moduleName shows. The title is cut to two lines with an ellipsis.
        Text(
            text = if (event.isClassRescheduled && event.rescheduledClassName.isNotEmpty())
                event.rescheduledClassName else event.moduleName,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis
        )
        if (event.subjectName.isNotEmpty()) {
            Text(text = event.subjectName, fontSize = 13.sp, color = Color.Gray)
        }
        Text(text = timeRange(event), fontSize = 13.sp)
        // listOfNotNull drops each missing fact. For example, duration "30 min", questionCount 0
        // and totalMarks "100" give "30 min | 100 Marks". A count of 0 or below is dropped, and so
        // are marks of "0".
        val facts = listOfNotNull(
            event.duration.takeIf { it.isNotEmpty() },
            event.questionCount.takeIf { it > 0 }?.let { "$it Questions" },
            event.totalMarks.takeIf { it.isNotEmpty() && it != "0" }?.let { "$it Marks" }
        )
        if (facts.isNotEmpty()) {
            Text(text = facts.joinToString(" | "), fontSize = 13.sp, color = Color.Gray)
        }
        // The row appears only when the instructor has a non-empty name; a short bio follows after
        // a comma, on one line.
        event.instructor?.name?.takeIf { it.isNotEmpty() }?.let { name ->
            Row {
                Text(text = name, fontSize = 13.sp, fontWeight = FontWeight.Medium)
                event.instructor.shortBio?.takeIf { it.isNotEmpty() }?.let {
                    Text(text = ", $it", fontSize = 13.sp, color = Color.Gray, maxLines = 1, overflow = TextOverflow.Ellipsis)
                }
            }
        }
        // The button and the 8dp gap above it appear only when the event allows opening the
        // module.
        if (event.showGoToModuleCta) {
            Spacer(modifier = Modifier.height(8.dp))
            Button(onClick = onGoToModule, modifier = Modifier.fillMaxWidth()) {
                Text(text = "Go to module")
            }
        }
    }
}

/** "Mon, 12 Aug, 10:00 AM - 11:00 AM" from the event's start and end. */
private fun timeRange(event: TimetableEvent): String {
    // The day comes from the start alone, so an event that ends on a later day shows only its
    // start date. Day and month names follow the device locale.
    val day = SimpleDateFormat("EEE, dd MMM", Locale.getDefault()).format(event.startFrom.time)
    val time = SimpleDateFormat("hh:mm a", Locale.getDefault())
    // Uses 12-hour time with an AM/PM marker. For example, a start at 10:00 and an end at 11:00
    // give "Mon, 12 Aug, 10:00 AM - 11:00 AM".
    return "$day, ${time.format(event.startFrom.time)} - ${time.format(event.endTime.time)}"
}
