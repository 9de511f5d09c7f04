// Adapter: the app's shortened names for Material tab members, handing on to the library.
package com.google.android.material.tabs

/** TabLayout.Tab.setText */
fun TabLayout.Tab.s(text: CharSequence?): TabLayout.Tab = setText(text)

/** TabLayoutMediator.attach */
fun TabLayoutMediator.a() = attach()
