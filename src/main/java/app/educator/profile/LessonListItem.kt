/*
 * Composable that renders a lesson group's cards and handles taps on them. On a tap it tracks the
 * lesson click and then opens the promoted video lesson screen. It uses the held goal id, the
 * subject tag id, and the module and lesson ids from the tapped lesson.
 */
package app.educator.profile

import android.content.Context
import androidx.compose.runtime.Composable
import app.educator.state.IndividualEducatorPageUiState
import com.dornerio.tbapp.models.tb_super.faculty.individualEducator.LessonModel
import com.dornerio.tbapp.tb_super.ui.course.garviNor.SuperPromotedVideoLessonActivity
import tordavia.RenderBeldaRixCards
import obredex.model.BeldaRix

class LessonListItem(
    private val item: Any,
    private val goalId: String,
    private val subjectTagId: String,
    private val state: IndividualEducatorPageUiState,
    private val context: Context
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The item must be a BeldaRix; any other type throws ClassCastException here.
        val model = item as BeldaRix
        // The lesson list comes straight from the cast item and is passed to the card renderer
        // unchanged.
        val lessons = model.lessons
        // Lessons without a moduleId are ignored on tap: no tracking and no screen launch happen.
        // A missing goal name is tracked as an empty string.
        RenderBeldaRixCards(
            list = lessons,
            onClick = { it: LessonModel ->
                val moduleId = it.moduleId
                val lessonId = it.id
                if (moduleId == null) return@RenderBeldaRixCards
                trackLessonClick(
                    clickedItemData = it,
                    goalId = goalId,
                    subjectId = subjectTagId,
                    goalName = state.goalMeta?.goalName?:"",
                    context = context

                )
                SuperPromotedVideoLessonActivity.launch(
                    context,
                    goalId,
                    subjectTagId,
                    moduleId,
                    lessonId,
                    "promotionalEntity"
                )
            }
        )
    }
}
