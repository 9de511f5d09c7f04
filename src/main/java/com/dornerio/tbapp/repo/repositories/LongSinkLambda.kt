/*
 * Singleton callback that accepts a nullable Long, including null, and ignores it.
 */
package com.dornerio.tbapp.repo.repositories

internal object LongSinkLambda : (Long?) -> Unit {
    override fun invoke(p: Long?) {}
}
