/*
 * Wraps GoalTitleArgumentGetter in a Lazy delegate, so the title argument is read on first access
 * and cached for every later read.
 */
package com.dornerio.tbapp.tb_super.ui.fragments.educators.allEducators

import androidx.fragment.app.Fragment
import app.common.PropertyDelegateProvider
import kotlin.reflect.KProperty

public class GoalTitleDelegateProvider(private val key: String, private val fragment: Fragment) : PropertyDelegateProvider<Any?, String> {
    public override fun provideDelegate(thisRef: Any?, property: KProperty<*>): Lazy<String> {
        return lazy {
            GoalTitleArgumentGetter(thisRef, key, property, fragment).invoke()
        }
    }
}
