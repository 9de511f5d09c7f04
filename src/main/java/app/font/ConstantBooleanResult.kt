package app.font

import app.state.ValueResult

/**
 * Result whose value is fixed at construction and never changes.
 */
internal class ConstantBooleanResult(override val value: Boolean) : ValueResult<Boolean>
