/*
 * Reads one String argument from a fragment's Bundle, with logic matching GoalIdArgumentGetter.
 * GoalTitleDelegateProvider runs it lazily, so a missing bundle or key only throws when the title
 * is first read.
 */
package com.dornerio.tbapp.tb_super.ui.fragments.educators.allEducators

import androidx.fragment.app.Fragment
import kotlin.reflect.KProperty

class GoalTitleArgumentGetter(private val thisRef: Any?, private val key: String, private val property: KProperty<*>, private val fragment: Fragment) : Function0<String> {
    public override fun invoke(): String {
        val arguments = fragment.getArguments() ?: throw RuntimeException("No arguments passed")
        // An empty key falls back to the property's own name.
        val effectiveKey = if (key.length == 0) property.name else key
        if (!(arguments.containsKey(effectiveKey))) {
            throw RuntimeException("No argument with key $effectiveKey")
        }
        return arguments.get(effectiveKey) as String
    }
}
