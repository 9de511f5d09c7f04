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

/** shrink, under the name the course resource list calls it by */
fun ExtendedFloatingActionButton.F() = shrink()

/** extend, under the name the course resource list calls it by */
fun ExtendedFloatingActionButton.w() = extend()
