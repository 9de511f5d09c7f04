/*
 * Adapts a three-argument lambda into a call of b() on content, and ignores the first argument,
 * the Composer and the changed flags.
 */
package com.dornerio.tbapp.base_tb_super.alnolia

import androidx.compose.runtime.Composer
import d0.b
import d0.d2_2
import d0.l2_2

private class ComposableContent(private val content: d2_2) : (l2_2, Composer, Int) -> Unit {
    override fun invoke(it: l2_2, composer: Composer, changed: Int) {
        content.b()
    }
}
