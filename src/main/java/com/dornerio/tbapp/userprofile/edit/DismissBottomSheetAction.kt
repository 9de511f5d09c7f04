/*
 * Keyboard action handler that ignores its scope and only clears the current focus through the
 * given FocusManager.
 */
package com.dornerio.tbapp.userprofile.edit

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager

internal class DismissBottomSheetAction(private val sheetState: FocusManager) : Function1<KeyboardActionScope, Unit> { override fun invoke(p1: KeyboardActionScope) { sheetState.clearFocus() } }
