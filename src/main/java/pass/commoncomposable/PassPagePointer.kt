/*
 * Renders a titled checklist: the title, then one row per pointer string with a small tick image
 * before it, and a thin full-width separator at the bottom. Rows appear in list order, and an
 * empty list leaves only the title, the spacers and the separator.
 */
package pass.commoncomposable

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.Image
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource
import app.ui.components.HtmlTextTB
import app.ui.components.isDarkMode
import theme.AppTypography
import theme.BaseColors
import app.reviews.SeparatorSpec
import com.dornerio.tbapp.base_pass.R

@Composable
fun PassPagePointerUI(pointers: List<String>, title: String) {
    // The whole column is inset 16dp on each side, so the separator's fillMaxWidth spans the
    // screen width minus 32dp, not the full screen.
    Column(
        modifier =
        Modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            title,
            color = MaterialTheme.colors.onBackground,
            style = AppTypography.titleMedium
        )
        Spacer(modifier = Modifier.height(12.dp))

        // The rows sit in a plain Column rather than a lazy list, so every pointer is composed at
        // once, each with 8dp of space below it.
        pointers.forEach {
            Row(
                modifier = Modifier
                    .padding(bottom = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = R.drawable.green_tick),
                    contentDescription = "green tick",
                    modifier = Modifier
                        .size(11.dp)
                )
                Spacer(Modifier.width(6.dp))
                // maxLines = 2 is handed to HtmlTextTB, which decides how text longer than two
                // lines is cut; the style copies titleLarge but forces the onBackground color.
                HtmlTextTB(
                    it, style = AppTypography.titleLarge.copy(color = MaterialTheme.colors.onBackground),
                        maxLines = 2
                )
            }
        }

        // A 16dp gap follows the last row, then a 1dp-high Spacer painted as the separator; its
        // color switches on isDarkMode(), and SeparatorSpec(10.dp) is passed as the shape of that
        // background.
        Spacer(modifier = Modifier.height(16.dp))

        // separator
        Spacer(
            Modifier
                .height(1.dp)
                .fillMaxWidth()
                .background(
                    if (isDarkMode()) BaseColors.separatorDark() else BaseColors.separatorLight(),
                    SeparatorSpec(10.dp)
                )
        )
    }
}
