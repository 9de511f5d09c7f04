/*
 * Transition subtype holding optional int and float values, writable only inside.
 */
package transition

class NumberPair protected constructor() : Transition() {

    var intValue: Int? = null
        private set
    var floatValue: Float? = null
        private set

}
