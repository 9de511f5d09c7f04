/*
 * Predicate matching any item whose key equals the target's key.
 */
package app.predicate

import app.model.KeyedItem

class MatchByKey(val target: KeyedItem) : (KeyedItem) -> Boolean {
    override fun invoke(item: KeyedItem): Boolean {
        return item.key == target.key
    }
}
