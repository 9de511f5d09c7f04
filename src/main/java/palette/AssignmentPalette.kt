package palette

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color
import theme.BaseColors
import theme.primaryButton as themePrimaryButton
import theme.successBackground as themeSuccessBackground
import theme.successIcon as themeSuccessIcon
import theme.successText as themeSuccessText

// Colours of the assignment tab (assignment.components.AssignmentScreen): the success and warning
// banners, the major / minor label, the deadline and marks rows, the buttons, the divider and the
// evaluation cards. A value on [Colors] follows the light or dark palette; a plain value, or one
// named Light or Dark, is fixed. Where the theme holds the colour, the value is the theme's.

/** Screen background in dark mode. */
val darkBackground: Color = BaseColors.darkBackground()

// "Submitted" banner
val Colors.successBackground: Color get() = themeSuccessBackground()
val Colors.successText: Color get() = themeSuccessText()
val Colors.successIcon: Color get() = themeSuccessIcon()

// "Deadline missed" banners: warningTint (at 24 % alpha) is the dark-mode fill, warningBackground
// the light one; warningText is the text in both modes, warningIcon the light-mode icon line.
val warningTint: Color = Color(0xFFF9AB00)
val warningBackground: Color = Color(0xFFFEF7E0)
val warningText: Color = Color(0xFFE8710A)
val warningIcon: Color = Color(0xFFE8710A)

// Major / minor label: light mode shows labelTextLight on labelAccent, dark mode labelAccent on
// labelBackgroundDark.
val labelAccent: Color = Color(0xFFE6F0FF)
val labelTextLight: Color = Color(0xFF2D5DB0)
val labelBackgroundDark: Color = Color(0xFF1F2A3D)

val titleTextDark: Color = BaseColors.titleTextDark()

// Deadline and marks rows
val infoTextDark: Color = Color(0xFF9AA0A6)
val infoTextLight: Color = Color(0xFF5F6368)

// Buttons
val Colors.buttonPrimary: Color get() = themePrimaryButton()
val Colors.buttonDark: Color get() = BaseColors.darkModeBrandColor(this)
val disabledButton: Color = BaseColors.disabledButton()

// Line above the evaluation
val dividerDark: Color = BaseColors.dividerDark()
val dividerLight: Color = BaseColors.dividerLight

// Fill of the evaluation's marks and feedback cards (their text is titleTextDark in dark mode).
val bodyTextDark: Color = Color(0xFF1E1F22)
val bodyTextLight: Color = Color(0xFFF1F3F4)
