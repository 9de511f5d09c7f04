/*
 * Composable invoke that ignores its scope argument and only calls b on the held content.
 */
package com.dornerio.tbapp.userprofile.edit

import androidx.compose.runtime.Composable
import d0.b
import d0.d2_2
import d0.l2_2

internal class TopBarContent(private val content: d2_2) {
    @Composable
    operator fun invoke(scope: l2_2) {
        content.b()
    }
}
