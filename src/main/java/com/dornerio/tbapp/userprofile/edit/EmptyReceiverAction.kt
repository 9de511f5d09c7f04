/*
 * Single shared keyboard action handler whose invoke ignores its scope and does nothing.
 */
package com.dornerio.tbapp.userprofile.edit

import androidx.compose.foundation.text.KeyboardActionScope

internal object EmptyReceiverAction : Function1<KeyboardActionScope, Unit> { override fun invoke(p1: KeyboardActionScope) { /* no-op */ } }
