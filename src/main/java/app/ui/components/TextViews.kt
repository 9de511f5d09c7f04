/*
 * Renders HTML strings and styled labels in Compose text. HtmlTextTB calls asHTMLWithImage, which
 * parses the HTML with HtmlCompat and turns platform spans into SpanStyles and "url_tag"
 * annotations. It also replaces image and bullet spans with inline-content ids, and HtmlTextTB
 * registers a composable under each of those ids. The ids must match exactly between the builder
 * and the inlineContent map: each image's src, "customBullet " and "bulletTextSpacing ", both with
 * their trailing space. The other composables shrink text until it fits, report the character
 * offset of a tap, and draw a label on a gradient.
 */
package app.ui.components

import android.graphics.Typeface
import android.text.style.BulletSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.SubscriptSpan
import android.text.style.SuperscriptSpan
import android.text.style.TypefaceSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import android.widget.TextView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.text.HtmlCompat
import theme.bodyTextStyle
import app.ui.theme.grey10
import coil.compose.rememberAsyncImagePainter
import imagemodel.imageModelFor
import java.io.File
import java.util.regex.Pattern

/**
 * Each layout that overflows sets a smaller textStyle, which recomposes and lays the text out
 * again. This repeats until a layout fits, and only then is anything drawn. minScale is applied at
 * each step, not once, so 20sp with 0.75 goes to 15sp and then to 11.25sp; the code sets no lower
 * limit.
 */
@Composable
fun AutoSizeTextView(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = Color.Unspecified,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = 2,
    style: TextStyle = LocalTextStyle.current,
    minScale: Float = 0.75f
) {
    // Stays false while the text still overflows, so drawWithContent below skips the oversized
    // passes instead of flashing them.
    var readyToDraw by remember { mutableStateOf(false) }
    // remember has no keys, so the shrunk size is kept across recompositions even if text or style
    // later changes.
    var textStyle by remember { mutableStateOf(style) }

    val onTextLayout: (TextLayoutResult) -> Unit = { textLayoutResult ->
        if (textLayoutResult.hasVisualOverflow) {
            // Only fontSize is taken from the current textStyle; every other attribute is copied
            // again from the style parameter.
            textStyle = style.copy(fontSize = textStyle.fontSize * minScale)
        } else {
            readyToDraw = true
        }
    }
    val modifierWithDraw = modifier.drawWithContent {
        if (readyToDraw) {
            drawContent()
        }
    }
    Text(
        text = text,
        modifier = modifierWithDraw,
        color = color,
        letterSpacing = letterSpacing,
        textAlign = textAlign,
        lineHeight = lineHeight,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        onTextLayout = onTextLayout,
        style = textStyle
    )
}


/**
 * Stores the latest layout so a tap can be turned into a character offset with
 * getOffsetForPosition. Taps that arrive before the first layout are ignored. pointerInput is
 * keyed on onClick, so gesture detection restarts when a new click lambda is passed.
 */
@Composable
fun ClickableTextWithInlineContent(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    style: TextStyle = TextStyle.Default,
    softWrap: Boolean = true,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    onClick: (Int) -> Unit,
    inlineContent: Map<String, InlineTextContent> = emptyMap(),
    textAlign: TextAlign? = null
) {
    val layoutResult = remember { mutableStateOf<TextLayoutResult?>(null) }
    // Keyed on both inputs, so the same callback instance is kept until onTextLayout changes, and
    // the caller's callback still runs after the layout is stored.
    val onTextLayoutCallBack: (TextLayoutResult) -> Unit = remember(layoutResult, onTextLayout) {
        {
            layoutResult.value = it
            onTextLayout(it)
        }
    }
    Text(
        text = text,
        modifier = modifier.then(Modifier.pointerInput(onClick) {
            detectTapGestures { pos ->
                layoutResult.value?.let { layout ->
                    val offset = layout.getOffsetForPosition(pos)
                    onClick(offset)
                }
            }
        }),
        textAlign = textAlign,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        inlineContent = inlineContent,
        onTextLayout = onTextLayoutCallBack,
        style = style
    )
}

/**
 * Builds the annotated text, then registers an inline composable under every id the builder may
 * have emitted. isSavedNotes picks plain Text with no tap handling, in which case onClick is never
 * called. Otherwise a tap looks up the "url_tag" annotation at the tapped offset and passes its
 * URL to onClick.
 */
@Composable
fun HtmlTextTB(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = TextStyle.Default,
    softWrap: Boolean = true,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    onClick: (String) -> Unit = {},
    fontSize: TextUnit = 14.sp,
    flags: Int = HtmlCompat.FROM_HTML_MODE_COMPACT,
    linkSpanStyle: SpanStyle = SpanStyle(color = linkTextColor(), textDecoration = TextDecoration.Underline),
    colorFilter: ColorFilter? = null,
    imageSize: TextUnit = 12.sp,
    textAlign: TextAlign? = null,
    isSavedNotes: Boolean = true,
    bulletColor: Color = Color.Unspecified,
    painter: Painter? = null,
    bulletTextSpacing: TextUnit? = null,
) {
    val annotatedText =
        text.asHTMLWithImage(
            fontSize,
            flags,
            linkSpanStyle,
            bulletColor,
            painter != null,
            bulletTextSpacing
        )
    // The regex results must equal the ImageSpan sources used as ids in asHTMLWithImage. A
    // duplicate src just overwrites the same map entry.
    val listOfImg = text.extractImageSources()
    val inlineContent = mutableMapOf<String, InlineTextContent>()
    listOfImg.forEach { src ->
        inlineContent[src] = InlineTextContent(
            Placeholder(imageSize, imageSize, PlaceholderVerticalAlign.TextCenter),
        ) {
            // Each image gets a square placeholder imageSize on each side and is loaded
            // asynchronously from the model imageModelFor builds.
            val imgPainter = rememberAsyncImagePainter(imageModelFor(src))
            Image(imgPainter, src, modifier = Modifier.fillMaxWidth(), colorFilter = colorFilter)
        }
    }
    painter?.let { customBullet ->
        inlineContent["customBullet "] = InlineTextContent(
            Placeholder(style.fontSize, style.fontSize * 0.6, PlaceholderVerticalAlign.TextCenter),
        ) {
            Image(customBullet, "customBullet ", modifier = Modifier.fillMaxWidth())
        }
    }
    if (bulletTextSpacing != null) {
        // Reserves bulletTextSpacing of width. The Spacer reuses the number as dp, so 8.sp gives
        // an 8sp placeholder holding an 8dp spacer.
        inlineContent["bulletTextSpacing "] = InlineTextContent(
            Placeholder(bulletTextSpacing, style.fontSize, PlaceholderVerticalAlign.TextCenter),
        ) {
            Spacer(Modifier.width(bulletTextSpacing.value.dp))
        }
    }
    if (isSavedNotes) {
        Text(
            text = annotatedText,
            modifier = modifier,
            textAlign = textAlign,
            overflow = overflow,
            softWrap = softWrap,
            maxLines = maxLines,
            inlineContent = inlineContent,
            onTextLayout = onTextLayout,
            style = style
        )
    } else {
        ClickableTextWithInlineContent(
            text = annotatedText,
            modifier,
            style,
            softWrap,
            overflow,
            maxLines,
            onTextLayout = onTextLayout,
            onClick = {
                annotatedText.getStringAnnotations("url_tag", it, it)
                    .firstOrNull()
                    ?.let {
                        onClick(it.item)
                    }
            },
            inlineContent = inlineContent,
            textAlign = textAlign
        )
    }
}

/**
 * A horizontal gradient needs at least two colours, so the list is padded before the brush is
 * made. Background comes before padding in the modifier chain, so the gradient also fills the
 * padded area.
 */
@Composable
fun TextWithGradientBackground(
    modifier: Modifier,
    text: String,
    color: Color = grey10,
    style: TextStyle = bodyTextStyle,
    gradientColors: List<Color>,
    cornerRadius: Dp = 2.dp,
    paddingVertical: Dp = 1.5.dp,
    paddingHorizontal: Dp = 4.dp,
) {
    val mutableColorList = gradientColors.toMutableList()
    when (gradientColors.size) {
        // With no colours, the label gets a flat grey10 fill.
        0 -> mutableColorList.addAll(listOf(grey10, grey10))
        // A single colour is doubled, giving a flat fill of that colour.
        1 -> mutableColorList.add(gradientColors[0])
    }
    val mBrush = Brush.horizontalGradient(mutableColorList)
    val mShape = RoundedCornerShape(cornerRadius)
    Text(
        text = text,
        modifier = modifier.background(mBrush, mShape).padding(
            horizontal = paddingHorizontal,
            vertical = paddingVertical
        ),
        color = color,
        style = style
    )
}

/**
 * Builds a platform TextView only to read the default link colour from the current context's
 * theme; a new view is made on every call.
 */
@Composable
private fun linkTextColor(): Color {
    val context = LocalContext.current
    return Color(TextView(context).linkTextColors.defaultColor)
}

/**
 * Uses two builders. builder receives the final text, while styles holds the plain source text
 * with every style and link range in source offsets. Only image and bullet spans change the text's
 * length, so only they copy source text into builder, through appendSource, which records in
 * builtAt where each source offset landed. After the loop, every range in styles is moved through
 * builtAt into builder.
 */
@Composable
private fun String.asHTMLWithImage(
    linkFontSize: TextUnit,
    flags: Int,
    linkSpanStyle: SpanStyle,
    bulletColor: Color = Color.Unspecified,
    hasBullet: Boolean = false,
    bulletSpacing: TextUnit? = null
): AnnotatedString {

    val builder = AnnotatedString.Builder()
    val spannedText = HtmlCompat.fromHtml(this, flags)
    // Asking for Any returns every span. appendSource(lastIndex, spanStart) needs spanStart at or
    // past lastIndex, because substring throws when start is past end.
    val spanned = spannedText.getSpans(0, spannedText.length, Any::class.java)
    var spanStart: Int
    var spanEnd: Int
    // Start of the plain text that has not been appended yet
    var lastIndex = 0
    val spannedString = spannedText.toString()
    // Images and bullets put in text of another length than the source's, so style and link
    // ranges are kept here in source offsets and moved, once the text is built, to where each
    // source offset's text was appended (builtAt).
    val styles = AnnotatedString.Builder(spannedString)
    val builtAt = IntArray(spannedString.length + 1) { -1 }
    fun appendSource(start: Int, end: Int) {
        // The end index is included, so the end offset maps to where the next character will go.
        // For example, with builder length 5, appendSource(3, 7) sets builtAt[3..7] to 5..9 and
        // appends 4 characters.
        for (i in start..end) builtAt[i] = builder.length + i - start
        builder.append(spannedString.substring(start, end))
    }
    for (span in spanned) {
        spanStart = spannedText.getSpanStart(span)
        spanEnd = spannedText.getSpanEnd(span)
        when (span) {
            is RelativeSizeSpan -> styles.addStyle(
                relativeSizeSpanStyle(span, linkFontSize),
                spanStart,
                spanEnd
            )

            is StyleSpan -> styleSpanStyle(span)?.let {
                styles.addStyle(it, spanStart, spanEnd)
            }

            is UnderlineSpan -> styles.addStyle(
                underlineSpanStyle(span),
                spanStart,
                spanEnd
            )

            is ForegroundColorSpan -> styles.addStyle(foregroundSpanStyle(span), spanStart, spanEnd)
            is TypefaceSpan -> typefaceSpanStyle(span)?.let {
                styles.addStyle(it, spanStart, spanEnd)
            }
            is StrikethroughSpan -> styles.addStyle(strikethroughSpanStyle(span), spanStart, spanEnd)
            is SuperscriptSpan -> styles.addStyle(superscriptSpanStyle(span), spanStart, spanEnd)
            is SubscriptSpan -> styles.addStyle(subscriptSpanStyle(span), spanStart, spanEnd)
            is URLSpan -> {
                val url = span.url
                styles.addStringAnnotation(
                    "url_tag",
                    url,
                    spanStart,
                    spanEnd
                )
                // The link gets both the annotation that HtmlTextTB reads on tap and the visible
                // link style over the same source range.
                styles.addStyle(linkSpanStyle, spanStart, spanEnd)
            }

            is ImageSpan -> {
                // Text before the image is copied first. The image's own characters are never
                // copied, because lastIndex jumps to spanEnd. A span with a null source adds
                // nothing in their place.
                appendSource(lastIndex, spanStart)
                span.source?.let {
                    // The source is both the inline-content id and the alternate text, matching
                    // the keys HtmlTextTB builds from extractImageSources.
                    builder.appendInlineContent(it, it)
                }
                lastIndex = spanEnd
            }

            is BulletSpan -> {
                try {
                    // Skips a bullet that starts at or past the text's end, such as one at
                    // spanStart equal to the length. continue also leaves lastIndex unchanged.
                    if (lastIndex !in spannedString.indices || spanStart !in spannedString.indices) {
                        continue
                    }
                    // builtAt[spanStart] is set here and then overwritten by the appendSource
                    // after the marker. A style starting at the bullet therefore begins after the
                    // marker. For a bold bullet item "ab" at 0..2, builder becomes "● ab" and the
                    // bold range moves to 2..4.
                    appendSource(lastIndex, spanStart)
                    if (hasBullet) {
                        builder.appendInlineContent("customBullet ", "customBullet ")
                        builder.append(" ")
                    } else {
                        builder.withStyle(SpanStyle(color = bulletColor)) {
                            append("\u25cf ")
                        }
                    }
                    if (bulletSpacing != null) {
                        builder.appendInlineContent("bulletTextSpacing ", "bulletTextSpacing ")
                    }
                    appendSource(spanStart, spanEnd)
                } catch (e: Exception) {
                    // Any failure while adding a bullet resets lastIndex to 0 and moves on to the
                    // next span.
                    lastIndex = 0
                    continue
                }
                try {
                    // Small line break between bullet items
                    if (span != spanned.last()) {
                        builder.withStyle(SpanStyle(fontSize = 6.sp)) {
                            append("\n")
                        }
                    }
                } catch (e: Exception) {
                }
                lastIndex = spanEnd
            }
        }
    }
    // With no image or bullet spans, lastIndex stays 0 and the whole text is appended here once,
    // so style ranges keep their source offsets.
    if (lastIndex in spannedString.indices) {
        appendSource(lastIndex, spannedString.length)
    }
    // An offset with no appended text (the end, after a last image) goes to the end of the text.
    fun at(i: Int) = builtAt[i].takeIf { it >= 0 } ?: builder.length
    // Reads back the source-offset ranges collected on the styles builder so they can be moved
    // into builder.
    val sourceStyles = styles.toAnnotatedString()
    sourceStyles.spanStyles.forEach { builder.addStyle(it.item, at(it.start), at(it.end)) }
    // Link annotations over the whole source are moved the same way as the styles, so tap lookups
    // use offsets in the built text.
    sourceStyles.getStringAnnotations(0, spannedString.length).forEach {
        builder.addStringAnnotation(it.tag, it.item, at(it.start), at(it.end))
    }
    return builder.toAnnotatedString()
}

/**
 * Finds every img tag whose src is in single or double quotes and returns the src values in
 * document order, keeping duplicates. An unquoted src is not matched, and the pattern is compiled
 * again on every call.
 */
fun String.extractImageSources(): List<String> {
    val srcList = mutableListOf<String>()
    val p = Pattern.compile("<img[^>]+src\\s*=\\s*['\"]([^'\"]+)['\"][^>]*>")
    val m = p.matcher(this)
    while (m.find()) {
        m.group(1)?.let {
            srcList.add(it)
        }
    }
    return srcList
}

/**
 * These small mappers turn one platform span into the matching Compose SpanStyle; the span's own
 * fields are read only for colour and style.
 */
fun foregroundSpanStyle(span: ForegroundColorSpan) = SpanStyle(color = Color(span.foregroundColor))

fun strikethroughSpanStyle(span: StrikethroughSpan) =
    SpanStyle(textDecoration = TextDecoration.LineThrough)

/**
 * Typeface.NORMAL and any other value map to null, so the caller skips the span.
 */
fun styleSpanStyle(span: StyleSpan): SpanStyle? =
    when (span.style) {
        Typeface.BOLD -> {
            SpanStyle(fontWeight = FontWeight.Bold)
        }
        Typeface.ITALIC -> {
            SpanStyle(fontStyle = FontStyle.Italic)
        }
        Typeface.BOLD_ITALIC -> {
            SpanStyle(fontWeight = FontWeight.Bold, fontStyle = FontStyle.Italic)
        }
        else -> {
            null
        }
    }

fun subscriptSpanStyle(span: SubscriptSpan) = SpanStyle(baselineShift = BaselineShift.Subscript)

fun superscriptSpanStyle(span: SuperscriptSpan): SpanStyle =
    SpanStyle(baselineShift = BaselineShift.Superscript)

/**
 * Reads the system fonts.xml on every call, and readText throws if the file can't be read. The
 * family is found by plain text search, so a name that is a prefix of another family name matches
 * the first such entry. The file name is taken from the text after the first weight-400 normal
 * font tag up to "</font>" and loaded from the system fonts folder. Returns null when no family
 * entry contains the name.
 */
fun typefaceSpanStyle(span: TypefaceSpan): SpanStyle? {
    // Read the XML file
    var fontFamily: SpanStyle? = null
    val xmlString = File("/system/etc/fonts.xml").readText()
    val familyName = span.family
    if (xmlString.contains("<family name=\"$familyName")) {
        // Get the substring that contains the <font> tag
        var fontTag =
            xmlString
                .substringAfter("<family name=\"$familyName")
                .substringBefore("</family>")
        // Get the font file name
        fontTag = fontTag.substringAfter("<font weight=\"400\" style=\"normal\">")
        val fontFileName = fontTag.substringBefore("</font>")
        // Get the Typeface object from the font file
        val typeface = Typeface.createFromFile("/system/fonts/$fontFileName")
        fontFamily = SpanStyle(
            fontFamily = FontFamily(typeface)
        )
    }
    return fontFamily
}

fun underlineSpanStyle(span: UnderlineSpan): SpanStyle =
    SpanStyle(textDecoration = TextDecoration.Underline)

/**
 * The size is relative to HtmlTextTB's fontSize parameter, not the style's font size: 14sp with a
 * sizeChange of 1.25 gives 17.5sp.
 */
fun relativeSizeSpanStyle(
    span: RelativeSizeSpan,
    linkFontSize: TextUnit
): SpanStyle =
    SpanStyle(fontSize = (linkFontSize.value * span.sizeChange).sp)
