package com.dornerio.tbapp.userprofile.edit

// param `callback` (String -> Unit)
internal class ForwardStringAction(private val callback: (String) -> Unit) : Function1<String, Unit> { override operator fun invoke(name: String) { callback(name) } }
