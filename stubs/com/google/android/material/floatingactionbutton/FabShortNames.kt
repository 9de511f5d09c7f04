// Adapter: the app's shortened names for Material's FloatingActionButton methods; each hands on to the library method.
package com.google.android.material.floatingactionbutton

/** hide */
fun FloatingActionButton.l() = hide()

/** show */
fun FloatingActionButton.s() = show()

/** shrink */
fun ExtendedFloatingActionButton.y() = shrink()

/** extend */
fun ExtendedFloatingActionButton.E() = extend()
