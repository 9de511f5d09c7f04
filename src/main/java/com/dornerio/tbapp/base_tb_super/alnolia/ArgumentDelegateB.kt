/*
 * Builds a lazy String delegate backed by ArgumentValueReaderB, so the fragment argument is looked
 * up once on first access and then cached.
 */
package com.dornerio.tbapp.base_tb_super.alnolia

import androidx.fragment.app.Fragment
import app.common.PropertyDelegateProvider
import kotlin.reflect.KProperty

private class ArgumentDelegateB(private val argKey: String, private val fragment: Fragment) : PropertyDelegateProvider<Any?, String> {

    override fun provideDelegate(thisRef: Any?, property: KProperty<*>): Lazy<String> {
        return lazy(ArgumentValueReaderB(thisRef, argKey, property, fragment))
    }
}
