/*
 * Holds mutable time scale, angle and delay values beside a Random; scale and angle have nullable
 * overrides, and delay starts at -1.
 */
package sampling.random

import java.util.Random

class RandomState(val random: Random)  {
    var timeScale: Double = 0.0
    var timeScaleOverride: Double? = null
    var angle: Float = 0.0f
    var angleOverride: Float? = null

    var delay : Float = -1f
}
