/*
 * Exposes one Fragment as a no-argument function that returns the same instance on every call.
 */
package com.dornerio.tbapp.select.testbookSelect.views.fragments.skill

import androidx.fragment.app.Fragment

/**
 * Returns the given [Fragment].
 */
class FragmentProvider(private val fragment: Fragment) : (() -> Fragment) {
  override fun invoke(): Fragment = fragment
}
