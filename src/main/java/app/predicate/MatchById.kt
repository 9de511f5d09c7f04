/*
 * Predicate matching any item whose id equals the target item's id.
 */
package app.predicate

import app.model.IdentifiableItem

class MatchById(val target: IdentifiableItem) : (IdentifiableItem) -> Boolean {
    override fun invoke(item: IdentifiableItem): Boolean {
        return item.id == target.id
    }
}
