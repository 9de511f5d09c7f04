/*
 * Stores elements under keys that keyFunction derives from them: put goes through insert, while
 * get and remove walk the same bucket layout. A bucket is null, a bare element, or a chain of Node
 * objects ending in a bare element, so only collisions cost a node. size counts elements and
 * decides when remove halves the table, while used counts nodes and decides when insert doubles
 * it; each path adjusts its counter before calling grow or shrink. Lookups first compare the key
 * hash cached in a node and only then derive the key and call equals, so the key type's equals and
 * hashCode must agree.
 */
package collect;

import java.util.NoSuchElementException;
import java.util.function.Consumer;
import java.util.function.Function;

import util.MathUtils;

/**
 * Hash set of non-null elements of the type {@code E}, which are looked up by non-null keys
 * of the type {@code K} derived from the elements by a key function.
 * <p>
 * Elements are kept directly in the bucket array of the hashtable; only colliding elements
 * are chained through nodes. The bucket array is doubled when the number of nodes exceeds
 * the threshold, and halved when the number of elements drops below it.
 * <p>
 * This class is not thread-safe.
 *
 * @see IntKeyedHashSet
 */
public class KeyedHashSet<E, K> {
    /**
     * Number of elements stored, bare or wrapped; changed only by insert and shrink.
     */
    private int size;
    // number of chain nodes currently in the table
    private int used;
    /**
     * Capacity times load factor, truncated; with the defaults 16 * 0.25 = 4, so the fifth node
     * doubles the table.
     */
    private int threshold;
    private final Settings2<E, K>    settings;
    /**
     * Each slot is null, a bare element, or a Node heading a chain; the length is a power of two
     * so that masking gives an in-range index.
     */
    private       Object[]           table;

    public KeyedHashSet(Settings2<E, K> settings) {
        this.settings  = settings;
        int tableSize  = 1 << MathUtils.ceilLog2(settings.capacity);
        table          = new Object[tableSize];
        updateThreshold(tableSize);
    }

    private void incrementSize() {
        ++size;
    }

    /**
     * Counts the node just created and, once used exceeds threshold, doubles the table, splitting
     * each old bucket i into i and i + oldCapacity by the extra bit of the new mask.
     */
    private void grow() {
        ++used;
        if (used > threshold) {
            Object[] oldTable = table;
            int oldCapacity = oldTable.length;
            // 1073741824 is 1 << 30, the largest power of two an int holds; past it, doubling
            // would overflow, so chains just lengthen.
            if (oldCapacity < 1073741824) {
                // Recounted because each split chain can lose one node when its last node is
                // unwrapped.
                int resultUsed = 0;
                int newCapacity = oldCapacity << 1;
                int mask        = newCapacity - 1;
                Object[] newTable = new Object[newCapacity];
                Object next, k;
                for (int i = 0; i < oldCapacity; i++) {
                    if ((k = oldTable[i]) == null) {
                        continue;
                    }
                    // Exact class comparison separates nodes from elements; Node is private, so no
                    // element can be one.
                    if (k.getClass() == Node.class) {
                        int index1 = i;
                        int index2 = i + oldCapacity;
                        // last node of each split chain and the node before it
                        Node tail1       = null, tail2       = null,
                             beforeTail1 = null, beforeTail2 = null;
                        Node node = (Node) k;
                        do {
                            // The node's cached key hash picks its half; with oldCapacity 8 (mask
                            // 15), hashes 3 and 11 from bucket 3 go to 3 and 11.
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
                        k = next;
                        // The terminal element has no cached hash, so its key is derived again to
                        // find its half.
                        K key1 = settings.keyFunction.apply(castElement(k));
                        // Traced: 4 slots, bucket 2 with node hashes 2 and 6 and a terminal
                        // hashing to 6: 6 & 7 = 6, so the terminal follows node(6), and chain 1,
                        // ending in node(2), is unwrapped to node(2)'s bare element.
                        if ((key1.hashCode() & mask) == i) {
                            if (tail1 == null)
                                newTable[index1] = k;
                            else
                                tail1.next = k;
                            // All entries went to one half, so that chain is already complete and
                            // keeps all its nodes.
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
                        // Exactly one node was replaced by its bare element, so the surviving node
                        // count drops by one.
                        --resultUsed;
                    } else {
                        // A lone element can only move to i or i + oldCapacity, slots no other old
                        // bucket feeds, so this store never overwrites.
                        K key = settings.keyFunction.apply(castElement(k));
                        newTable[key.hashCode() & mask] = k;
                    }
                }
                // used is set before the threshold is raised for the new length.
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
     * Returns the element already stored under an equal key, replacing it with the new one when
     * replace is true, or adds the new element and returns null.
     */
    private E insert(E element, boolean replace) {
        Object[] table = this.table;
        K        key   = settings.keyFunction.apply(element);
        Node     node;
        int      hash  = key.hashCode();
        int      index = (table.length - 1) & hash;
        Object   objectNode;
        // An empty slot takes the element bare: size grows, but no node exists, so grow is not
        // called.
        if ((objectNode = table[index]) == null) {
            table[index] = element;
            incrementSize();
            return null;
        } else if (objectNode.getClass() == Node.class) {
            node = (Node) objectNode;
            do {
                E el;
                K k;
                // The cached hash is compared first so that equals runs only on likely matches.
                if (node.hash == hash && (k = settings.keyFunction.apply((el = castElement(node.value)))).equals(key)) {
                    E entry = castElement(node.value);
                    if (replace)
                        node.value = element;
                    return entry;
                } else if ((objectNode = node.next).getClass() == Node.class) {
                    node = (Node) objectNode;
                } else {
                    el = castElement(objectNode);
                    // The bare terminal has no cached hash, so its key is compared with equals
                    // alone.
                    if ((k = settings.keyFunction.apply(el)).equals(key)) {
                        if (replace)
                            node.next = element;
                        return el;
                    }
                    // The old terminal is wrapped in a node caching its key's hash, and the new
                    // element becomes the bare terminal.
                    node.next = new Node(k.hashCode(), objectNode, element);
                    // size rises before grow, and grow counts the new node in used.
                    incrementSize();
                    grow();
                    return null;
                }
            } while (true);
        } else {
            E entry = castElement(objectNode);
            K k = settings.keyFunction.apply(entry);
            // Keys equal by equals mean the same entry, even if the elements differ.
            if (k.equals(key)) {
                if (replace)
                    table[index] = element;
                return entry;
            } else {
                // A colliding bare element becomes a one-node chain: node(old element) followed by
                // the new element.
                table[index] = new Node(k.hashCode(), objectNode, element);
                incrementSize();
                grow();
                return null;
            }
        }
    }

    /**
     * Called after every removal and lowers size by one. Below threshold it halves the table by
     * folding each upper bucket i + newCapacity into bucket i, because both give the same index
     * under the smaller mask.
     */
    private void shrink() {
        --size;
        if (size < threshold) {
            Object[] oldTable = table;
            int oldCapacity = oldTable.length;
            // Halving stops once the table is no longer longer than the configured capacity.
            if (oldCapacity > settings.capacity) {
                // Starts from the current node count; folding only adds nodes, one per bucket
                // where both halves are occupied.
                int resultUsed = used;
                int newCapacity = oldCapacity >> 1;
                Object[] newTable = new Object[newCapacity];
                Object node;
                // Lower-half buckets carry over unchanged; only upper buckets need merging.
                System.arraycopy(oldTable, 0, newTable, 0, newCapacity);
                for (int i = 0; i < newCapacity; i++) {
                    int index = i + newCapacity;
                    Object element = oldTable[index];
                    if (element == null)
                        continue;
                    K k;
                    if ((node = newTable[i]) == null)
                        newTable[i] = element;
                    else if (node.getClass() == Node.class) {
                        // Walks to the last node so the upper content can be appended after the
                        // chain's terminal element.
                        Node n = (Node) node;
                        while ((node = n.next).getClass() == Node.class)
                            n = (Node) (node);
                        k = settings.keyFunction.apply(castElement(node));
                        // The old terminal is wrapped in a node caching its key hash, and next
                        // points at the whole upper bucket, so the merged chain still ends in a
                        // bare element.
                        n.next = new Node(k.hashCode(), node, element);
                        ++resultUsed;
                    } else {
                        k = settings.keyFunction.apply(castElement(node));
                        // A bare lower element and an upper bucket become node(lower) followed by
                        // the upper content, which adds one node.
                        newTable[i] = new Node(k.hashCode(), node, element);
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
     * Must run before shrink, which copies used as the starting count for any halving.
     */
    private void decrementUsed() {
        --used;
    }

    /**
     * Returns an element from the lowest-indexed non-empty bucket, the head node's value when that
     * bucket is a chain; which element this is depends on hashes and table length, not on
     * insertion order. On an empty set it throws NoSuchElementException.
     */
    public E first() {
        for (Object e : table) {
            if (e != null)
                if (e.getClass() == Node.class)
                    return castElement(((Node) e).value);
                else
                    return castElement(e);
        }
        throw new NoSuchElementException();
    }

    /**
     * Visits every element once, bucket by bucket: first each chain's node values in order, then
     * its terminal. The order follows hashes and changes after a resize.
     */
    public void forEach(Consumer<? super E> consumer) {
        for (Object e : table) {
            if (e == null)
                continue;
            if (e.getClass() == Node.class) {
                Node node = (Node) e;
                do {
                    consumer.accept(castElement(node.value));
                } while ((e = node.next).getClass() == Node.class && (node = (Node) e) != null);
                consumer.accept(castElement(e));
            } else {
                consumer.accept(castElement(e));
            }
        }
    }

    /**
     * Returns the element whose key equals the argument, or null; the key must be non-null because
     * its hashCode is called. The table is never changed.
     */
    public E get(K key) {
        Object[] table   = this.table;
        Node     node;
        int      hash    = key.hashCode();
        Object   element = table[(table.length - 1) & hash];
        if (element == null)
            return null;
        if (element.getClass() == Node.class) {
            node = (Node) element;
            do {
                K k;
                E e;
                // Cached hash first, then equals on the element's derived key.
                if (node.hash == hash && (k = settings.keyFunction.apply((e = castElement(node.value)))).equals(key))
                    return castElement(node.value);
                if ((element = node.next).getClass() == Node.class) {
                    node = (Node) element;
                } else {
                    e = castElement(element);
                    // The bare terminal is checked by key equality only, as it carries no cached
                    // hash.
                    if ((k = settings.keyFunction.apply(e)).equals(key))
                        return e;
                    return null;
                }
            } while (true);
        } else {
            K k;
            E entry = castElement(element);
            if ((k = settings.keyFunction.apply(entry)).equals(key))
                return entry;
            return null;
        }
    }

    /**
     * Stores the element, replacing any element with an equal key, and returns the replaced one or
     * null.
     */
    public E put(E element) {
        return insert(element, true);
    }

    /**
     * Unlinks and returns the element with an equal key, or returns null when absent. A chain
     * removal always drops exactly one node, so used falls by one and the chain still ends in a
     * bare element.
     */
    public E remove(K key) {
        Object[] table  = this.table;
        int      hash   = key.hashCode();
        int      index  = (table.length - 1) & hash;
        Object   temp;
        if ((temp = table[index]) == null)
            return null;
        Node node;
        if (temp.getClass() == Node.class) {
            Object next;
            node = (Node) temp;
            E e;
            K k;
            if (node.hash == hash && (k = settings.keyFunction.apply(e = castElement(node.value))).equals(key)) {
                // The head node matched, so the bucket points at the rest of the chain, possibly a
                // bare element.
                table[index] = node.next;
                decrementUsed();
                shrink();
                return e;
            }
            // With only one node in the chain, a terminal match leaves the head's element bare in
            // the slot.
            if ((next = node.next).getClass() != Node.class) {
                e = castElement(next);
                if ((k = settings.keyFunction.apply(e)).equals(key)) {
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
                if (node.hash == hash && (k = settings.keyFunction.apply(e = castElement(node.value))).equals(key)) {
                    // Bypassing a middle node keeps prev linked to whatever followed it.
                    prev.next = node.next;
                    decrementUsed();
                    shrink();
                    return e;
                }
                if ((next = node.next).getClass() != Node.class) {
                    e = castElement(next);
                    if ((k = settings.keyFunction.apply(e)).equals(key)) {
                        // The terminal matched, so the last node is replaced by its own element,
                        // which becomes the new bare terminal.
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
            K k;
            E entry = castElement(temp);
            if ((k = settings.keyFunction.apply(entry)).equals(key)) {
                // A bare element has no node, so used is untouched and only size changes, inside
                // shrink.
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
     * Unchecked cast; slots and node fields are typed Object but hold only elements when passed
     * here.
     */
    @SuppressWarnings("unchecked")
    private E castElement(Object o) {
        return (E) o;
    }

    /**
     * Chain link; {@code hash} is the key hash of {@code value}, {@code next} is either
     * another node or the last element of the chain.
     */
    private static class Node {
        /**
         * The key's hashCode, cached so that chain walks and growth avoid calling keyFunction.
         */
        final int    hash;
        Object       value;
        /**
         * Either another Node or the chain's bare terminal element.
         */
        Object       next;

        Node(int hash, Object value, Object next) {
            this.hash  = hash;
            this.value = value;
            this.next  = next;
        }
    }

    /**
     * Construction parameters, consulted for every key derivation and resize; the defaults are
     * capacity 16 and load factor 0.25.
     */
    public static class Settings2<E, K> {
        /**
         * Must return a non-null key for every element, since insert and the lookups call hashCode
         * and equals on it.
         */
        final Function<? super E, ? extends K> keyFunction;
        final int                  capacity;
        final float         loadFactor;

        public Settings2(Function<? super E, ? extends K> keyFunction) {
            this(keyFunction, 16, 0.25f);
        }

        public Settings2(Function<? super E, ? extends K> keyFunction, int initialCapacity) {
            this(keyFunction, initialCapacity, 0.25f);
        }

        public Settings2(Function<? super E, ? extends K> keyFunction, int initialCapacity, float loadFactor) {
            this.keyFunction = keyFunction;
            this.capacity = initialCapacity;
            this.loadFactor = loadFactor;
        }
    }
}
