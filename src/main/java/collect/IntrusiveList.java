package collect;

/**
 * Represents 'intrusive' doubly-linked list.
 * <p>
 * 'Intrusive' means that this list does not hold elements in its structure,
 * but requires a node of type {@code N}, with which it can bind the element.
 *
 * @see java.util.LinkedList
 */
public class IntrusiveList<N extends IntrusiveList.Link<N>> {
    private N head;
    private N tail;
    private int size;

    /**
     * Both links of the added node are set, so a node reused after unlink carries no stale
     * pointers.
     */
    public void addLast(N e) {
        N t = tail;
        e.prev = t;
        e.next = null;
        if (t == null)
            head = tail = e;
        else {
            t.next = e;
            e.prev = t;
            tail = e;
        }
        ++size;
    }

    public void addFirst(N e) {
        N h = head;
        e.next = h;
        e.prev = null;
        if (h == null)
            head = tail = e;
        else {
            h.prev = e;
            e.next = h;
            head = e;
        }
        ++size;
    }

    public void clear() {
        head = tail = null;
        size = 0;
    }

    public N getHead() {
        return head;
    }
    public N getTail() {
        return tail;
    }
    public boolean isEmpty() {
        return head == null;
    }

    /**
     * Assumes the element is in this list. Its own prev and next are left as they were.
     */
    public void unlink(N element) {
        N p = element.prev;
        N n = element.next;
        if (p == null)
            head = n;
        else
            p.next = n;
        if (n == null)
            tail = p;
        else
            n.prev = p;
        --size;
    }

    /**
     * The size is unchanged. The old element keeps its links and must not be traversed afterwards.
     */
    public void replace(N element, N newElement) {
        N p = element.prev;
        N n = element.next;
        newElement.prev = p;
        newElement.next = n;
        if (p == null)
            head = newElement;
        else
            p.next = newElement;
        if (n == null)
            tail = newElement;
        else
            n.prev = newElement;
    }

    /**
     * Nodes extend this class. A node can belong to only one list at a time, since it has a single
     * prev and next pair.
     */
    public static abstract class Link<N extends Link<N>> {
        N prev;
        N next;

        public N getNext() {
            return next;
        }

        public N getPrev() {
            return prev;
        }
    }
}
