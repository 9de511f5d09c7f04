/*
 * Shared String handler whose invoke ignores the text and does nothing.
 */
package com.dornerio.tbapp.userprofile.edit

internal object IgnoreStringAction : Function1<String, Unit> { override fun invoke(p1: String) { /* no-op */ } }
