/*
 * Holds one composable lambda that lays out an empty full-width Row, so it takes the available
 * width but draws nothing.
 */
package app.obredex.allcourses

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object GoalAllCoursesWithPreferenceComposables {

    val withPreferenceLambda = @Composable {
        Row(modifier = Modifier.fillMaxWidth()) {}
    }
}
