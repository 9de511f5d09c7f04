/*
 * Keyboard action handler that clears the current focus through the FocusManager, behaving the
 * same as DismissBottomSheetAction.
 */
package com.dornerio.tbapp.userprofile.edit

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager

internal class DismissSheetAction(private val sheetState: FocusManager) : Function1<KeyboardActionScope, Unit> { override operator fun invoke(scope: KeyboardActionScope) { sheetState.clearFocus() } }
