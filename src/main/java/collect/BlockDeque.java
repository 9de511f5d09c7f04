package collect;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * <p>A queue stored in fixed-size array blocks. A single item is held in a field; further items go
 * into the blocks, which are reused as a ring while they have room. When a block is full, its last
 * slot is replaced by a link to a new block that takes over the displaced item.
 *
 * @param <E> the contained items' type.
 */
public class BlockDeque<E> implements Iterable<E> {
  /** Block that receives newly added items. */
  private Object[] tailBlock;

  /**
   * headBlock and headIndex mark the next slot poll reads. tailIndex is the next slot appendToTail
   * writes, and count includes singleItem.
   */
  private Object[] headBlock;
  private int headIndex;
  private int tailIndex;
  private int count;
  private E singleItem;
  private final int blockSize;

  /**
   * Instantiate a BlockDeque with the supplied block size. Blocks are allocated as required,
   * depending on how the Deque is used.
   *
   * @param blockSize the size of each block in the deque.
   */
  public BlockDeque(final int blockSize) {
    this.blockSize = blockSize;
  }

  /**
   * Example with blockSize 4: items a to d fill [a,b,c,d]. Adding e replaces slot 3 with a link to
   * a new block [d,e,_,_], and tailIndex becomes 2.
   */
  private void appendToTail(final E item) {
    Object[] tailBlock = this.tailBlock;
    int tailIndex = this.tailIndex;
    // A new slot is needed when the tail has run off the block's end, or when it shares a block
    // with the head and has reached an occupied slot.
    if (tailIndex == blockSize || (tailBlock == headBlock && tailBlock[tailIndex] != null)) {
      // While fewer than blockSize items are held, the tail wraps to slot 0 of the same block.
      if (count < blockSize) {
        tailIndex = 0;
      } else {
        Object[] block = new Object[blockSize];
        // The last written item moves to slot 0 of the new block, so its old slot can hold the
        // link.
        int i = tailIndex - 1;
        Object prev = tailBlock[i];
        tailBlock[i] = block;
        block[0] = prev;
        tailBlock = this.tailBlock = block;
        tailIndex = 1;
      }
    }
    tailBlock[tailIndex] = item;
    this.tailIndex = tailIndex + 1;
    count += 1;
  }

  @Override
  public BlockIterator iterator() {
    return new BlockIterator();
  }

  /**
   * Test whether the Deque is currently empty.
   *
   * @return The empty state of the Deque - {@code true} if there are no items currently in the
   *     container, {@code false} otherwise.
   */
  public boolean isEmpty() {
    return count == 0;
  }

  /**
   * Appends item to the end of the Deque.
   *
   * @param item the item to be appended to the Deque
   */
  public void add(final E item) {
    if (count == 0) {
      count = 1;
      singleItem = item;
    } else {
      // Moving from one item to two pushes singleItem into the blocks first, which keeps the
      // order. After a poll from the blocks leaves count at 1, singleItem is null and nothing
      // moves.
      if (count == 1) {
        if (tailBlock == null) {
          tailBlock = headBlock = new Object[this.blockSize];
        }
        if (singleItem != null) {
          @SuppressWarnings("unchecked")
          final E previous = (E) singleItem;
          count = 0;
          singleItem = null;
          appendToTail(previous);
        }
      }
      appendToTail(item);
    }
  }

  /**
   * Accesses and removes the item at the Deque's head.
   *
   * @return The item from the HEAD of the deque, or {@code null} if there is none.
   */
  @SuppressWarnings("unchecked")
  public E poll() {
    E item = (E) singleItem;
    if (item != null) {
      singleItem = null;
      count = 0;
    } else {
      Object[] headBlock = this.headBlock;
      if (headBlock == null) {
        return null;
      }
      int headIndex = this.headIndex;
      item = (E) headBlock[headIndex];
      // An empty slot at the head means nothing is left to poll.
      if (item == null) {
        return null;
      }
      headBlock[headIndex] = null;
      int i;
      // A slot holding exactly an Object[] is a link, so stored items must never be of that class.
      // The exhausted block is dropped and reading continues at slot 0 of the linked block.
      if (item.getClass() == Object[].class) {
        this.headBlock = headBlock = (Object[]) item;
        i = 0;
        item = (E) headBlock[i];
        headBlock[i] = null;
        i += 1;
      } else {
        i = headIndex + 1;
        if (i == blockSize) {
          i = 0;
        }
      }
      count -= 1;
      this.headIndex = i;
    }
    return item;
  }

  /**
   * The number of items currently in the container.
   *
   * @return The number of items currently in the container.
   */
  public int size() {
    return count;
  }

  /**
   * An iterator implementation which visits all of a Deque's contained items, from the head to the
   * tail elements. The iterator provides methods {@code reset()} and {@code getReturned()}, in
   * addition to the standard iterator methods.
   */
  public class BlockIterator implements Iterator<E> {
    private Object[] block;
    private int index;
    private int returned;

    /** The no arguments constructor - passing the necessary reference to the outer class. */
    BlockIterator() {
      reset();
    }

    /**
     * Returns the number of objects returned by {@code next()} since the initialization of this
     * iterator, or last {@code reset()} call.
     *
     * @return the number of objects returned by {@code next()} since the initialization of this
     *     iterator, or last {@code reset()} call.
     */
    public int getReturned() {
      return returned;
    }

    /**
     * Reset the iterator to the top of the Deque.
     *
     * <p>After getting an iterator for a Deque, calling this method will cause the next call to
     * {@code next()} to return the item at the top of the Deque.
     */
    public void reset() {
      block = headBlock;
      index = headIndex;
      returned = 0;
    }

    /**
     * Does the Deque have any more items to return?
     *
     * @return The more items flag - {@code true} if there are more items to return.
     */
    @Override
    public boolean hasNext() {
      // Bounded by count, which is read live, so the iterator relies on the deque not changing
      // while it is used.
      return returned < count;
    }

    /**
     * Access the next item in the Deque.
     *
     * @return The next item in the Deque.
     * @throws java.util.NoSuchElementException if there are no more items to return.
     */
    @Override
    public E next() {
      Object item = singleItem;
      if (item != null) {
        // The single item can be returned only once per reset.
        if (returned > 0) throw new NoSuchElementException();
        returned = 1;
        @SuppressWarnings("unchecked")
        final E single = (E) item;
        return single;
      }
      Object[] block = this.block;
      if (block == null) {
        throw new NoSuchElementException();
      }
      int index = this.index;
      if ((item = block[index]) == null) {
        throw new NoSuchElementException();
      }
      // This follows a link the same way poll does, but without clearing any slots.
      if (item.getClass() == Object[].class) {
        this.block = block = (Object[]) item;
        index = 1;
        item = block[0];
      } else if (++index == blockSize) {
        index = 0;
      }
      this.index = index;
      returned += 1;
      @SuppressWarnings("unchecked")
      final E visited = (E) item;
      return visited;
    }

    /**
     * Removes from the head of the Deque as many items as {@code next()} has returned since this
     * iterator was constructed or since the last call to {@code reset()}.
     */
    @Override
    public void remove() {
      // This assumes iteration began at the head. The first returned items are the ones polled.
      for (int i = 0; i < returned; i++) poll();
      returned = 0;
    }
  }
}
