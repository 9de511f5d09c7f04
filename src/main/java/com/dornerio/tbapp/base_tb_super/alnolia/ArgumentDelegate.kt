/*
 * Gives a lazy String property delegate that reads its value from the fragment's arguments through
 * ArgumentValueReader on first read, then reuses it.
 */
package com.dornerio.tbapp.base_tb_super.alnolia

import androidx.fragment.app.Fragment
import app.common.PropertyDelegateProvider
import kotlin.reflect.KProperty

private class ArgumentDelegate(private val argKey: String, private val fragment: Fragment) : PropertyDelegateProvider<Any?, String> {

    override fun provideDelegate(thisRef: Any?, property: KProperty<*>): Lazy<String> {
        return lazy(ArgumentValueReader(thisRef, argKey, property, fragment))
    }
}
