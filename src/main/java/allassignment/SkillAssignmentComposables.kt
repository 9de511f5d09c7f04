/*
 * Provides ready-made lazy-list item bodies for an assignment list: two centered empty-state
 * blocks, two section headers and a fixed spacer. Each value is a composable lambda with a
 * LazyItemScope receiver, so it can be passed directly as the content of a lazy list item. None
 * holds state. Colors, strings and the dark-mode artwork choice are read during composition, so
 * they follow theme and locale on recomposition.
 */
package allassignment

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.components.isDarkMode
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.ui.sectionTitle
import theme.heading
import theme.micro
import theme.paragraph
import theme.subTextWithDarkSupport

/**
 * A singleton object, so each lambda is created once and shared by every list that uses it.
 */
object SkillAssignmentComposables {
    /**
     * The column fills only the width and stacks its children from the top, so the 100.dp top
     * padding sets how far the block sits below the list's top rather than centering it
     * vertically.
     */
    val emptyStateItem: @Composable LazyItemScope.() -> Unit =
        {
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(top = 100.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The drawable follows isDarkMode(): it uses the dark-theme artwork when that
                // returns true and the light artwork otherwise.
                Image(
                    painter =
                        painterResource(
                            if (isDarkMode()) R.drawable.ic_empty_state_dark_theme
                            else R.drawable.ic_empty_state_light_theme,
                        ),
                    contentDescription = "empty state image",
                )
                // Only micro's font family is used, and size and weight are set here, so micro's
                // own size and weight do not apply.
                Text(
                    text = stringResource(R.string.oops_no_assignment_yet),
                    modifier = Modifier.padding(top = 16.dp),
                    color = MaterialTheme.colors.paragraph,
                    fontSize = 14.sp,
                    fontWeight = FontWeight(500),
                    fontFamily = micro.fontFamily,
                    textAlign = TextAlign.Center,
                )
                // Sits 8.dp below the first message and uses the subTextWithDarkSupport color, so
                // it reads as secondary to it.
                Text(
                    text = stringResource(R.string.watch_this_space_to_see_list_of_assignment),
                    modifier = Modifier.padding(top = 8.dp),
                    color = MaterialTheme.colors.subTextWithDarkSupport,
                    fontSize = 14.sp,
                    fontWeight = FontWeight(500),
                    fontFamily = micro.fontFamily,
                    textAlign = TextAlign.Center,
                )
            }
        }

    /**
     * Includes its own 24.dp gap above the title. Its paddingStart is 0.dp, while upcomingHeader
     * uses 20.dp, so the two titles start at different offsets unless the list pads them
     * differently.
     */
    val pendingHeader: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(24.dp))
        sectionTitle(
            "Pending Assignments",
            paddingStart = 0.dp,
            color = MaterialTheme.colors.heading,
            fontSize = 16f,
        )
    }

    /**
     * Unlike pendingHeader, this header has no leading gap, so a caller that wants one can place
     * the spacer item before it.
     */
    val upcomingHeader: @Composable LazyItemScope.() -> Unit = {
        sectionTitle(
            "Upcoming Assignments",
            paddingStart = 20.dp,
            color = MaterialTheme.colors.heading,
            fontSize = 16f,
        )
    }

    /**
     * A standalone 24.dp vertical gap, the same height as the gap built into pendingHeader.
     */
    val spacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(24.dp))
    }

    /**
     * Shares the layout of emptyStateItem and differs only in its two strings, so spacing or
     * styling changes must be made in both to keep them consistent.
     */
    val completedEmptyItem: @Composable LazyItemScope.() -> Unit =
        {
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(top = 100.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Image(
                    painter =
                        painterResource(
                            if (isDarkMode()) R.drawable.ic_empty_state_dark_theme
                            else R.drawable.ic_empty_state_light_theme,
                        ),
                    contentDescription = "empty state image",
                )
                Text(
                    text = stringResource(R.string.oops_no_assignment_completed_yet),
                    modifier = Modifier.padding(top = 16.dp),
                    color = MaterialTheme.colors.paragraph,
                    fontSize = 14.sp,
                    fontWeight = FontWeight(500),
                    fontFamily = micro.fontFamily,
                    textAlign = TextAlign.Center,
                )
                Text(
                    text = stringResource(R.string.see_list_of_completed_assignments),
                    modifier = Modifier.padding(top = 8.dp),
                    color = MaterialTheme.colors.subTextWithDarkSupport,
                    fontSize = 14.sp,
                    fontWeight = FontWeight(500),
                    fontFamily = micro.fontFamily,
                    textAlign = TextAlign.Center,
                )
            }
        }
}
