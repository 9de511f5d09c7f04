/*
 * Wraps Material buttons in the app's sizes, corner radii and typography. Most filled variants
 * first collapse their alias parameters and then call the private AppFilledButton. firstOf picks
 * the first non-null label or the first specified colour, and elvis chains pick the click handler,
 * padding or label modifier. AppFilledButton resolves unspecified colours to the theme's primary
 * and onPrimary colours. The outlined, text, icon and FAB variants build their Material button
 * directly and fall back to theme colours themselves, and the two extended FABs share AppFab.
 */
package app.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonElevation
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import theme.AppTypography
import theme.BaseColors

// The app's buttons. Callers name the label, colours and click differently (text, buttonText,
// title ...; backgroundColor, buttonColor ...); each of those names is accepted, the first given wins.

private fun firstOf(vararg values: String?): String = values.firstOrNull { it != null } ?: ""

/**
 * Returns the first colour that is not Unspecified, in argument order. For example,
 * firstOf(Unspecified, Red) gives Red, and all four Unspecified give Unspecified. A caller who
 * passes Color.Unspecified on purpose cannot be told apart from one who omits the argument, so the
 * next alias wins.
 */
private fun firstOf(a: Color, b: Color, c: Color = Color.Unspecified, d: Color = Color.Unspecified): Color =
    listOf(a, b, c, d).firstOrNull { it != Color.Unspecified } ?: Color.Unspecified

/**
 * Shared body of the filled variants. Both colours may arrive as Unspecified and are resolved
 * against MaterialTheme here. With no elevation given, the default and pressed elevation are both
 * 0dp, so the button draws flat.
 */
@Composable
private fun AppFilledButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier,
    textModifier: Modifier,
    backgroundColor: Color,
    textColor: Color,
    enabled: Boolean,
    shape: Shape,
    contentPadding: PaddingValues,
    minHeight: Dp,
    textStyle: TextStyle,
    @DrawableRes leadingIcon: Int? = null,
    border: BorderStroke? = null,
    elevation: ButtonElevation? = null,
) {
    // takeOrElse keeps a specified colour and otherwise reads the theme: primary for the fill and
    // onPrimary for the label.
    val background = backgroundColor.takeOrElse { MaterialTheme.colors.primary }
    val content = textColor.takeOrElse { MaterialTheme.colors.onPrimary }
    // A disabled button ignores both resolved colours and uses BaseColors.disabledButtonColor()
    // with white text. minHeight goes through defaultMinSize, which applies only where the
    // incoming constraints set no minimum.
    Button(
        onClick = onClick,
        modifier = modifier.defaultMinSize(minHeight = minHeight),
        enabled = enabled,
        shape = shape,
        border = border,
        elevation = elevation ?: ButtonDefaults.elevation(defaultElevation = 0.dp, pressedElevation = 0.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = background,
            contentColor = content,
            disabledBackgroundColor = BaseColors.disabledButtonColor(),
            disabledContentColor = Color.White,
        ),
        contentPadding = contentPadding,
    ) {
        // The icon is added only when a resource id is given, and its 8dp end padding separates it
        // from the label.
        if (leadingIcon != null) {
            Icon(painterResource(leadingIcon), contentDescription = null, modifier = Modifier.padding(end = 8.dp).size(20.dp))
        }
        // The label is held to one line, so long text ends in an ellipsis instead of making the
        // button taller.
        Text(text = text, modifier = textModifier, style = textStyle, maxLines = 1, overflow = TextOverflow.Ellipsis)
    }
}

/**
 * Large filled button with a 48dp floor and titleLarge text. Labels are tried in the order text,
 * titleText, buttonText, textValue, label. For example, text = null with titleText = "Save" shows
 * "Save", and all null shows an empty label. Fill colours are tried in the order backgroundColor,
 * buttonColor, containerColor.
 */
@Composable
fun tbAppFilledButtonLarge(
    modifier: Modifier = Modifier,
    text: String? = null,
    backgroundColor: Color = Color.Unspecified,
    textColor: Color = Color.Unspecified,
    enabled: Boolean = true,
    @DrawableRes leadingIcon: Int? = null,
    contentPadding: PaddingValues = PaddingValues(horizontal = 16.dp, vertical = 12.dp),
    shape: Shape = RoundedCornerShape(8.dp),
    titleText: String? = null,
    buttonText: String? = null,
    textValue: String? = null,
    label: String? = null,
    buttonColor: Color = Color.Unspecified,
    containerColor: Color = Color.Unspecified,
    onButtonClick: (() -> Unit)? = null,
    onClick: () -> Unit = {},
) {
    // A non-null onButtonClick replaces onClick entirely, so only one of the two runs on a click.
    AppFilledButton(
        text = firstOf(text, titleText, buttonText, textValue, label),
        onClick = onButtonClick ?: onClick,
        modifier = modifier,
        textModifier = Modifier,
        backgroundColor = firstOf(backgroundColor, buttonColor, containerColor),
        textColor = textColor,
        enabled = enabled,
        shape = shape,
        contentPadding = contentPadding,
        minHeight = 48.dp,
        textStyle = AppTypography.titleLarge,
        leadingIcon = leadingIcon,
    )
}

/**
 * Medium filled button with a 40dp floor, titleMedium text and fixed 12dp by 8dp padding that
 * callers cannot change.
 */
@Composable
fun tbAppFilledButtonMedium(
    modifier: Modifier = Modifier,
    text: String? = null,
    backgroundColor: Color = Color.Unspecified,
    textColor: Color = Color.Unspecified,
    shape: Shape = RoundedCornerShape(8.dp),
    contentModifier: Modifier = Modifier,
    enabled: Boolean = true,
    buttonText: String? = null,
    title: String? = null,
    btnText: String? = null,
    elevationModifier: Modifier? = null,
    textModifier: Modifier? = null,
    buttonColor: Color = Color.Unspecified,
    bgColor: Color = Color.Unspecified,
    background: Color = Color.Unspecified,
    onClick: () -> Unit = {},
) {
    // The label modifier is textModifier, then elevationModifier, then contentModifier; whichever
    // wins is applied to the Text and not to the button. Fill colours are tried in the order
    // backgroundColor, buttonColor, bgColor, background.
    AppFilledButton(
        text = firstOf(text, buttonText, title, btnText),
        onClick = onClick,
        modifier = modifier,
        textModifier = textModifier ?: elevationModifier ?: contentModifier,
        backgroundColor = firstOf(backgroundColor, buttonColor, bgColor, background),
        textColor = textColor,
        enabled = enabled,
        shape = shape,
        contentPadding = PaddingValues(horizontal = 12.dp, vertical = 8.dp),
        minHeight = 40.dp,
        textStyle = AppTypography.titleMedium,
    )
}

/**
 * Small filled button with a 32dp floor, labelMedium text and 6dp corners that callers cannot
 * change.
 */
@Composable
fun tbAppFilledButtonSmall(
    text: String? = null,
    modifier: Modifier = Modifier,
    backgroundColor: Color = Color.Unspecified,
    textColor: Color = Color.Unspecified,
    contentPadding: PaddingValues = PaddingValues(horizontal = 12.dp, vertical = 6.dp),
    enabled: Boolean = true,
    title: String? = null,
    color: Color = Color.Unspecified,
    paddingValues: PaddingValues? = null,
    padding: PaddingValues? = null,
    contentModifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    // paddingValues beats padding, which beats contentPadding. Because contentPadding has a
    // non-null default, it is used only when both nullable aliases are null.
    AppFilledButton(
        text = firstOf(text, title),
        onClick = onClick,
        modifier = modifier,
        textModifier = contentModifier,
        backgroundColor = firstOf(backgroundColor, color),
        textColor = textColor,
        enabled = enabled,
        shape = RoundedCornerShape(6.dp),
        contentPadding = paddingValues ?: padding ?: contentPadding,
        minHeight = 32.dp,
        textStyle = AppTypography.labelMedium,
    )
}

/**
 * color sets both the border and the label and falls back to the theme primary. borderColor and
 * textColor each override one of those parts on their own.
 */
@Composable
fun tbAppOutlinedButtonLarge(
    modifier: Modifier = Modifier,
    @DrawableRes leadingIcon: Int? = null,
    text: String = "",
    color: Color = Color.Unspecified,
    textColor: Color = Color.Unspecified,
    borderColor: Color = Color.Unspecified,
    backgroundColor: Color = Color.Transparent,
    enabled: Boolean = true,
    onClick: () -> Unit = {},
) {
    val accent = color.takeOrElse { MaterialTheme.colors.primary }
    // backgroundColor defaults to Transparent, so the surface behind shows through inside the
    // border.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier.defaultMinSize(minHeight = 48.dp),
        enabled = enabled,
        shape = RoundedCornerShape(8.dp),
        border = BorderStroke(1.dp, borderColor.takeOrElse { accent }),
        colors = ButtonDefaults.outlinedButtonColors(backgroundColor = backgroundColor, contentColor = textColor.takeOrElse { accent }),
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp),
    ) {
        if (leadingIcon != null) {
            Icon(painterResource(leadingIcon), contentDescription = null, modifier = Modifier.padding(end = 8.dp).size(20.dp))
        }
        // Unlike the filled variants, this label takes no modifier, so its padding comes only from
        // contentPadding.
        Text(text = text, style = AppTypography.titleLarge, maxLines = 1, overflow = TextOverflow.Ellipsis)
    }
}

/**
 * Draws nothing, not even a click target, when icon, painter and iconResource are all null.
 */
@Composable
fun tbAppIconButton(
    modifier: Modifier = Modifier,
    icon: Painter? = null,
    tint: Color = Color.Unspecified,
    iconModifier: Modifier = Modifier,
    iconSize: Dp = 24.dp,
    contentPadding: Dp = 0.dp,
    painter: Painter? = null,
    iconResource: Painter? = null,
    iconTintColor: Color = Color.Unspecified,
    onIconButtonClick: (() -> Unit)? = null,
    onClick: () -> Unit = {},
) {
    // Takes the first non-null painter in the order icon, painter, iconResource; return leaves the
    // composable before IconButton is emitted.
    val image = icon ?: painter ?: iconResource ?: return
    // A non-null onIconButtonClick replaces onClick.
    IconButton(onClick = onIconButtonClick ?: onClick, modifier = modifier) {
        // The tint is tint, then iconTintColor, then the theme's onSurface. Padding comes before
        // size in the chain, so the icon keeps iconSize and its footprint grows by twice
        // contentPadding: 24dp with 4dp of padding takes 32dp.
        Icon(
            painter = image,
            contentDescription = null,
            tint = firstOf(tint, iconTintColor).takeOrElse { MaterialTheme.colors.onSurface },
            modifier = iconModifier.padding(contentPadding).size(iconSize),
        )
    }
}

/**
 * Filled button that draws a 1dp border only when borderColor is specified. The label colour is
 * contentColor, then textColor. A null contentPadding becomes 16dp horizontal padding combined
 * with verticalPadding.
 */
@Composable
fun PrimaryButton(
    modifier: Modifier = Modifier,
    text: String? = null,
    backgroundColor: Color = Color.Unspecified,
    contentColor: Color = Color.Unspecified,
    textColor: Color = Color.Unspecified,
    borderColor: Color = Color.Unspecified,
    enabled: Boolean = true,
    @DrawableRes leadingIcon: Int? = null,
    contentPadding: PaddingValues? = null,
    verticalPadding: Dp = 12.dp,
    cornerRadius: Dp = 8.dp,
    elevation: ButtonElevation? = null,
    buttonModifier: Modifier = Modifier,
    title: String? = null,
    onClick: () -> Unit = {},
) {
    // buttonModifier is chained after modifier with then, so both apply and modifier comes first.
    AppFilledButton(
        text = firstOf(text, title),
        onClick = onClick,
        modifier = modifier.then(buttonModifier),
        textModifier = Modifier,
        backgroundColor = backgroundColor,
        textColor = firstOf(contentColor, textColor),
        enabled = enabled,
        shape = RoundedCornerShape(cornerRadius),
        contentPadding = contentPadding ?: PaddingValues(horizontal = 16.dp, vertical = verticalPadding),
        minHeight = 40.dp,
        textStyle = AppTypography.titleMedium,
        leadingIcon = leadingIcon,
        border = if (borderColor != Color.Unspecified) BorderStroke(1.dp, borderColor) else null,
        elevation = elevation,
    )
}

/** A primary button whose label takes [textModifier] (its padding inside the button). */
@Composable
fun PrimaryButton(
    modifier: Modifier,
    textModifier: Modifier,
    text: String? = null,
    backgroundColor: Color = Color.Unspecified,
    textColor: Color = Color.Unspecified,
    borderColor: Color = Color.Unspecified,
    enabled: Boolean = true,
    title: String? = null,
    onClick: () -> Unit = {},
) {
    // This overload is chosen whenever textModifier is passed, because the other one has no such
    // parameter. Its zero content padding leaves all inner spacing to textModifier.
    AppFilledButton(
        text = firstOf(text, title),
        onClick = onClick,
        modifier = modifier,
        textModifier = textModifier,
        backgroundColor = backgroundColor,
        textColor = textColor,
        enabled = enabled,
        shape = RoundedCornerShape(8.dp),
        contentPadding = PaddingValues(0.dp),
        minHeight = 40.dp,
        textStyle = AppTypography.titleMedium,
        border = if (borderColor != Color.Unspecified) BorderStroke(1.dp, borderColor) else null,
    )
}

/**
 * Small label on a gradient, not clickable.
 */
@Composable
fun GradientBadge(text: String, modifier: Modifier = Modifier, brush: Brush) {
    // Clipping comes before background, so the gradient follows the 4dp corners. Padding comes
    // after it, so the gradient also fills the padded area.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(4.dp))
            .background(brush)
            .padding(horizontal = 6.dp, vertical = 2.dp),
        contentAlignment = Alignment.Center,
    ) {
        // No overflow is set, so text that is too long is clipped rather than ellipsized.
        Text(text = text, color = Color.White, style = AppTypography.labelSmall, maxLines = 1)
    }
}

/** A slim filled button (36dp high), e.g. under an empty state. */
@Composable
fun tbAppFilledButtonSlim(
    modifier: Modifier = Modifier,
    text: String? = null,
    buttonText: String? = null,
    backgroundColor: Color = Color.Unspecified,
    textColor: Color = Color.Unspecified,
    enabled: Boolean = true,
    onButtonClick: (() -> Unit)? = null,
    onClick: () -> Unit = {},
) {
    // A non-null onButtonClick replaces onClick. Colours left Unspecified resolve to the theme in
    // AppFilledButton.
    AppFilledButton(
        text = firstOf(text, buttonText),
        onClick = onButtonClick ?: onClick,
        modifier = modifier,
        textModifier = Modifier,
        backgroundColor = backgroundColor,
        textColor = textColor,
        enabled = enabled,
        shape = RoundedCornerShape(6.dp),
        contentPadding = PaddingValues(horizontal = 12.dp, vertical = 4.dp),
        minHeight = 36.dp,
        textStyle = AppTypography.labelMedium,
    )
}

/** A slim outlined button (36dp high) in the accent colour. */
@Composable
fun tbAppOutlineButtonSlim(
    modifier: Modifier = Modifier,
    text: String = "",
    color: Color = Color.Unspecified,
    enabled: Boolean = true,
    onClick: () -> Unit = {},
) {
    // A single accent paints both the border and the label, so color changes both at once.
    val accent = color.takeOrElse { MaterialTheme.colors.primary }
    OutlinedButton(
        onClick = onClick,
        modifier = modifier.defaultMinSize(minHeight = 36.dp),
        enabled = enabled,
        shape = RoundedCornerShape(6.dp),
        border = BorderStroke(1.dp, accent),
        colors = ButtonDefaults.outlinedButtonColors(backgroundColor = Color.Transparent, contentColor = accent),
        contentPadding = PaddingValues(horizontal = 12.dp, vertical = 4.dp),
    ) {
        Text(text = text, style = AppTypography.labelMedium, maxLines = 1, overflow = TextOverflow.Ellipsis)
    }
}

/** A button drawn as its label only, in the accent colour (or [color]). */
@Composable
fun tbAppTextButton(
    text: String? = null,
    modifier: Modifier = Modifier,
    title: String? = null,
    color: Color = Color.Unspecified,
    cornerRadius: Dp = 8.dp,
    enabled: Boolean = true,
    backgroundColor: Color = Color.Transparent,
    onClick: () -> Unit = {},
) {
    androidx.compose.material.TextButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = RoundedCornerShape(cornerRadius),
        colors = ButtonDefaults.textButtonColors(backgroundColor = backgroundColor, contentColor = color.takeOrElse { MaterialTheme.colors.primary }),
    ) {
        // The label is text, else title, else an empty string.
        Text(text = firstOf(text, title), style = AppTypography.titleMedium, maxLines = 1, overflow = TextOverflow.Ellipsis)
    }
}

/** An extended floating action button, 56dp high, with its label. */
@Composable
fun tbAppFabExpandedLarge(
    text: String,
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int? = null,
    onClick: () -> Unit = {},
) {
    // The large and small FABs differ only in minimum height and text style.
    AppFab(text, modifier, icon, 56.dp, AppTypography.titleLarge, onClick)
}

/** An extended floating action button, 40dp high, with its label. */
@Composable
fun tbAppFabExpandedSmall(
    text: String,
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int? = null,
    onClick: () -> Unit = {},
) {
    AppFab(text, modifier, icon, 40.dp, AppTypography.labelMedium, onClick)
}

@Composable
private fun AppFab(
    text: String,
    modifier: Modifier,
    @DrawableRes icon: Int?,
    height: Dp,
    textStyle: TextStyle,
    onClick: () -> Unit,
) {
    // The icon slot lambda is built only for a non-null id, so null leaves the FAB text-only. The
    // colours always come from the theme, because neither FAB variant takes a colour.
    androidx.compose.material.ExtendedFloatingActionButton(
        text = { Text(text = text, style = textStyle, maxLines = 1) },
        onClick = onClick,
        modifier = modifier.defaultMinSize(minHeight = height),
        icon = icon?.let { { Icon(painterResource(it), contentDescription = null, modifier = Modifier.size(20.dp)) } },
        backgroundColor = MaterialTheme.colors.primary,
        contentColor = MaterialTheme.colors.onPrimary,
    )
}

/** A small outlined button: an optional leading icon and the label, in the accent colour. */
@Composable
fun tbAppOutlinedButtonSmall(
    modifier: Modifier = Modifier,
    text: String? = null,
    title: String? = null,
    @DrawableRes iconRes: Int? = null,
    borderColor: Color = Color.Unspecified,
    backgroundColor: Color = Color.Transparent,
    contentPadding: PaddingValues? = null,
    paddingValue: PaddingValues? = null,
    onClick: () -> Unit = {},
) {
    // The label colour is always the theme primary; only the border can be recoloured, through
    // borderColor.
    val accent = MaterialTheme.colors.primary
    // There is no enabled parameter, so the button stays enabled. Padding is contentPadding, then
    // paddingValue, then 12dp by 4dp.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier.defaultMinSize(minHeight = 32.dp),
        shape = RoundedCornerShape(6.dp),
        border = BorderStroke(1.dp, borderColor.takeOrElse { accent }),
        colors = ButtonDefaults.outlinedButtonColors(backgroundColor = backgroundColor, contentColor = accent),
        contentPadding = contentPadding ?: paddingValue ?: PaddingValues(horizontal = 12.dp, vertical = 4.dp),
    ) {
        if (iconRes != null) {
            // Uses a 16dp icon with a 6dp gap, smaller than the 20dp icon and 8dp gap of the
            // larger buttons.
            Icon(painterResource(iconRes), contentDescription = null, modifier = Modifier.padding(end = 6.dp).size(16.dp))
        }
        Text(text = firstOf(text, title), style = AppTypography.labelMedium, maxLines = 1, overflow = TextOverflow.Ellipsis)
    }
}

/** A small outlined button in the accent colour, dimmed when disabled. */
@Composable
fun outlinedButtonSmall(
    modifier: Modifier = Modifier,
    text: String = "",
    backgroundColor: Color = Color.Transparent,
    paddingValues: PaddingValues = PaddingValues(horizontal = 12.dp, vertical = 4.dp),
    enabled: Boolean = true,
    onClick: () -> Unit = {},
) {
    val accent = MaterialTheme.colors.primary
    // When disabled, the border drops to 38% alpha of the accent, and the label uses the disabled
    // colour from outlinedButtonColors.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier.defaultMinSize(minHeight = 32.dp),
        enabled = enabled,
        shape = RoundedCornerShape(6.dp),
        border = BorderStroke(1.dp, if (enabled) accent else accent.copy(alpha = 0.38f)),
        colors = ButtonDefaults.outlinedButtonColors(backgroundColor = backgroundColor, contentColor = accent),
        contentPadding = paddingValues,
    ) {
        Text(text = text, style = AppTypography.labelMedium, maxLines = 1, overflow = TextOverflow.Ellipsis)
    }
}

/** A small filled button in [buttonColor] (the accent colour by default). */
@Composable
fun filledButtonSmall(
    modifier: Modifier = Modifier,
    text: String = "",
    paddingValues: PaddingValues = PaddingValues(horizontal = 12.dp, vertical = 4.dp),
    buttonColor: Color = Color.Unspecified,
    textColor: Color = Color.Unspecified,
    enabled: Boolean = true,
    onClick: () -> Unit = {},
) {
    // Builds Button directly instead of going through AppFilledButton. It therefore keeps
    // Material's default elevation and disabled colours.
    Button(
        onClick = onClick,
        modifier = modifier.defaultMinSize(minHeight = 32.dp),
        enabled = enabled,
        shape = RoundedCornerShape(6.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = buttonColor.takeOrElse { MaterialTheme.colors.primary },
            contentColor = textColor.takeOrElse { MaterialTheme.colors.onPrimary },
        ),
        contentPadding = paddingValues,
    ) {
        Text(text = text, style = AppTypography.labelMedium, maxLines = 1, overflow = TextOverflow.Ellipsis)
    }
}

/** A medium filled button in the accent colour, with an optional leading [icon]. */
@Composable
fun filledButtonMedium(
    modifier: Modifier = Modifier,
    contentModifier: Modifier = Modifier,
    text: String = "",
    @DrawableRes icon: Int? = null,
    enabled: Boolean = true,
    onClick: () -> Unit = {},
) {
    // Both colours are passed as Unspecified, so AppFilledButton always paints primary with
    // onPrimary text.
    AppFilledButton(
        text = text,
        onClick = onClick,
        modifier = modifier,
        textModifier = contentModifier,
        backgroundColor = Color.Unspecified,
        textColor = Color.Unspecified,
        enabled = enabled,
        shape = RoundedCornerShape(8.dp),
        contentPadding = PaddingValues(horizontal = 12.dp, vertical = 8.dp),
        minHeight = 40.dp,
        textStyle = AppTypography.titleMedium,
        leadingIcon = icon,
    )
}

/** A medium text-only button with an optional leading icon, in [accentColor]. */
@Composable
fun tbAppTextButtonMedium(
    modifier: Modifier = Modifier,
    title: String = "",
    @DrawableRes iconRes: Int? = null,
    paddingValues: PaddingValues = PaddingValues(horizontal = 12.dp, vertical = 8.dp),
    accentColor: Color = Color.Unspecified,
    onClick: () -> Unit = {},
) {
    val accent = accentColor.takeOrElse { MaterialTheme.colors.primary }
    // Only the content colour is set, so the background stays the TextButton default.
    androidx.compose.material.TextButton(
        onClick = onClick,
        modifier = modifier,
        colors = ButtonDefaults.textButtonColors(contentColor = accent),
        contentPadding = paddingValues,
    ) {
        if (iconRes != null) {
            Icon(painterResource(iconRes), contentDescription = null, modifier = Modifier.padding(end = 8.dp).size(20.dp))
        }
        Text(text = title, style = AppTypography.titleMedium, maxLines = 1, overflow = TextOverflow.Ellipsis)
    }
}

/** A large outlined button (48dp high) with its label in [iconTint] (white by default on a filled background). */
@Composable
fun largeOutlinedButton(
    modifier: Modifier = Modifier,
    text: String = "",
    textStyle: TextStyle? = null,
    backgroundColor: Color = Color.Transparent,
    borderColor: Color = Color.Unspecified,
    iconTint: Color = Color.Unspecified,
    onClick: () -> Unit = {},
) {
    val accent = MaterialTheme.colors.primary
    // iconTint colours the label text and falls back to the accent; no icon is drawn.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier.defaultMinSize(minHeight = 48.dp),
        shape = RoundedCornerShape(8.dp),
        border = BorderStroke(1.dp, borderColor.takeOrElse { accent }),
        colors = ButtonDefaults.outlinedButtonColors(backgroundColor = backgroundColor, contentColor = iconTint.takeOrElse { accent }),
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp),
    ) {
        // A null textStyle falls back to titleLarge.
        Text(text = text, style = textStyle ?: AppTypography.titleLarge, maxLines = 1, overflow = TextOverflow.Ellipsis)
    }
}
