/*
 * Resolves one fragment argument to a String for the lazy property delegate, and throws when the
 * argument bundle or the key is missing.
 */
package com.dornerio.tbapp.base_tb_super.alnolia

import androidx.fragment.app.Fragment
import kotlin.reflect.KProperty

internal class ArgumentValueReader(
    private val thisRef: Any?,
    private val argKey: String,
    private val property: KProperty<*>,
    private val fragment: Fragment
) : () -> String {
    override fun invoke(): String {
        thisRef as Fragment
        val args =
            fragment.arguments ?: throw RuntimeException("No arguments passed")
        // An empty argKey falls back to the property name, so a property named title reads the key
        // "title".
        val key = argKey.ifEmpty { property.name }
        if (args.containsKey(key))
            return args.get(key) as String
        throw RuntimeException("No argument with key $key")
    }
}
