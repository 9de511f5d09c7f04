/*
 * Supplies a lazily read String property delegate for a fragment argument. provideDelegate wraps
 * the lookup in lazy, so the Bundle is read on first access and the value is cached. An empty key
 * falls back to the property's name, and missing arguments or a missing key throw
 * RuntimeException.
 */
package com.dornerio.tbapp.tb_super.ui.fragments.caltaZa.allCaltaZa

import androidx.fragment.app.Fragment
import app.common.PropertyDelegateProvider
import kotlin.reflect.KProperty

class GoalIdArgumentDelegate(
    private val key: String,
    private val fragment: Fragment
) : PropertyDelegateProvider<Fragment, String> {

    override fun provideDelegate(thisRef: Fragment, property: KProperty<*>): Lazy<String> {
        return lazy { GoalIdArgumentLookup(key, fragment, property)() }
    }

    private class GoalIdArgumentLookup(
        private val key: String,
        private val fragment: Fragment,
        private val property: KProperty<*>
    ) {
        operator fun invoke(): String {
            val args = fragment.arguments ?: throw RuntimeException("No arguments passed")
            // For example, key "" on a property named goalIdDelegate looks up "goalIdDelegate".
            val key = key.ifEmpty { property.name }

            if (!args.containsKey(key)) {
                throw RuntimeException("No argument with key $key")
            }

            // The cast throws if the stored value is null or not a String.
            return args[key] as String
        }
    }
}
