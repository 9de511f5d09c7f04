/*
 * Builds a themed promotional card in Compose. The card shows a one-line heading around a
 * caller-supplied word, a logo, a divider labelled "Also Includes", a two-column grid of feature
 * cells and a full-width button. The caller passes three caption keys, and each key goes through
 * getUnlockProIcon for an icon and through createPitchStringData for a bold part and a regular
 * part of text, so both functions must recognise the same keys. isDarkMode() is read separately
 * wherever a colour or drawable is picked. The heading and each feature cell hold their own
 * font-size state, which shrinks after any layout that overflows.
 */
package app.reviews

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import com.dornerio.tbapp.resource_module.R
import theme.AppTypography
import app.ui.components.AutoSizeTextView
import theme.BaseColors
import theme.headingHighlight
import app.ui.components.isDarkMode
import shapes.DottedShape

/**
 * Lays out the card top to bottom: heading, logo, divider, feature grid, then button.
 * onViewAllClick is used only by the button, and ctaTextResId must name a string resource because
 * the button resolves it with stringResource.
 */
@Composable
fun UnlockWithTalneVik(onViewAllClick:()->Unit,headingText:String,captionText1:String,captionText2:String,captionText3:String,@StringRes ctaTextResId:Int){
    val lightColorStops = arrayOf(
        0.00f to Color.White,
        1.37f to Color(0xFFFFF8D1)
    )
    val darkColorStops = arrayOf(
        0.00f to Color(0xFF252219),
        1.00f to Color(0xFF1E2022)
    )
    // Each stop array pairs a gradient fraction with a colour and is spread into linearGradient's
    // vararg below; the set is picked on every composition, so a theme change redraws the
    // background with the other set.
    val colorStops = if (isDarkMode()) darkColorStops else lightColorStops
    val talneVikLogo = R.drawable.ic_testbook_pass_pro_dark
    val talneVikLogoDarktheme = R.drawable.ic_pass_pro_logo_dark
    // The logo drawable is switched by the same dark-mode check, so the logo always matches the
    // background in use.
    val talneVikLogoId = if (isDarkMode()) talneVikLogoDarktheme else talneVikLogo

    Surface {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    brush = Brush.linearGradient(
                        colorStops = *colorStops
                    )
                ),
            horizontalArrangement = Arrangement.Center
        ) {

            Column(horizontalAlignment = Alignment.CenterHorizontally) {

                Spacer(modifier = Modifier.height(16.dp))
                // remember keeps the shrunk size across recompositions, so the heading does not
                // jump back to 16sp after it has been made to fit; it restarts at 16sp only when
                // the composable re-enters composition.
                var fontSize by remember { mutableStateOf(16.sp) }
                // All three spans share one size and weight and differ only in colour, so only
                // headingText is highlighted, and every span shrinks together when the size
                // changes.
                Text(text = buildAnnotatedString {
                    withStyle(style = SpanStyle(color = MaterialTheme.colors.onSurface, fontSize = fontSize, fontWeight = FontWeight.Bold)) {
                        append("Unlock all ")
                    }
                    withStyle(style = SpanStyle(color = MaterialTheme.colors.headingHighlight, fontSize = fontSize, fontWeight = FontWeight.Bold)) {
                        append(headingText)

                    }
                    withStyle(style = SpanStyle(color = MaterialTheme.colors.onSurface, fontSize = fontSize, fontWeight = FontWeight.Bold)) {
                        append(" with")
                    }
                },
                    maxLines = 1,
                    onTextLayout = { textLayoutResult ->
                        if (textLayoutResult.hasVisualOverflow) { // If text is too long
                            // Each layout that still overflows its single line cuts the size by 10
                            // percent, for example 16sp to 14.4sp to 12.96sp; writing the state
                            // recomposes and lays out again, so this repeats until the heading
                            // fits.
                            fontSize *= 0.9f // Reduce font size
                        }
                    })
                Spacer(modifier = Modifier.height(6.dp))
                val bg =painterResource(id = talneVikLogoId)
                Image(painter = bg, contentDescription = null, modifier = Modifier.height(24.dp))
                Spacer(modifier = Modifier.height(16.dp))

                // Divider, grid and button follow in that order, with fixed spacers between them,
                // so the card's height comes from its content.
                DottedLineBox()
                Spacer(modifier = Modifier.height(12.dp))

                UnlockWithTalneVikTable(captionText1,captionText2,captionText3)
                Spacer(modifier = Modifier.height(12.dp))
                UnlockWithTalneVikCtaButton(onViewAllClick,ctaTextResId)
                Spacer(modifier = Modifier.height(12.dp))

            }

        }
    }


}


/**
 * Draws a horizontal dotted rule with a rounded "Also Includes" chip centred over it, inset 16dp
 * on each side.
 */
@Composable
fun DottedLineBox() {
    Box(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        // Box draws its children in order, so this 1dp line sits behind the label; the label's own
        // background covers the part of the line under it, which makes the rule look broken by the
        // chip.
        Box(
            modifier = Modifier
                .height(1.dp)
                .fillMaxWidth()
                .background(
                    color = if (isDarkMode()) Color(0xFF3B3D40) else Color(0xFFECE8D6),
                    shape = DottedShape(10.dp)
                )
        )
        AutoSizeTextView(
            text = "Also Includes",
            style = AppTypography.caption,
            color = BaseColors.paragraph(),
            textAlign = TextAlign.Center,
            modifier = Modifier
                .background(
                    color = if (isDarkMode()) Color(0xFF3B3D40) else BaseColors.chipBackground(),
                    shape = RoundedCornerShape(24.dp)
                )
                .padding(horizontal = 6.dp),
        )
    }
}

/**
 * Draws a full-width button inset 16dp; a click simply invokes the caller's callback.
 */
@Composable
fun UnlockWithTalneVikCtaButton(onViewAllClick:()->Unit,@StringRes ctaTextResId:Int){
    Box(modifier = Modifier
        .padding(horizontal = 16.dp)
        .fillMaxWidth(),
        contentAlignment = Alignment.Center){

        Button(modifier = Modifier
            .fillMaxWidth(),
            onClick = { onViewAllClick() },
            colors = ButtonDefaults.buttonColors(
                backgroundColor =  BaseColors.shimmerSurface()
            )){
            // The label is white in both themes; only the button background comes from the theme
            // colours.
            AutoSizeTextView(text =stringResource(ctaTextResId), color = Color.White, style = AppTypography.labelMedium)

        }
    }
}

/**
 * Fills a two-column grid with one fixed pass cell followed by one cell per caption key.
 */
@Composable
fun UnlockWithTalneVikTable(captionText1:String,captionText2:String,captionText3:String) {
    val passIcon = if (isDarkMode()) R.drawable.ic_unlockpro_tbpass_dark else R.drawable.ic_unlockpro_tbpass
    val passLabel = if (isDarkMode()) R.drawable.ic_testbook_pass_dark_theme else R.drawable.ic_testbook_pass_light_theme

    // With two fixed columns the four items fill two rows in order: the pass cell and caption 1 on
    // top, and captions 2 and 3 below.
    LazyVerticalGrid(

        columns = GridCells.Fixed(2),
        contentPadding = PaddingValues(horizontal = 24.dp),

        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        content = {

            item(content = {
                Row (verticalAlignment = Alignment.CenterVertically) {
                    // This first cell does not depend on any caption; only its icon and label
                    // drawables change with the theme.
                    val image = painterResource(id = passIcon)
                    Image(painter = image, contentDescription = "pitch image", modifier = Modifier.size(24.dp))
                    Spacer(modifier = Modifier.width(8.dp))

                    Column {
                        Image(
                            painter = painterResource(id = passLabel),
                            contentDescription = null,
                            modifier = Modifier.heightIn(0.dp, 16.dp)
                        )
                        AutoSizeTextView(text = "(70K+ Mock Tests)", style = AppTypography.captionSmall)

                    }
                }

            })
            item(content = {
                val dd=getUnlockProIcon(captionText1,isDarkMode())
                UnlockWithTalneVikTableItem(
                    icon = dd,
                    pitchStringData = createPitchStringData(captionText1)
                )

            })
            item(content = {
                val dd=getUnlockProIcon(captionText2,isDarkMode())

                UnlockWithTalneVikTableItem(
                    icon = dd,
                    pitchStringData = createPitchStringData(captionText2)
                )

            })
            item(content = {
                val dd=getUnlockProIcon(captionText3,isDarkMode())

                UnlockWithTalneVikTableItem(
                    icon = dd,
                    pitchStringData = createPitchStringData(captionText3)
                )

            })


        })

}

/**
 * Shows one feature cell: an icon, then a bold part and a regular part of the text on up to two
 * lines.
 */
@Composable
fun UnlockWithTalneVikTableItem(icon: Int, pitchStringData: PitchStringData) {
    // fontSize sizes both spans and subFontSize is used only as the line height; both are
    // remembered so a shrink survives recomposition.
    var fontSize by remember { mutableStateOf(12.sp) }
    var subFontSize by remember { mutableStateOf(18.sp) }
    // The fixed 142dp width together with maxLines = 2 is what lets long captions overflow and
    // start the shrinking below.
    Row(
        modifier = Modifier
            .width(142.dp),
        verticalAlignment = Alignment.CenterVertically,

        ) {
        Image(
            painter = rememberAsyncImagePainter(icon),
            contentDescription = "pitch image",
            modifier = Modifier.size(24.dp)
        )
        Spacer(modifier = Modifier.width(8.dp))

        Text(
            text = buildAnnotatedString {
                withStyle(
                    style = SpanStyle(
                        color = MaterialTheme.colors.onSurface,
                        fontSize = fontSize,
                        fontWeight = FontWeight.Bold,
                        letterSpacing = 0.25.em,
                    )
                ) {
                    append(pitchStringData.boldText)

                }
                // The separating space is always added, so when createPitchStringData returns an
                // empty bold part the text begins with a space.
                append(" ")
                withStyle(
                    style = SpanStyle(
                        color = MaterialTheme.colors.onSurface,
                        fontSize = fontSize,
                        fontWeight = FontWeight.Normal,
                        letterSpacing = 0.25.em

                    )
                ) {
                    append(pitchStringData.subText)
                }
            },
            lineHeight = subFontSize,
            maxLines = 2,
            onTextLayout = { textLayoutResult ->
                if (textLayoutResult.hasVisualOverflow) { // If text is too long
                    // Per overflowing layout, for example 12sp becomes 10.8sp while the line
                    // height goes from 18sp to 15.3sp; line height shrinks faster, so the lines
                    // also draw closer together.
                    fontSize *= 0.9f // Reduce font size
                    subFontSize *= 0.85f
                }
            },
        )

    }

}

/**
 * Maps a caption key to a light or dark icon by exact, case-sensitive match; "liveTests" and any
 * unrecognised key, including an empty string, get the same live-test icons.
 */
fun getUnlockProIcon(type:String,isDarMode:Boolean):Int {
    return when (type) {
        "reattemptMode" -> {
            (if(!isDarMode) R.drawable.ic_unlockpro_reattempt else R.drawable.ic_unlockpro_reattempt_dark)
        }
        "liveTests" -> {
            (if(!isDarMode) R.drawable.ic_unlockpro_livetest else R.drawable.ic_unlockpro_livetest_dark)
        }
        "previousYearPapers" -> {


            (if(!isDarMode)  R.drawable.ic_unlockpro_pyp else R.drawable.ic_unlockpro_pyp_dark )
        }
        "practice" -> {
            (if(!isDarMode) R.drawable.ic_unlockpro_practice else R.drawable.ic_unlockpro_practice_dark)
        }
        else -> {
            (if(!isDarMode) R.drawable.ic_unlockpro_livetest else R.drawable.ic_unlockpro_livetest_dark)
        }
    }
}
/**
 * Gives each key the text for its cell; an unknown key falls to an empty bold part with "And Much
 * More", so a new key must be added here and in getUnlockProIcon to get both its own text and its
 * own icon.
 */
fun createPitchStringData(type: String): PitchStringData {
    return when (type) {

        "reattemptMode" ->
            PitchStringData("Unlimited", "Re-Attempt for All Tests")

        "liveTests" ->
            PitchStringData("Access to", "Pro Live Tests")


        "previousYearPapers" ->
            PitchStringData("17000+", "Prev. Year Paper Tests")

        "practice" ->
             PitchStringData("Access to", "Practice Pro Questions")
        else -> {
            return  PitchStringData("", "And Much More")

        }
    }
}
