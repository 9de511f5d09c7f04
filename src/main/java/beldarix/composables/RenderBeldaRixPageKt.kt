/*
 * Draws the lessons page: a scrolling list of lesson cards above a fixed full-width button.
 * Tapping a card opens the video lesson screen for that lesson, using the goal id passed in. The
 * list takes whatever height the button leaves free, so the button stays at the bottom. Apart from
 * the goal id and the button callback, the page reads only the lesson list from the page model;
 * the viewModel and goalTitle parameters are not read here.
 */
package beldarix.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.educator.profile.LessonsCard
import app.ui.components.tbAppFilledButtonMedium
import com.dornerio.tbapp.tb_super.ui.course.garviNor.SuperPromotedVideoLessonActivity
import beldarix.state.BeldaRixUIModel
import beldarix.viewmodel.BeldaRixViewModel
import theme.filledButtonBackground
import theme.filledButtonTextColor

/**
 * Lays out the free lessons list with a fixed button below it; the button runs onBackClick, which
 * the caller uses to open Zaltetia.
 */
@Composable
fun renderPage(
    viewModel: BeldaRixViewModel,
    pageModel: BeldaRixUIModel,
    goalId: String,
    goalTitle: String,
    onBackClick: () -> Unit,
) {
    val lessons = pageModel.pages
    val context = LocalContext.current

    Column(
        modifier = Modifier.fillMaxHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1f) gives the list all height left after the button is measured; without it the
        // list could take the whole column and push the button off screen.
        LazyColumn(
            state = rememberLazyListState(),
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .weight(1f),
            contentPadding = PaddingValues(16.dp)
        ) {
            // This leading spacer adds 16dp above the first card, on top of the 16dp content
            // padding.
            item {
                Spacer(modifier = Modifier.height(16.dp))
            }
            // The card click does nothing for a lesson whose moduleId is null, since the launch
            // needs a module id. Otherwise it passes the goal id, the lesson id and the module id,
            // with parentType "class".
            items(lessons) { freeLesson ->
                LessonsCard(lesson = freeLesson, modifier = Modifier.fillMaxWidth(), onClick = {
                    freeLesson.moduleId?.let {
                        SuperPromotedVideoLessonActivity.launch(
                            context, goalId,
                            freeLesson.id,
                            it,
                            parentType = "class"
                        )
                    }
                })
                // Added after every card, including the last, so the list ends with 12dp plus the
                // bottom content padding.
                Spacer(modifier = Modifier.height(12.dp))
            }
        }

        tbAppFilledButtonMedium(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),

            text = "Explore Zaltetia For Free",
            backgroundColor = MaterialTheme.colors.filledButtonBackground,
            textColor = filledButtonTextColor,
            onClick = {
                onBackClick()
            },
        )
    }
}
