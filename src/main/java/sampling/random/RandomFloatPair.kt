/*
 * Holds a mutable pair of float X and Y offsets, both starting at zero.
 */
package sampling.random

import java.util.Random

class RandomFloatPair(random : Random) {

    var offsetX = 0.0f
    var offsetY = 0.0f
}
