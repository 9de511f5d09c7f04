/*
 * Carries a keyed payload over EventBus; label and snapshot copy key and data at construction.
 */
package addcomment

data class AddCommentEvent(
    val key: String,
    var data: Any?
) {
    var label = key
    var snapshot = data

    companion object
}
