/*
 * Lays out the sheet as one centered Column from top to bottom and hands every action back to the
 * caller through lambdas; the composable holds no state of its own and never dismisses itself.
 */
package masterclass.series.bottomsheet

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.components.tbAppFilledButtonMedium
import app.ui.components.tbAppTextButton
import com.dornerio.tbapp.R
import theme.bodyTextStyle
import theme.headingTextStyle
import theme.subtitleTextColor

/**
 * The card of the masterclass series sheets: a close cross, the illustration of the current theme
 * (light or dark), a heading and a subheading, the primary button and, when [showSecondaryBtn] is
 * set and a text is given, a secondary text button under it.
 */
@Composable
fun GenericBottomSheet(
    @DrawableRes lightResId: Int,
    @DrawableRes darkResId: Int,
    heading: String,
    subheading: String,
    onCrossClick: () -> Unit,
    primaryBtn: String,
    primaryBtnClick: () -> Unit,
    showSecondaryBtn: Boolean,
    secondaryBtn: String?,
    secondaryBtnClick: (() -> Unit)?
) {
    // Only the top corners are rounded, and there is no top padding, so the close button sits at
    // the sheet's upper edge.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(MaterialTheme.colors.surface, RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
            .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Aligned to End, this child breaks from the Column's centering and sits at the trailing
        // edge.
        IconButton(onClick = onCrossClick, modifier = Modifier.align(Alignment.End)) {
            // The icon is drawn at 24 dp inside the IconButton's larger touch target.
            Icon(painter = painterResource(R.drawable.ic_close), contentDescription = null, modifier = Modifier.size(24.dp))
        }
        // The drawable follows MaterialTheme.colors.isLight during composition, so a theme change
        // recomposes the sheet with the other resource.
        Image(
            painter = painterResource(if (MaterialTheme.colors.isLight) lightResId else darkResId),
            contentDescription = null,
            modifier = Modifier.size(120.dp)
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = heading,
            style = headingTextStyle,
            color = MaterialTheme.colors.onSurface,
            textAlign = TextAlign.Center
        )
        // The subheading uses the theme's subtitleTextColor, and the 8 dp above it separates it
        // from the heading.
        Text(
            text = subheading,
            modifier = Modifier.padding(top = 8.dp),
            style = bodyTextStyle,
            color = MaterialTheme.colors.subtitleTextColor,
            textAlign = TextAlign.Center
        )
        // 24 dp separates the text block from the primary button, which spans the full padded
        // width.
        Spacer(modifier = Modifier.height(24.dp))
        tbAppFilledButtonMedium(
            modifier = Modifier.fillMaxWidth(),
            text = primaryBtn,
            onClick = primaryBtnClick
        )
        // Both conditions are needed: showSecondaryBtn set with a null text draws nothing, and a
        // text is ignored when showSecondaryBtn is false.
        if (showSecondaryBtn && secondaryBtn != null) {
            // A null secondaryBtnClick still draws the button, but a tap on it does nothing.
            tbAppTextButton(
                text = secondaryBtn,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp),
                onClick = { secondaryBtnClick?.invoke() }
            )
        }
    }
}
