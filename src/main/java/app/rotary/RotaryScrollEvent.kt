/*
 * Holds one rotary scroll reading as a value type whose equality, hash and text are all built from
 * the same three private fields.
 */
package app.rotary

class RotaryScrollEvent(
    private val verticalScrollPixels: Float,
    private val horizontalScrollPixels: Float,
    private val uptimeMillis: Long,
) {
    override fun equals(other: Any?): Boolean {
        return other is RotaryScrollEvent &&
            other.verticalScrollPixels == verticalScrollPixels &&
            other.horizontalScrollPixels == horizontalScrollPixels &&
            other.uptimeMillis == uptimeMillis
    }

    /**
     * Combines the three field hashes with multiplier 31, vertical first, so swapping the vertical
     * and horizontal amounts usually gives a different hash.
     */
    override fun hashCode(): Int {
        return (verticalScrollPixels.hashCode() * 31 + horizontalScrollPixels.hashCode()) * 31 +
            uptimeMillis.hashCode()
    }

    override fun toString(): String {
        return "RotaryScrollEvent(verticalScrollPixels=" + verticalScrollPixels +
            ",horizontalScrollPixels=" + horizontalScrollPixels +
            ",uptimeMillis=" + uptimeMillis + ")"
    }
}
