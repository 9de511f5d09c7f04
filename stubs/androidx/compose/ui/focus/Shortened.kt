// Adapter: the app's shortened names for Compose's FocusRequester and its focusTarget modifier.
package androidx.compose.ui.focus

typealias m_2 = FocusRequester

/** FocusTargetModifierNode's modifier: focusTarget */
object g_2 {
    fun a(modifier: androidx.compose.ui.Modifier): androidx.compose.ui.Modifier = modifier.focusTarget()
}
