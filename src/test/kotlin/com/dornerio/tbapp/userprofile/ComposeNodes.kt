package com.dornerio.tbapp.userprofile

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString

/** Taps and typing on a screen's Compose content, through the semantics a user's actions go through. */
internal object ComposeNodes {

    private fun roots(view: View): List<RootForTest> =
        (if (view is RootForTest) listOf(view) else emptyList()) +
            ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList())

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    private fun nodes(root: View) = roots(root).flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }

    /** Taps the control that shows [text]. */
    fun click(root: View, text: String) {
        var node = nodes(root).first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
        while (node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent!!
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Ticks (or unticks) the screen's first checkbox. */
    fun tick(root: View) {
        nodes(root).first { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Scrolls the screen's scrolling content to its end (or [by] px down), as a user's swipe up does. */
    fun scrollToEnd(root: View, by: Float = 100_000f) {
        val list = nodes(root).first { it.config.getOrNull(SemanticsActions.ScrollBy) != null && it.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange) != null }
        list.config[SemanticsActions.ScrollBy].action!!.invoke(0f, by)
    }

    /** The values of the text fields, in screen order. */
    fun fields(root: View): List<String> =
        nodes(root).mapNotNull { it.config.getOrNull(SemanticsProperties.EditableText)?.text }

    /** Replaces the text of the [index]th text field (in screen order) with [value]. */
    fun type(root: View, index: Int, value: String) {
        val field = nodes(root).filter { it.config.getOrNull(SemanticsProperties.EditableText) != null }[index]
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
    }
}
