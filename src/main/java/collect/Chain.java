package collect;

/**
 * A list of items in which each item is wrapped in a link node belonging to that item's chain.
 *
 * @param <E> The type of element that is being held in the chain.
 */
public class Chain<E> extends IntrusiveList<Chain.ChainNode<E>> {
  /**
   * Returns the new node, which is the handle for this value in the list.
   */
  public Chain.ChainNode<E> appendValue(final E val) {
    final ChainNode<E> node = new ChainNode<>(val);
    addLast(node);
    return node;
  }

  /**
   * The node type for the chain list.
   *
   * @param <E> The type of element that is being held in the chain.
   */
  public static class ChainNode<E> extends IntrusiveList.Link<ChainNode<E>> {
    /**
     * Set once at construction. A node always holds the same value.
     */
    private final E value;

    ChainNode(final E value) {
      this.value = value;
    }

    public E getValue() {
      return value;
    }
  }
}
