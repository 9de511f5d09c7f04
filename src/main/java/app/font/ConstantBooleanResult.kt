/*
 * Wraps a fixed Boolean as a Compose State that never changes.
 */
package app.font

import androidx.compose.runtime.State

internal class ConstantBooleanResult(override val value: Boolean) : State<Boolean>
