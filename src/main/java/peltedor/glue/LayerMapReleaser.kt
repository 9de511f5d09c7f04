/*
 * Calls j() on every map value; a value that is not a g1_2 throws ClassCastException.
 */
package peltedor.glue

import com.appsamurai.peltedor.storylypresenter.storylylayer.g1_2

internal object LayerMapReleaser : (Map<*, Any>) -> Unit {

    override fun invoke(map: Map<*, Any>) {
        map.values.forEach {
            (it as g1_2).j()
        }
    }
}
