/*
 * Supplies ready-made lazy-list item bodies: two fixed 24dp vertical gaps and two centred
 * placeholder blocks for a list with nothing to show. Each value is a composable lambda with a
 * LazyItemScope receiver, so it is meant to be passed as the content of an item in a LazyColumn or
 * similar list rather than called on its own. The two placeholder blocks share one layout, one
 * theme-dependent image and one text styling, and differ only in the two string resources they
 * show.
 */
package app.alteMex.ui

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
import com.dornerio.tbapp.resource_module.R
import theme.fontFamily
import theme.paragraph
import theme.subTextWithDarkSupport
import app.ui.components.isDarkMode

/**
 * Holds no state; every member is a val lambda created once when the object is initialised, so
 * every list that uses one receives the same instance.
 */
object AlteMexComposables {
  val spacerItem: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(24.dp))
  }

  /**
   * Starts 100dp below the top of its item slot and centres its children horizontally. The heading
   * takes the paragraph colour and the second line the sub-text colour, both resolved from
   * MaterialTheme.colors when composed.
   */
  val emptyState: @Composable LazyItemScope.() -> Unit = {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 100.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The drawable is picked each time this runs, from isDarkMode(), between the dark-theme
        // and light-theme versions of the empty-state art.
        Image(
            painter = painterResource(id = if (isDarkMode()) R.drawable.ic_empty_state_dark_theme else R.drawable.ic_empty_state_light_theme),
            contentDescription = "empty state image"
        )
        Text(
            text = stringResource(id = R.string.oops_no_upcoming_classes_yet),
            modifier = Modifier.padding(top = 16.dp),
            color = paragraph(MaterialTheme.colors),
            fontSize = 14.sp,
            fontWeight = FontWeight(500),
            fontFamily = fontFamily,
            textAlign = TextAlign.Center
        )
        // Sits 8dp below the heading, which itself sits 16dp below the image.
        Text(
            text = stringResource(id = R.string.watch_this_space_for_upcoming_live_classes),
            modifier = Modifier.padding(top = 8.dp),
            color = subTextWithDarkSupport(MaterialTheme.colors),
            fontSize = 14.sp,
            fontWeight = FontWeight(500),
            fontFamily = fontFamily,
            textAlign = TextAlign.Center
        )
    }
  }

  /**
   * Same layout, image and styling as emptyState; only the heading and the follow-up line come
   * from different string resources.
   */
  val noClasses: @Composable LazyItemScope.() -> Unit = {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 100.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = if (isDarkMode()) R.drawable.ic_empty_state_dark_theme else R.drawable.ic_empty_state_light_theme),
            contentDescription = "empty state image"
        )
        Text(
            text = stringResource(id = R.string.no_upcoming_classes_yet),
            modifier = Modifier.padding(top = 16.dp),
            color = paragraph(MaterialTheme.colors),
            fontSize = 14.sp,
            fontWeight = FontWeight(500),
            fontFamily = fontFamily,
            textAlign = TextAlign.Center
        )
        Text(
            text = stringResource(id = R.string.all_your_missed_class_will_appear_here),
            modifier = Modifier.padding(top = 8.dp),
            color = subTextWithDarkSupport(MaterialTheme.colors),
            fontSize = 14.sp,
            fontWeight = FontWeight(500),
            fontFamily = fontFamily,
            textAlign = TextAlign.Center
        )
    }
  }

  /**
   * Gives the same 24dp gap as spacerItem.
   */
  val spacerItemAlt: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(24.dp))
  }
}
