/*
 * Holds two composable lambdas as properties of one object. The first draws a full-width,
 * surface-coloured box inside a lazy list item scope, with a small rounded bar pinned to its
 * bottom centre. The second calls goalCategorySheet with three fixed tags, a tag matching the
 * first of them, and an empty callback. Neither lambda keeps any state.
 */
package app.lorroza.goal

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.models.tb_super.goalSelection.goalCategoryFilter.GoalCategoryTag
import theme.BaseColors

object GoalCategorySingletons {

    // Sticky header holding the sheet's drag handle.
    val getStickyHeaderContent: @Composable LazyItemScope.() -> Unit = {

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(MaterialTheme.colors.surface)
        ) {

            // Padding comes before the size modifiers, so the 16 dp on each side surrounds a 48 by
            // 4 dp bar, giving an 80 by 36 dp footprint. The background comes last, so it fills
            // only the bar. RoundedCornerShape(100) rounds the bar's ends fully.
            Spacer(
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 16.dp)
                    .height(4.dp)
                    .width(48.dp)
                    .align(Alignment.BottomCenter)
                    .background(
                        BaseColors.dragHandleColor(),
                        RoundedCornerShape(100)
                    )
            )
        }
    }

    /**
     * The second argument is a new tag built with the same values as the list's first entry. The
     * empty lambda makes any callback from the sheet do nothing.
     */
    val goalCategoryPreview : @Composable () -> Unit = {

        val listTags = listOf(
            GoalCategoryTag("dsfd", "All"),
            GoalCategoryTag("dssdffd", "weskdjfbn"),
            GoalCategoryTag("dsfwerd", "sfdvw"),
        )
        goalCategorySheet(
            listTags,
            GoalCategoryTag("dsfd", "All"),
            {},
        )
    }

}
