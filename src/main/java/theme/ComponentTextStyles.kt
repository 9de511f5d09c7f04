/*
 * Builds one TextStyle per UI component through a style helper that takes a size in sp, a weight
 * and a line height, and fills in the font family. The top-level vals are built once, when the
 * file's class initialises; the functions build a new, equal TextStyle on each call. Many names
 * share identical values. For example, heading, subHeadingTextStyle, titleTextStyleLarge,
 * headlineSmallStyle, headerTextStyle and subjectsHeaderTextStyle are all 18 sp bold with a 24 sp
 * line, so changing one leaves the rest as they are. Typography maps Material 3 names onto the
 * package's theme styles.
 */
package theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

// Text styles of single components that the screens read by name, on the app's font: headings
// and headers 18 bold, titles and names 16 medium, links and actions 14 medium, body text 14,
// captions, labels and tags 12, the smallest 10.

private fun style(size: Int, weight: FontWeight = FontWeight.Normal, lineHeight: TextUnit = TextUnit.Unspecified) =
    TextStyle(fontFamily = fontFamily, fontSize = size.sp, fontWeight = weight, lineHeight = lineHeight)

/**
 * Every call in this file passes a line height, so the helper's Unspecified default is never used
 * here.
 */
val validityTextStyle: TextStyle = style(12, FontWeight.Normal, 16.sp)
/** The text of small tags such as the masterclass onboarding's "FREE" tag. */
val tagLabel: TextStyle = style(10, FontWeight.Bold, 14.sp)
/**
 * Holds the same values as heading, but is a separate instance.
 */
val subHeadingTextStyle: TextStyle = style(18, FontWeight.Bold, 24.sp)
val linkTextStyle: TextStyle = style(14, FontWeight.Medium, 20.sp)
val heading: TextStyle = style(18, FontWeight.Bold, 24.sp)
/**
 * A function and a val may share a name. The val compiles to getCardTitleStyle(), so the two don't
 * clash, and this function returns a fresh copy on each call.
 */
fun cardTitleStyle(): TextStyle = style(16, FontWeight.Medium, 24.sp)
val cardTitleStyle: TextStyle = style(16, FontWeight.Medium, 24.sp)
fun viewAllStyle(): TextStyle = style(14, FontWeight.Medium, 20.sp)
val totalCostTextStyle: TextStyle = style(16, FontWeight.Bold, 24.sp)
val topAppBarStyle: TextStyle = style(14, FontWeight.Medium, 20.sp)
val titleTextStyleLarge: TextStyle = style(18, FontWeight.Bold, 24.sp)
val title: TextStyle = style(16, FontWeight.Medium, 24.sp)
/**
 * textSizeXS and textSizeTiny hold the same values: 10 sp, normal weight, 14 sp line.
 */
val textSizeXS: TextStyle = style(10, FontWeight.Normal, 14.sp)
val textSizeTiny: TextStyle = style(10, FontWeight.Normal, 14.sp)
/**
 * 12 sp at normal weight, the same values as smallLabelStyle, b4 and buttonLabel.
 */
val textSizeSMBold: TextStyle = style(12, FontWeight.Normal, 16.sp)
val subtitleTextStyle: TextStyle = style(16, FontWeight.Medium, 24.sp)
/**
 * 12 sp at normal weight with a 16 sp line, the same as textSizeSMBold.
 */
val subtitleBold: TextStyle = style(12, FontWeight.Normal, 16.sp)
val subtitle: TextStyle = style(16, FontWeight.Medium, 24.sp)
val subjectsHeaderTextStyle: TextStyle = style(18, FontWeight.Bold, 24.sp)
val subjectTitleTextStyle: TextStyle = style(16, FontWeight.Medium, 24.sp)
val subjectStyle: TextStyle = style(16, FontWeight.Medium, 24.sp)
val subjectCountTextStyle: TextStyle = style(12, FontWeight.Normal, 16.sp)
fun subHeadingStyle(): TextStyle = style(18, FontWeight.Bold, 24.sp)
/**
 * At 20 sp bold with a 28 sp line, this and statValue are the largest styles in the file.
 */
val streakValueStyle: TextStyle = style(20, FontWeight.Bold, 28.sp)
val streakTitleStyle: TextStyle = style(16, FontWeight.Medium, 24.sp)
val streakMessageStyle: TextStyle = style(14, FontWeight.Normal, 20.sp)
val streakLabelStyle: TextStyle = style(12, FontWeight.Normal, 16.sp)
val statValue: TextStyle = style(20, FontWeight.Bold, 28.sp)
val smallLabelStyle: TextStyle = style(12, FontWeight.Normal, 16.sp)
val semiboldTextStyle: TextStyle = style(12, FontWeight.Normal, 16.sp)
val reviewerNameTextStyle: TextStyle = style(16, FontWeight.Medium, 24.sp)
val reviewTextStyle: TextStyle = style(14, FontWeight.Normal, 20.sp)
val ratingTextStyle: TextStyle = style(14, FontWeight.Normal, 20.sp)
val proTagTextStyle: TextStyle = style(12, FontWeight.Normal, 16.sp)
val priceTextStyle: TextStyle = style(16, FontWeight.Bold, 24.sp)
val passTitleStyle: TextStyle = style(16, FontWeight.Medium, 24.sp)
val passPriceStyle: TextStyle = style(16, FontWeight.Bold, 24.sp)
val passOldPriceStyle: TextStyle = style(12, FontWeight.Normal, 16.sp)
val passCaptionStyle: TextStyle = style(12, FontWeight.Normal, 16.sp)
val oldPriceTextStyle: TextStyle = style(12, FontWeight.Normal, 16.sp)
val oldCostTextStyle: TextStyle = style(12, FontWeight.Normal, 16.sp)
val offerTextStyle: TextStyle = style(14, FontWeight.Medium, 20.sp)
val notificationTextStyle: TextStyle = style(12, FontWeight.Normal, 16.sp)
val nameTextStyle: TextStyle = style(16, FontWeight.Medium, 24.sp)
val itemTitleStyle: TextStyle = style(16, FontWeight.Medium, 24.sp)
val itemBodyStyle: TextStyle = style(14, FontWeight.Normal, 20.sp)
val initialsTextStyle: TextStyle = style(12, FontWeight.Normal, 16.sp)
val helpTextStyle: TextStyle = style(12, FontWeight.Normal, 16.sp)
val headlineSmallStyle: TextStyle = style(18, FontWeight.Bold, 24.sp)
val headerTextStyle: TextStyle = style(18, FontWeight.Bold, 24.sp)
val goalTitleTextStyle: TextStyle = style(16, FontWeight.Medium, 24.sp)
/**
 * The five firefly styles that follow all hold 12 sp, normal weight and a 16 sp line.
 */
val fireflySubText: TextStyle = style(12, FontWeight.Normal, 16.sp)
val fireflySmallMedium: TextStyle = style(12, FontWeight.Normal, 16.sp)
val fireflyMediumBody: TextStyle = style(12, FontWeight.Normal, 16.sp)
val fireflyCaptionEbPlayfair: TextStyle = style(12, FontWeight.Normal, 16.sp)
val fireflyBodyInter: TextStyle = style(12, FontWeight.Normal, 16.sp)
val descriptionStyle: TextStyle = style(14, FontWeight.Normal, 20.sp)
val chipTitleStyle: TextStyle = style(16, FontWeight.Medium, 24.sp)
fun cardSubtitleStyle(): TextStyle = style(16, FontWeight.Medium, 24.sp)
val buttonLabel: TextStyle = style(12, FontWeight.Normal, 16.sp)
val bodyRegular: TextStyle = style(14, FontWeight.Normal, 20.sp)
val bodyMediumStyle: TextStyle = style(14, FontWeight.Normal, 20.sp)
val b4: TextStyle = style(12, FontWeight.Normal, 16.sp)
val activeLabelTextStyle: TextStyle = style(12, FontWeight.Normal, 16.sp)
val actionTextStyle: TextStyle = style(14, FontWeight.Medium, 20.sp)

/** The Material 3 style names, on this app's styles. */
object Typography {
    // Each get() reads the package-level style again on every access rather than keeping the value
    // from first use.
    val titleLarge: TextStyle get() = theme.titleLarge
    val titleMedium: TextStyle get() = theme.titleMedium
    val bodySmall: TextStyle get() = theme.bodySmall
    val labelLarge: TextStyle get() = theme.labelLarge
}

/** The default text style of a component, to copy and adjust. */
fun TypographyStyle(): TextStyle = bodyMedium
