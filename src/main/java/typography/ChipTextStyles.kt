package typography

import androidx.compose.ui.text.TextStyle

/** The title of a chip (a covered target on the book details page): the app's small label style. */
val chipTitleTextStyle: TextStyle = theme.labelSmall
