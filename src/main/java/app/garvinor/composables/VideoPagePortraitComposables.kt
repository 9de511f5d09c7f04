/*
 * Keeps reusable composable lambdas for a portrait video page: an empty top-bar row, and two
 * lazy-list items that draw the section titles.
 */
package app.garvinor.composables

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.dornerio.tbapp.ui.sectionTitle

object VideoPagePortraitComposables {
    val topAppBarContent: @Composable RowScope.() -> Unit = {}

    val moreCoursesContent: @Composable() LazyItemScope.() -> Unit = {
        sectionTitle("More Courses")
    }

    val meetTeacherContent: @Composable() LazyItemScope.() -> Unit = {
        sectionTitle("Meet Super Teacher")
    }

}
