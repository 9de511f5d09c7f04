/*
 * Function1 wrapper that hands each received String straight to the callback.
 */
package com.dornerio.tbapp.userprofile.edit

internal class StringCallbackForwarder(private val callback: (String) -> Unit) : Function1<String, Unit> {
    override operator fun invoke(text: String) {
        callback(text)
    }
}
