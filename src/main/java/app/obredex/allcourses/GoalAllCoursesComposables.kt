/*
 * Holds composable lambdas for the all-courses screen: a filter icon, a fixed "Browse by Subjects"
 * heading, and bottom-sheet content that runs in a ColumnScope. Each one is a value, so it can be
 * passed straight in as slot content.
 */
package app.obredex.allcourses

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import com.dornerio.tbapp.resource_module.R

object GoalAllCoursesComposables {
    val filterIconLambda = @Composable {
        Icon(
            painter = painterResource(id = R.drawable.ic_filter_blue_super_icon),
            contentDescription = "")
    }

    val browseBySubjectsLambda = @Composable {
        Text(text = "Browse by Subjects")
    }

    val bottomSheetLambda: @Composable ColumnScope.() -> Unit = {
        BottomSheetContent()
    }
}
