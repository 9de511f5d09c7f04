/*
 * Transition subtype holding optional int and float ranges as pairs.
 */
package transition

class RangePair protected constructor() : Transition() {

    var intRange: Pair<Int, Int>? = null
        private set
    var floatRange: Pair<Float, Float>? = null
        private set

}
