// Adapter: the app's shortened name for Compose's FocusManager (androidx.compose.ui.focus).
package a1

typealias f_2 = androidx.compose.ui.focus.FocusManager
