/*
 * Nullable-Long callback that discards its argument and does nothing.
 */
package com.dornerio.tbapp.repo.repositories

internal object LongNoOpLambda : (Long?) -> Unit {
    override fun invoke(p: Long?) {}
}
