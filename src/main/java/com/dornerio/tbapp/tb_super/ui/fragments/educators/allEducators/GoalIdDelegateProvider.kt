/*
 * Turns a delegated property declaration into a Lazy delegate, so the argument is read once, on
 * first access, and every later read returns the cached string.
 */
package com.dornerio.tbapp.tb_super.ui.fragments.educators.allEducators

import androidx.fragment.app.Fragment
import app.common.PropertyDelegateProvider
import kotlin.reflect.KProperty

public class GoalIdDelegateProvider(private val key: String, private val fragment: Fragment) : PropertyDelegateProvider<Any?, String> {
    public override fun provideDelegate(thisRef: Any?, property: KProperty<*>): Lazy<String> {
        return lazy {
            GoalIdArgumentGetter(thisRef, key, property, fragment).invoke()
        }
    }
}
