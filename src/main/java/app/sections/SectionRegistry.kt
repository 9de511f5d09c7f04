/*
 * Declares the top-level sections value; its initializer lambda returns null.
 */
@file:JvmName("SectionRegistry")

package app.sections

import l0.h1_2
import l0.u_2

val sections: h1_2<Set<Section>?> = u_2.d { null as Set<Section>? }
