/*
 * Draws a full-width, centred placeholder for when there are no lessons to show. It stacks an
 * illustration over two lines of text. The illustration is picked by whether the theme is light or
 * dark. Spacers keep the parts apart, and each text has its own colour and style.
 */
package masterclass.dashboard

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dornerio.tbapp.resource_module.R
import theme.paragraph
import theme.subTextWithDarkSupport
import theme.tiny
import theme.titleLarge

@Composable
fun MasterclassDashboardLessonsEmptyUI(modifier: Modifier = Modifier) {

    // The caller's modifier comes first and fillMaxWidth is added after it. So the caller can set
    // padding or height, but the column always fills the width it is given.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // isLight picks the light or dark drawable. contentDescription is null, so accessibility
        // services skip the image.
        Image(
            painter = painterResource(
                id = if (MaterialTheme.colors.isLight) R.drawable.ic_no_live_test_light else R.drawable.ic_no_live_test_dark
            ),
            contentDescription = null
        )

        // Puts 12dp between the illustration and the first text. The later spacer puts 5dp between
        // the two texts.
        Spacer(modifier = Modifier.height(12.dp).fillMaxWidth())

        Text(
            text = stringResource(id = R.string.no_classes_today),
            color = MaterialTheme.colors.paragraph,
            style = tiny
        )

        Spacer(modifier = Modifier.height(5.dp).fillMaxWidth())

        Text(
            text = stringResource(id = R.string.tap_below_see_timeline),
            color = MaterialTheme.colors.subTextWithDarkSupport,
            letterSpacing = 0.1.sp,
            style = titleLarge
        )
    }
}
