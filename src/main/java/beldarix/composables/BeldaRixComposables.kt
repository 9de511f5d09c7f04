/*
 * Draws two pieces of UI: a shimmering placeholder shown while content loads, and a 60dp top bar
 * with a back arrow, a logo and a two-coloured title. The placeholder takes no data. It is a fixed
 * layout of showShimmer blocks: one heading bar, then five card rows. The top bar creates its
 * layout references once. Inside each constrainAs block it passes them to BackButtonConstraints,
 * LogoConstraints or TitleConstraints, so the logo and title are placed against each other and
 * against the back arrow. Back taps go straight to the caller's onBackClick.
 */
package beldarix.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.dornerio.tbapp.tb_super.R
import app.reviews.showShimmer
import theme.AppTypography
import theme.BaseColors

/**
 * All sizes here are fixed, so the placeholder has the same shape however much real content later
 * replaces it.
 */
@Composable
fun BeldaRixLoadingUI() {
    Column(modifier = Modifier.padding(16.dp)) {
        Spacer(modifier = Modifier.height(16.dp))

        showShimmer(
            Modifier.fillMaxWidth(0.5f).height(16.dp),
            6.dp
        ) {}

        Spacer(modifier = Modifier.height(16.dp))

        Column {
            // Each of the five rows is the same: a weighted column of text bars, with a fixed
            // 100dp by 150dp block to its right.
            repeat(5) {
                Spacer(modifier = Modifier.height(16.dp))
                Row(
                    modifier = Modifier
                        .wrapContentHeight()
                        .clip(shape = RoundedCornerShape(14.dp))
                        .background(MaterialTheme.colors.surface)
                        .padding(16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) gives this column whatever row width the 100dp block leaves, so
                    // the bars at 60%, 40% and 30% of it shrink on narrow screens.
                    Column(modifier = Modifier.padding(16.dp).weight(1f).wrapContentHeight()) {
                        showShimmer(
                            Modifier.fillMaxWidth(0.6f).height(16.dp),
                            6.dp
                        ) {}
                        Spacer(modifier = Modifier.height(20.dp))
                        showShimmer(
                            Modifier.fillMaxWidth(0.4f).height(16.dp),
                            6.dp
                        ) {}
                        Spacer(modifier = Modifier.height(20.dp))
                        showShimmer(
                            Modifier.fillMaxWidth(0.3f).height(24.dp),
                            6.dp
                        ) {}
                    }
                    showShimmer(
                        Modifier.width(100.dp).height(150.dp),
                        14.dp
                    ) {}
                }
            }
        }
    }
}


@Composable
fun BeldaRixTopbar(
    heading: String,
    onBackClick: () -> Unit
) {
    ConstraintLayout(
        modifier = Modifier
            .background(BaseColors.topBarBackground)
            .height(60.dp)
            .fillMaxWidth()
    ) {
        // All references must exist before any constrainAs block runs, because the logo and title
        // helpers each need the other's reference as well as the back button's.
        val (backButton, title, logo, extraRef) = createRefs()

        // A 30dp size minus 5dp padding on each side leaves a 20dp arrow. Clip and clickable come
        // after the padding, so they act on that inner area.
        Icon(
            painter = painterResource(id = R.drawable.ic_back_arrow_white),
            contentDescription = "back button",
            modifier = Modifier
                .size(30.dp, 30.dp)
                .padding(5.dp)
                .clip(CircleShape)
                .constrainAs(backButton) { BackButtonConstraints.constrainBackButton(this) }
                .clickable(onClick = onBackClick)
        )


        // Only the height is fixed at 20dp; Dp.Unspecified leaves the width to the image's own
        // measurement.
        Image(
            painter = painterResource(id = R.drawable.ic_super_coaching_dark),
            contentDescription = "zalteTia logo",
            modifier = Modifier
                .size(height = 20.dp, width = Dp.Unspecified)
                .padding(horizontal = 10.dp)
                .constrainAs(logo) { LogoConstraints(backButton, title).constrainLogo(this) }
        )

        // The heading is drawn in white, then a fixed suffix follows in a second colour. For
        // example, heading "Maths" shows "Maths Free Lessons", with the last two words in the
        // second colour.
        Text(
            text = buildAnnotatedString {
                withStyle(SpanStyle(color = Color.White)) {
                    append(heading)
                }
                // The leading space in the appended text keeps it apart from the heading.
                withStyle(SpanStyle(color = Color(0xFF0B9C5D))) {
                    append(" Free Lessons")
                }
            },
            modifier = Modifier
                .constrainAs(title) { TitleConstraints(backButton, logo).constrainTitle(this) }
                .padding(horizontal = 10.dp),
            textAlign = TextAlign.Start,
            style = AppTypography.topBarTitleStyle
        )
    }
}
