/*
 * Wraps a String callback as a Function1, passing each text through unchanged.
 */
package com.dornerio.tbapp.userprofile.edit

internal class ForwardStringCallback(private val callback: (String) -> Unit) : Function1<String, Unit> {
    override operator fun invoke(text: String) {
        callback(text)
    }
}
