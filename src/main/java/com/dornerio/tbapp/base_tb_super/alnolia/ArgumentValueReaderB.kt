/*
 * Reads one String from the fragment's argument bundle when the lazy delegate first needs it, and
 * throws if the bundle or the key is absent.
 */
package com.dornerio.tbapp.base_tb_super.alnolia

import androidx.fragment.app.Fragment
import kotlin.reflect.KProperty

internal class ArgumentValueReaderB(
    private val thisRef: Any?,
    private val argKey: String,
    private val property: KProperty<*>,
    private val fragment: Fragment
) : () -> String {
    override fun invoke(): String {
        thisRef as Fragment
        val args =
            fragment.arguments ?: throw RuntimeException("No arguments passed")
        // With no explicit argKey the property name is the key, e.g. a property userId looks up
        // "userId".
        val key = argKey.ifEmpty { property.name }
        if (args.containsKey(key))
            return args.get(key) as String
        throw RuntimeException("No argument with key $key")
    }
}
