/*
 * Shared no-argument action whose invoke does nothing when called.
 */
package com.dornerio.tbapp.userprofile.edit

internal object NoOpAction : Function0<Unit> { override operator fun invoke() {} }
