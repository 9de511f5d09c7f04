/*
 * Draws a promotional panel for a free analysis offer. It has a close control above a sheet with
 * rounded top corners, and the sheet holds a badge and title, a heading in three colours, two
 * benefit lines with a caption and a name beside a portrait loaded from a remote image, and a
 * full-width action button. It keeps no state, and the two callback parameters are its only
 * outputs. The close icon calls onCrossClick, and the button calls onButtonClicked with the
 * composition's Context. Colours are picked from isDarkMode and MaterialTheme each time the panel
 * composes.
 */
package app.testseries.analysis

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import com.dornerio.tbapp.resource_module.R
import theme.BaseColors
import theme.AppTypography
import app.ui.components.GradientBadge as Badge
import app.ui.components.tbAppFilledButtonLarge as Button
import app.ui.components.isDarkMode
import app.extensions.toImageUrl

@Composable
fun UpscBottom(onCrossClick : () -> Unit , onButtonClicked : (context : Context, firstTime : Boolean) -> Unit){
    // The Context is read here during composition because LocalContext cannot be read inside the
    // non-composable onClick lambda below, which only captures it.
    val context = LocalContext.current
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Align centres only this child horizontally and overrides the parent Column's Start
        // alignment. Its white background stays the same in both themes.
        Box(modifier = Modifier
            .background(Color.White)
            .align(Alignment.CenterHorizontally), contentAlignment = Alignment.Center) {
            val close = Icons.Outlined.Close
            // The click only forwards to onCrossClick, so the caller decides how the panel is
            // dismissed.
            IconButton(onClick = { onCrossClick() }) {
                Icon(close, "close",)
            }
        }
        Spacer(modifier = Modifier.height(14.dp))
        // Only the top corners are rounded, so the surface reads as a sheet resting on the bottom
        // edge.
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(topStart = 14.dp, topEnd = 14.dp)
        ) {
            // Only the start padding is set here. Children set their own right-hand gap, for
            // example the portrait's 16dp and the button's 16dp end padding.
            Column(modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 20.dp, bottom = 20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // With the column's 16dp, this 6dp puts the badge 22dp from the surface edge. The
                // title's 23dp end padding keeps it off the right side.
                Row(modifier = Modifier.padding(start = 6.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    val freeTitle = stringResource(R.string.free_title)
                    // The gradient runs horizontally from the badge's start colour to its end
                    // colour.
                    Badge(text = freeTitle, modifier = Modifier.padding(top = 4.dp), brush = Brush.horizontalGradient(listOf(BaseColors.badgeGradientStart(), BaseColors.badgeGradientEnd()))
                    )
                    Text(
                        text = "Attempt the Proficiency Tests",
                        modifier = Modifier.padding(start = 6.dp , end = 23.dp),
                        style = AppTypography.title()
                    )
                }
                // The outer parts of the heading switch to the theme colour in dark mode
                Text(
                    text = buildAnnotatedString {
                        withStyle(SpanStyle(color = if (isDarkMode()) MaterialTheme.colors.onSurface else BaseColors.headingText(), fontSize = 20.sp, fontWeight = FontWeight.Bold)) {
                            append("& ")
                        }
                        // All three spans share 20sp bold, so they read as one heading. The middle
                        // span takes its colour from highlightText given the current theme colours
                        // and does not branch on isDarkMode.
                        withStyle(SpanStyle(color = BaseColors.highlightText(MaterialTheme.colors), fontSize = 20.sp, fontWeight = FontWeight.Bold)) {
                            append("Get In-depth Analysis ")
                        }
                        withStyle(SpanStyle(color = if (isDarkMode()) MaterialTheme.colors.onSurface else BaseColors.headingText(), fontSize = 20.sp, fontWeight = FontWeight.Bold)) {
                            append("for UPSC")
                        }
                    },
                    modifier = Modifier.padding(start = 13.dp)
                )
                // This row places the text column on the left and the portrait on the right. The
                // row aligns its children to the top, but the portrait overrides that to sit at
                // the bottom.
                Row(
                    modifier = Modifier.padding(top = 10.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Column(modifier = Modifier.padding(top= 20.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The 60% cap is taken after the 13dp start padding, so the text wraps
                        // before it reaches the portrait. For example, with 328dp offered, 315dp
                        // remains and the row takes 189dp of it.
                        Row(
                            modifier = Modifier.padding(start = 13.dp, bottom = 10.dp).fillMaxWidth(fraction = 0.6f),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            Image(
                                painter = painterResource(R.drawable.ic_tick_small),
                                contentDescription = "tick",
                            )
                            // 8.67dp separates the text from the tick, and the 10dp end padding
                            // keeps wrapped lines inside the capped row.
                            Text(
                                text = stringResource(R.string.upsc_mentorship_benefit_1),
                                modifier = Modifier.padding(start = 8.67.dp, end = 10.dp),
                                color = BaseColors.benefitText(MaterialTheme.colors),
                                style = AppTypography.body()
                            )
                        }
                        // This row has no bottom padding. The gap between the two benefit lines
                        // comes from the first row's 10dp bottom padding.
                        Row(
                            modifier = Modifier.padding(start = 13.dp).fillMaxWidth(fraction = 0.6f),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            Image(
                                painter = painterResource(R.drawable.ic_tick_small),
                                contentDescription = "tick",
                            )
                            Text(
                                text = stringResource(R.string.upsc_mentorship_benefit_2),
                                modifier = Modifier.padding(start = 8.67.dp, end = 10.dp),
                                color = BaseColors.benefitText(MaterialTheme.colors),
                                style = AppTypography.body()
                            )
                        }
                        // In dark mode the caption uses a fixed grey literal instead of a theme
                        // colour. In light mode it uses captionText.
                        val color = if (isDarkMode()) Color(0xFF9398A3) else BaseColors.captionText()
                        Text(text = "Get Analysis By:", modifier = Modifier.padding(start = 12.dp , top = 20.dp), color = color, style = AppTypography.body())
                        // The name is drawn in MaterialTheme.colors.onSurface in both themes, whereas
                        // the heading uses it only in dark mode.
                        Text(text = "Jordan Vale, Ex-IRS",  modifier = Modifier.padding(start = 12.dp , top = 3.dp), color = MaterialTheme.colors.onSurface, style = AppTypography.emphasis())
                        // The 18dp spacer adds clearance below the name, so the text column ends
                        // above the row's bottom, where the portrait sits.
                        Spacer(modifier = Modifier.height(18.dp))
                    }
                    // The size is fixed at 153 by 132dp, and FillBounds stretches the image to
                    // that box whatever its aspect ratio. Because the padding comes after size,
                    // the 16dp is taken from inside the 153dp, leaving 137dp to draw in. The path
                    // goes through toImageUrl before loading, and nothing is drawn until the
                    // asynchronous load finishes.
                    Image(
                        painter = rememberAsyncImagePainter("cdn.example/images/production/jordan_vale.png".toImageUrl()),
                        contentDescription = "jordan vale image",
                        modifier = Modifier
                            .size(width = 153.dp, height = 132.dp)
                            .align(Alignment.Bottom)
                            .padding(end = 16.dp),
                        contentScale = ContentScale.FillBounds
                    )
                }
                // The click passes the captured Context and always passes true as firstTime. The
                // 12dp start padding plus the column's 16dp puts the button 28dp from the left
                // edge and 16dp from the right.
                Button(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 12.dp, end = 16.dp),
                    onClick = { onButtonClicked(context, true)},
                    buttonText = "Free- Get started with analysis"
                )
            }
        }
    }
}
