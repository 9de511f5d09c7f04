// Adapter: the app's shortened name for Compose's FocusRequester.
package androidx.compose.ui.focus

typealias m_2 = FocusRequester
