/*
 * Stores elements so they can be found by an int computed from them: put and find both go through
 * insert, and removals go through removeByHash. Each bucket holds null, a bare element, or a chain
 * of Node objects whose last next field is a bare element, so a chain of n elements uses n - 1
 * nodes. Two counters are kept apart: size counts elements and drives shrinking, while used counts
 * nodes and drives growing. Every mutating path updates its counter before calling grow or shrink.
 * Bucket indices come from masking the hash with the table length minus one, which relies on the
 * length staying a power of two.
 */
package collect;

import java.util.Arrays;
import java.util.function.ToIntFunction;

import util.MathUtils;

/**
 * Hash set of non-null elements of the type {@code E}, which are identified by an integer
 * hash computed from each element; two elements with the same hash are treated as the same.
 * <p>
 * Elements are kept directly in the bucket array of the hashtable; only colliding elements
 * are chained through nodes. The bucket array is doubled when the number of nodes exceeds
 * the threshold, and halved when the number of elements drops below it.
 * <p>
 * This class is not thread-safe.
 *
 * @see KeyedHashSet
 */
public class IntKeyedHashSet<E> {
    /**
     * Number of elements stored, whether bare or wrapped in nodes; only shrink compares it with
     * threshold.
     */
    private int size;
    // number of chain nodes currently in the table
    private int used;
    /**
     * Capacity times load factor, truncated; with the defaults 16 * 0.25 = 4, so a fifth node
     * doubles the table, and falling below 4 elements can halve it.
     */
    private int threshold;
    private final Settings2<E>    settings;
    /**
     * Each slot is null, a bare element, or a Node heading a chain; the length stays a power of
     * two.
     */
    private       Object[]        table;

    public IntKeyedHashSet(Settings2<E> settings) {
        this.settings  = settings;
        // 1 << n is always a power of two, which the mask-based indexing in every lookup needs.
        int tableSize  = 1 << MathUtils.ceilLog2(settings.capacity);
        table          = new Object[tableSize];
        updateThreshold(tableSize);
    }

    private void incrementSize() {
        ++size;
    }

    /**
     * Counts the node just created and, once used exceeds threshold, doubles the table, splitting
     * each old bucket i between i and i + oldCapacity according to the one extra bit the new mask
     * keeps.
     */
    private void grow() {
        ++used;
        if (used > threshold) {
            Object[] oldTable = table;
            int oldCapacity = oldTable.length;
            // 1073741824 is 1 << 30, the largest power of two an int can hold; doubling past it
            // would overflow, so the table stops growing there and chains simply get longer.
            if (oldCapacity < 1073741824) {
                // Recounted from zero because splitting a chain can turn one of its nodes back
                // into a bare element.
                int resultUsed = 0;
                int newCapacity = oldCapacity << 1;
                int mask        = newCapacity - 1;
                Object[] newTable = new Object[newCapacity];
                Object next, k;
                for (int i = 0; i < oldCapacity; i++) {
                    if ((k = oldTable[i]) == null) {
                        continue;
                    }
                    // Nodes are told apart from elements by exact class; Node is private, so no
                    // stored element can be one.
                    if (k.getClass() == Node.class) {
                        int index1 = i;
                        int index2 = i + oldCapacity;
                        // last node of each split chain and the node before it
                        Node tail1       = null, tail2       = null,
                             beforeTail1 = null, beforeTail2 = null;
                        Node node = (Node) k;
                        do {
                            // The node's hash was stored when it was made, so no hash-function
                            // call is needed to place it; with oldCapacity 4 (mask 7), nodes with
                            // hashes 1 and 5 from bucket 1 go to buckets 1 and 5.
                            if ((node.hash & mask) == i) {
                                if (tail1 == null)
                                    newTable[index1] = node;
                                else {
                                    tail1.next = node;
                                    beforeTail1 = tail1;
                                }
                                tail1 = node;
                            } else {
                                if (tail2 == null)
                                    newTable[index2] = node;
                                else {
                                    tail2.next = node;
                                    beforeTail2 = tail2;
                                }
                                tail2 = node;
                            }
                            ++resultUsed;
                        } while ((next = node.next).getClass() == Node.class && (node = (Node) next) != null);
                        // The terminal element carries no stored hash, so it is recomputed to
                        // decide which half it ends.
                        k = next;
                        int key1 = settings.hashFunction.applyAsInt(castElement(k));
                        // Traced: bucket 1 of a 4-slot table with nodes hashed 1 and 5 and a
                        // terminal hashed 9 gives chain 1 = node(1) and chain 2 = node(5); 9 & 7 =
                        // 1, so the terminal joins chain 1, and chain 2, now ending in a node, is
                        // replaced by node(5)'s bare element.
                        if ((key1 & mask) == i) {
                            if (tail1 == null)
                                newTable[index1] = k;
                            else
                                tail1.next = k;
                            // If every node went to the same half as the terminal, that chain is
                            // complete and no node is dropped.
                            if (tail2 == null)
                                continue;
                            // the other chain ends with a node without successor: unwrap its element
                            if (beforeTail2 == null)
                                newTable[index2] = tail2.value;
                            else
                                beforeTail2.next = tail2.value;
                        } else {
                            if (tail2 == null)
                                newTable[index2] = k;
                            else
                                tail2.next = k;
                            if (tail1 == null)
                                continue;
                            if (beforeTail1 == null)
                                newTable[index1] = tail1.value;
                            else
                                beforeTail1.next = tail1.value;
                        }
                        // Exactly one node was unwrapped into its bare element above, so one fewer
                        // node survives.
                        --resultUsed;
                    } else {
                        // A lone element in bucket i can only move to i or i + oldCapacity, and no
                        // other old bucket feeds those slots, so a plain store never overwrites
                        // anything.
                        int key = settings.hashFunction.applyAsInt(castElement(k));
                        newTable[key & mask] = k;
                    }
                }
                // used is set to the surviving node count before the threshold is raised for the
                // new length.
                this.table = newTable;
                used = resultUsed;
                updateThreshold(newCapacity);
            }
        }
    }

    private void updateThreshold(int capacity) {
        threshold = (int) (capacity * settings.loadFactor);
    }

    /**
     * Shared by put and find: returns the element already stored with the same hash, overwriting
     * it only when replace is true, or stores the new element and returns null.
     */
    private E insert(E element, boolean replace) {
        Object[] table = this.table;
        Node     node;
        int      hash  = settings.hashFunction.applyAsInt(element);
        int      index = (table.length - 1) & hash;
        Object   objectNode;
        // An empty slot takes the element bare, so size grows but no node is made and grow is not
        // called.
        if ((objectNode = table[index]) == null) {
            table[index] = element;
            incrementSize();
            return null;
        } else if (objectNode.getClass() == Node.class) {
            node = (Node) objectNode;
            do {
                E el;
                int k;
                // Nodes carry their value's hash, so walking a chain needs no hash-function call
                // until the terminal element.
                if (node.hash == hash) {
                    E entry = castElement(node.value);
                    if (replace)
                        node.value = element;
                    return entry;
                } else if ((objectNode = node.next).getClass() == Node.class) {
                    node = (Node) objectNode;
                } else {
                    el = castElement(objectNode);
                    // The terminal element is not wrapped, so its hash must be recomputed here.
                    if ((k = settings.hashFunction.applyAsInt(el)) == hash) {
                        if (replace)
                            node.next = element;
                        return el;
                    }
                    // The old terminal is wrapped in a node carrying its hash, and the new element
                    // becomes the chain's bare terminal.
                    node.next = new Node(k, objectNode, element);
                    // size is raised before grow, and grow itself counts the new node in used.
                    incrementSize();
                    grow();
                    return null;
                }
            } while (true);
        } else {
            E entry = castElement(objectNode);
            int k = settings.hashFunction.applyAsInt(entry);
            // Equal hashes mean the same element here; no further equality test is made.
            if (k == hash) {
                if (replace)
                    table[index] = element;
                return entry;
            } else {
                // A colliding bare element becomes a one-node chain: node(old element) followed by
                // the new element.
                table[index] = new Node(k, objectNode, element);
                incrementSize();
                grow();
                return null;
            }
        }
    }

    /**
     * Called after every removal and drops size by one. When size falls under threshold and the
     * table is longer than its initial length, it halves the table by folding bucket i +
     * newCapacity into bucket i, which is valid because both share the low bits the smaller mask
     * keeps.
     */
    private void shrink() {
        --size;
        if (size < threshold) {
            Object[] oldTable = table;
            int oldCapacity = oldTable.length;
            // The table never shrinks below the length chosen at construction.
            if (oldCapacity > (1 << MathUtils.ceilLog2(settings.capacity))) {
                // Starts from the current node count because folding only adds nodes: one for each
                // bucket where both halves are occupied.
                int resultUsed = used;
                int newCapacity = oldCapacity >> 1;
                Object[] newTable = new Object[newCapacity];
                Object node;
                // Lower-half buckets keep their contents unchanged; only the upper buckets need
                // merging.
                System.arraycopy(oldTable, 0, newTable, 0, newCapacity);
                for (int i = 0; i < newCapacity; i++) {
                    int index = i + newCapacity;
                    Object element = oldTable[index];
                    if (element == null)
                        continue;
                    int k;
                    if ((node = newTable[i]) == null)
                        newTable[i] = element;
                    else if (node.getClass() == Node.class) {
                        Node n = (Node) node;
                        while ((node = n.next).getClass() == Node.class)
                            n = (Node) (node);
                        // The lower chain's terminal is wrapped in a new node with its recomputed
                        // hash, and its next points at the upper bucket's content, so the merged
                        // chain still ends in a bare element.
                        k = settings.hashFunction.applyAsInt(castElement(node));
                        n.next = new Node(k, node, element);
                        ++resultUsed;
                    } else {
                        // Traced: halving to 4, lower bucket 1 holding an element hashed 1 and
                        // upper bucket 5 holding one hashed 5 gives bucket 1 = node(1) followed by
                        // element 5, and used rises by one.
                        k = settings.hashFunction.applyAsInt(castElement(node));
                        newTable[i] = new Node(k, node, element);
                        ++resultUsed;
                    }
                }
                table = newTable;
                used = resultUsed;
                updateThreshold(newCapacity);
            }
        }
    }

    /**
     * Must run before shrink so that shrink starts its node count from the value after the
     * removal.
     */
    private void decrementUsed() {
        --used;
    }

    /**
     * Does nothing on an empty set; otherwise returns to the initial table length and resets both
     * counters and the threshold.
     */
    public void clear() {
        if (this.size > 0) {
            Object[] table = this.table;
            // the table length must stay a power of two for the index masks to work
            int tableSize = 1 << MathUtils.ceilLog2(settings.capacity);
            // The array is reused when it already has the initial length; otherwise a new one
            // replaces the grown table.
            if (table.length == tableSize) {
                Arrays.fill(table, null);
            } else {
                this.table = new Object[tableSize];
            }
            this.size = 0;
            this.used = 0;
            updateThreshold(tableSize);
        }
    }

    /**
     * Walks the bucket chosen by the hash the same way insert does and returns the element whose
     * hash equals the argument, or null; the table is never changed.
     */
    public E getByHash(int hash) {
        Object[] table = this.table;
        Node node;
        Object element = table[(table.length - 1) & hash];
        if (element == null)
            return null;
        if (element.getClass() == Node.class) {
            node = (Node) element;
            do {
                int k;
                E e;
                if (node.hash == hash)
                    return castElement(node.value);
                if ((element = node.next).getClass() == Node.class) {
                    node = (Node) element;
                } else {
                    e = castElement(element);
                    if ((k = settings.hashFunction.applyAsInt(e)) == hash)
                        return e;
                    return null;
                }
            } while (true);
        } else {
            int k;
            E entry = castElement(element);
            if ((k = settings.hashFunction.applyAsInt(entry)) == hash)
                return entry;
            return null;
        }
    }

    /**
     * Stores the element, replacing any element with the same hash, and returns the replaced one
     * or null.
     */
    public E put(E element) {
        return insert(element, true);
    }

    /**
     * Returns the element with the same hash if present; otherwise inserts the given
     * element and returns {@code null}.
     */
    public E find(E element) {
        return insert(element, false);
    }

    /**
     * Unlinks and returns the element with the given hash, or returns null when it is absent.
     * Removing from a chain always drops exactly one node, so used falls by one and the chain
     * still ends in a bare element.
     */
    public E removeByHash(int hash) {
        Object[] table  = this.table;
        int      index  = (table.length - 1) & hash;
        Object   temp;
        if ((temp = table[index]) == null)
            return null;
        Node node;
        if (temp.getClass() == Node.class) {
            Object next;
            node = (Node) temp;
            E e;
            int k;
            // The head node matches, so the bucket now points at the rest of the chain, which may
            // be a bare element.
            if (node.hash == hash) {
                table[index] = node.next;
                decrementUsed();
                shrink();
                return castElement(node.value);
            }
            // The chain has a single node: a terminal match leaves the head's element bare in the
            // slot.
            if ((next = node.next).getClass() != Node.class) {
                e = castElement(next);
                if ((k = settings.hashFunction.applyAsInt(e)) == hash) {
                    table[index] = node.value;
                    decrementUsed();
                    shrink();
                    return e;
                }
                return null;
            }
            Node prev = node;
            node = (Node) next;
            do {
                if (node.hash == hash) {
                    // Bypassing a middle node keeps prev linked to whatever followed it.
                    prev.next = node.next;
                    decrementUsed();
                    shrink();
                    return castElement(node.value);
                }
                if ((next = node.next).getClass() != Node.class) {
                    e = castElement(next);
                    if ((k = settings.hashFunction.applyAsInt(e)) == hash) {
                        // The terminal matched, so the last node is replaced by its own element,
                        // which becomes the chain's new bare terminal.
                        prev.next = node.value;
                        decrementUsed();
                        shrink();
                        return e;
                    }
                    return null;
                }
                prev = node;
                node = (Node) next;
            } while (true);
        } else {
            int k;
            E entry = castElement(temp);
            if ((k = settings.hashFunction.applyAsInt(entry)) == hash) {
                // A bare element has no node, so only size changes, inside shrink.
                table[index] = null;
                shrink();
                return entry;
            }
            return null;
        }
    }

    public int getSize() {
        return size;
    }

    /**
     * Unchecked cast; the table stores elements as Object, and callers pass only slots or node
     * fields that hold an element.
     */
    @SuppressWarnings("unchecked")
    private E castElement(Object o) {
        return (E) o;
    }

    /**
     * Chain link; {@code hash} is the hash of {@code value}, {@code next} is either
     * another node or the last element of the chain.
     */
    private static class Node {
        /**
         * Stored so that chain walks and growth can compare and split without calling the hash
         * function.
         */
        final int    hash;
        Object       value;
        /**
         * Either another Node or the chain's bare terminal element, never null inside a chain.
         */
        Object       next;

        Node(int hash, Object value, Object next) {
            this.hash  = hash;
            this.value = value;
            this.next  = next;
        }
    }

    /**
     * Construction parameters, read when the set is created, on every hash and on every resize;
     * the defaults are capacity 16 and load factor 0.25.
     */
    public static class Settings2<E> {
        /**
         * Its result alone decides identity: two elements mapping to the same int are one entry.
         */
        final ToIntFunction<? super E> hashFunction;
        final int                  capacity;
        final float         loadFactor;

        public Settings2(ToIntFunction<? super E> hashFunction) {
            this(hashFunction, 16, 0.25f);
        }

        public Settings2(ToIntFunction<? super E> hashFunction, int initialCapacity) {
            this(hashFunction, initialCapacity, 0.25f);
        }

        public Settings2(ToIntFunction<? super E> hashFunction, int initialCapacity, float loadFactor) {
            this.hashFunction = hashFunction;
            this.capacity = initialCapacity;
            this.loadFactor = loadFactor;
        }
    }
}
