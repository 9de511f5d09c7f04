/*
 * Wraps a target id string whose value is private and not exposed.
 */
package removetarget

class TargetId(
    private val id: String
) {
}
