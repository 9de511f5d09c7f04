/*
 * Defines the app's base text styles and gathers them, with the package's theme styles, under
 * several names. A file-private style helper fills in the font family and sizes in sp. Top-level
 * vals hold the base styles, alias vals point to the same instances, and no-argument functions
 * return those instances. AppTypography and BaseTypography read the theme.* styles into vals when
 * each object is first used. They also add a few local styles, some as functions that build a new
 * TextStyle per call.
 */
package theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * Private top-level functions are file-scoped, so the helper of the same name in
 * ComponentTextStyles.kt does not clash with this one.
 */
private fun style(size: Int, weight: FontWeight = FontWeight.Normal, lineHeight: TextUnit = TextUnit.Unspecified) =
    TextStyle(fontFamily = fontFamily, fontSize = size.sp, fontWeight = weight, lineHeight = lineHeight)

/**
 * A getter, so each read returns the current fontFamily, unlike the vals below, which keep what
 * they read at initialisation.
 */
val appFontFamily: FontFamily get() = fontFamily

/**
 * SelectTheme's headingStyle aliases this instance.
 */
val headingTextStyle = style(20, FontWeight.Bold, 28.sp)
val titleTextStyle = style(16, FontWeight.Medium, 24.sp)
val bodyTextStyle = style(14, FontWeight.Normal, 20.sp)
val descriptionTextStyle = style(14, FontWeight.Normal, 20.sp)
val buttonTextStyle = style(14, FontWeight.Medium, 20.sp)
val captionTextStyle = style(12, FontWeight.Normal, 16.sp)
val smallTextStyle = style(12, FontWeight.Normal, 16.sp)
val tinyTextStyle = style(10, FontWeight.Normal, 14.sp)
val labelTextStyle = style(12, FontWeight.Medium, 16.sp)
/**
 * These aliases are the same instances as the styles they name, so they cannot differ from them.
 */
val captionStyle = captionTextStyle
val titleStyle = titleTextStyle
val bodyStyle = bodyTextStyle
val labelStyle = labelTextStyle
val body = bodyTextStyle

/**
 * A function may share a property's name; the body reads the property, so no new style is built.
 */
fun titleStyle(): TextStyle = titleStyle
fun bodyStyle(): TextStyle = bodyStyle
fun labelStyle(): TextStyle = labelStyle
fun labelTextStyle(): TextStyle = labelTextStyle
fun body(): TextStyle = body
fun caption(): TextStyle = caption

/** The app's text styles by name; the Material-named ones are those of AppTypography.kt. */
object AppTypography {
    /**
     * Object initialisers run top to bottom on first use, so these read the theme.* values once.
     */
    val headlineLarge = theme.headlineLarge
    val headlineSmall = theme.headlineSmall
    val titleLarge = theme.titleLarge
    val titleMedium = theme.titleMedium
    val titleSmall = theme.titleSmall
    val bodyLarge = theme.bodyLarge
    val bodyMedium = theme.bodyMedium
    val bodySmall = theme.bodySmall
    val labelLarge = theme.labelLarge
    val labelMedium = theme.labelMedium
    val labelSmall = theme.labelSmall
    val caption = theme.caption
    val overline = theme.overline
    val micro = theme.micro
    val tiny = theme.tiny
    val fontFamily: FontFamily = theme.fontFamily

    /**
     * These aliases read members declared above them, so they must stay below those members.
     */
    val h2 = headlineSmall
    val h3 = titleLarge
    val h4 = titleMedium
    val button = labelMedium
    val body = bodyTextStyle
    val bodyRegular = bodyTextStyle
    val defaultParagraph = bodyTextStyle
    val small = smallTextStyle
    val subtitle = style(14, FontWeight.Medium, 20.sp)
    val subtitleSemiBold = style(14, FontWeight.SemiBold, 20.sp)
    val titleSemiBold = style(16, FontWeight.SemiBold, 24.sp)
    val titleBold = style(16, FontWeight.Bold, 24.sp)
    val topBarTitleStyle = style(18, FontWeight.Medium, 24.sp)
    val captionRegular = captionTextStyle
    val captionSmall = style(10, FontWeight.Normal, 14.sp)
    val buttonText = buttonTextStyle
    /**
     * Puts primaryColor, the palette's brand blue, on a 10 sp medium style.
     */
    val medium10Primary = style(10, FontWeight.Medium, 14.sp).copy(color = primaryColor)

    fun body(): TextStyle = body
    fun bodyText(): TextStyle = body
    fun title(): TextStyle = titleTextStyle
    /**
     * Each of these style-building functions returns a new TextStyle on every call.
     */
    fun emphasis(): TextStyle = style(14, FontWeight.SemiBold, 20.sp)
    fun headerStyle(): TextStyle = headingTextStyle
    fun inputStyle(): TextStyle = style(16, FontWeight.Normal, 24.sp)
    fun labelStyle(): TextStyle = labelTextStyle
    fun buttonTextStyle(): TextStyle = buttonTextStyle
    fun priceTextStyle(): TextStyle = style(16, FontWeight.Bold, 24.sp)
    /**
     * The caption style with a line drawn through it.
     */
    fun oldPriceTextStyle(): TextStyle = captionTextStyle.copy(textDecoration = TextDecoration.LineThrough)
    fun headlineSmall(): TextStyle = headlineSmall
    fun titleSmall(): TextStyle = titleSmall
    fun bodyMedium(): TextStyle = bodyMedium
    /**
     * The capitalised functions return the same stored instances as their lower-case forms.
     */
    fun HeadlineSmall(): TextStyle = headlineSmall
    fun TitleMedium(): TextStyle = titleMedium
    fun BodySmall(): TextStyle = bodySmall
    fun fonts(): Fonts = Fonts

    /**
     * The val titleLarge already compiles to getTitleLarge() on the JVM. Renaming these functions
     * avoids a signature clash, so Java calls titleLargeStyle() while Kotlin still calls
     * getTitleLarge().
     */
    @JvmName("titleLargeStyle") fun getTitleLarge(): TextStyle = titleLarge
    @JvmName("titleSmallStyle") fun getTitleSmall(): TextStyle = titleSmall
    @JvmName("bodyLargeStyle") fun getBodyLarge(): TextStyle = bodyLarge
    @JvmName("bodyMediumStyle") fun getBodyMedium(): TextStyle = bodyMedium
    @JvmName("bodySmallStyle") fun getBodySmall(): TextStyle = bodySmall
    @JvmName("tinyStyle") fun getTiny(): TextStyle = tiny
    /** A text style that sets only the app's font family. */
    @JvmName("fontFamilyStyle") fun getFontFamily(): TextStyle = TextStyle(fontFamily = fontFamily)

    /**
     * Returned by fonts(); gives the button family as a function of a named object.
     */
    object Fonts {
        fun buttonFontFamily(): FontFamily = theme.fontFamily
    }
}

/** Older names of the text styles, read as functions. */
object BaseTypography {
    /**
     * Read once, when BaseTypography is first used.
     */
    val titleLarge = theme.titleLarge
    val bodyMedium = theme.bodyMedium
    val labelMedium = theme.labelMedium

    /**
     * Reads theme.titleLarge on each call, whereas the val above keeps the value from first use.
     */
    fun h6(): TextStyle = theme.titleLarge
    fun titleStyle(): TextStyle = titleTextStyle
    /**
     * Builds a new style on each call, with the same values as AppTypography.subtitle.
     */
    fun subtitleStyle(): TextStyle = style(14, FontWeight.Medium, 20.sp)
    fun bodyStyle(): TextStyle = bodyTextStyle
    fun captionStyle(): TextStyle = captionTextStyle
    fun caption(): TextStyle = captionTextStyle
}

/** The label style of a tab in a tab row. */
val tabTextStyle = style(14, FontWeight.Medium, 20.sp)
