package com.dornerio.tbapp.repo.repositories

/**
 * A Grouping over ints where each sourceIterator call starts a fresh pass over iterable.
 */
class IterableIntSequence(val iterable: Iterable<Int>) : Grouping<Int, Int> {
    override fun sourceIterator(): Iterator<Int> = iterable.iterator()

    // Each element is its own grouping key.
    override fun keyOf(element: Int): Int = element
}
