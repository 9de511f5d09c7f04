/*
 * Presents an object array, or a contiguous window of it, as a Property list without copying it.
 * Every read computes positions from startIndex and endIndex, which the base class fixes at 0 and
 * the array length and the nested SubList overrides with absolute bounds. Queries, hashing, string
 * and array conversion work directly on the shared array, while mutating methods are handed to the
 * Lists and ListIterators helpers. ListItr walks the same window through an absolute cursor, and
 * subList picks the cheapest view for the requested length.
 */
package collect;

import static checks.Preconditions.checkElementIndex;
import static checks.Preconditions.checkNotNull;
import static checks.Preconditions.checkPositionIndex;
import static checks.Preconditions.checkPositionIndexes;
import static checks.Preconditions.requireNotNull;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.RandomAccess;
import java.util.Spliterator;
import java.util.Spliterators;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.function.UnaryOperator;

/**
 * Wrapper for an array that implements the List interface.
 *
 * @param <E> The component type of the enclosed array.
 */
@SuppressWarnings({"unchecked", "ManualArrayCopy", "rawtypes"})
class ArrayWrapper<E> implements Property<E> {
  // Backing array held by reference, so later writes to it by the caller show up in this list and
  // in every SubList built from it.
  private final Object[] elements;

  ArrayWrapper(final Object[] elements) {
    this.elements = elements;
  }

  // checkNotNull fails with the given label when array is null; the array itself is wrapped, not
  // copied.
  static <E> Property<E> wrap(final Object[] array, final String label) {
    final ArrayWrapper<E> result;
    result = new ArrayWrapper<>(checkNotNull(array, label));
    return result;
  }

  @Override
  public Property<E> copy() {
    return Lists.copy(this);
  }

  // Exclusive end of the visible window as an absolute array index; size() is the difference
  // between this and startIndex.
  int endIndex() {
    return elements.length;
  }

  int startIndex() {
    return 0;
  }

  @Override
  public boolean equals(final Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof List)) {
      return false;
    }
    final List<?> that;
    that = (List) obj;
    final int start;
    start = startIndex();
    final int end;
    end = endIndex();
    // Matching sizes are checked first, which also keeps the iterator branch below from reading
    // past end.
    if (end - start != that.size()) {
      return false;
    }
    // Random-access lists are read by relative index (array index minus start); other lists are
    // walked with their own iterator instead of repeated positional lookups.
    if (that instanceof RandomAccess) {
      for (int i = start; i < end; i++) {
        if (!elements[i].equals(that.get(i - start))) {
          return false;
        }
      }
    } else {
      int i = start;
      for (final Object other : that) {
        if (!elements[i++].equals(other)) {
          return false;
        }
      }
    }
    return true;
  }

  @Override
  public void forEach(final Consumer<? super E> action) {
    requireNotNull(action, "Consumer");
    int i;
    i = startIndex();
    final int end;
    end = endIndex();
    while (i < end) {
      action.accept((E) elements[i]);
      i += 1;
    }
  }

  @Override
  public E get(final int index) {
    return (E) elements[startIndex() + checkElementIndex(index, size())];
  }

  @Override
  public int hashCode() {
    int hash;
    hash = 1;
    int start;
    start = startIndex();
    final int end;
    end = endIndex();
    while (start < end) {
      // Same fold as List.hashCode for non-null elements: for [a, b] the result is (31 +
      // a.hashCode()) * 31 + b.hashCode(), so equal lists of other kinds hash alike.
      hash = (hash * 31) + elements[start++].hashCode();
    }
    return hash;
  }

  @Override
  public int indexOf(final Object obj) {
    // A null query returns -1 at once, without scanning the array.
    if (obj == null) {
      return -1;
    }
    final int start;
    start = startIndex();
    final int end;
    end = endIndex();
    for (int i = start; i < end; i++) {
      if (obj.equals(elements[i])) {
        // The result is relative to the window: with start 2, a match at array index 4 gives 2.
        return i - start;
      }
    }
    return -1;
  }

  @Override
  public boolean isEmpty() {
    final boolean result;
    result = Lists.isEmpty(this);
    return result;
  }

  @Override
  public TypedListIterator<E> iterator() {
    final TypedListIterator<E> result;
    result = Lists.iterator(this);
    return result;
  }

  @Override
  public int lastIndexOf(final Object obj) {
    if (obj == null) {
      return -1;
    }
    final int start;
    start = startIndex();
    final int end;
    // The scan runs backward from the last visible slot, so the first hit is the highest matching
    // position.
    end = endIndex() - 1;
    for (int i = end; i >= start; i--) {
      if (obj.equals(elements[i])) {
        return i - start;
      }
    }
    return -1;
  }

  @Override
  public TypedListIterator<E> listIterator() {
    final TypedListIterator<E> result;
    result = Lists.listIterator(this);
    return result;
  }

  @Override
  public TypedListIterator<E> listIterator(final int index) {
    final TypedListIterator<E> result;
    // checkPositionIndex allows index == size, which places the cursor just after the last
    // element; the cursor is kept as an absolute array index.
    result = new ListItr(startIndex() + checkPositionIndex(index, size()));
    return result;
  }

  @Override
  public Property<E> subList(final int from, final int toExclusive) {
    final Property<E> result;
    final int size;
    size = size();
    checkPositionIndexes(from, toExclusive, size);
    final int start;
    start = startIndex();
    // Length decides the view: 0 gives the shared empty list, 1 a singleton holding that element,
    // the full range returns this, and anything else a SubList over the same array. Example: on a
    // window starting at 3, subList(1, 4) becomes SubList(elements, 4, 7).
    switch (toExclusive - from) {
      case 0:
        result = EmptyList.instance();
        break;
      case 1:
        result = new SingletonList<>(elements[from + start]);
        break;
      default:
        if (size == toExclusive - from) {
          result = this;
        } else {
          result = new SubList(elements, start + from, start + toExclusive);
        }
        break;
    }
    return result;
  }

  @Override
  public int size() {
    return endIndex() - startIndex();
  }

  @Override
  public Spliterator<E> spliterator() {
    final Spliterator<E> result;
    // ORDERED | IMMUTABLE | NONNULL
    final int flags = 0x0510;
    // The spliterator covers exactly the absolute window from startIndex up to endIndex of the
    // shared array.
    result = Spliterators.spliterator(elements, startIndex(), endIndex(), flags);
    return result;
  }

  @Override
  public Object[] toArray() {
    final Object[] result;
    // Returns a new array of exactly size() elements copied from the window.
    result = Arrays.copyOfRange(elements, startIndex(), endIndex());
    return result;
  }

  @Override
  public String toString() {
    final StringBuilder sb;
    sb = new StringBuilder();
    int start;
    start = startIndex();
    final int end;
    end = endIndex();
    sb.append('[');
    while (start < end) {
      sb.append(elements[start++]);
      // Stopping right after the last element keeps the separator off the end, so two elements
      // print as "[x, y]" and none as "[]".
      if (start == end) {
        break;
      }
      sb.append(',').append(' ');
    }
    sb.append(']');
    return sb.toString();
  }

  @Override
  public <T> T[] toArray(final T[] array) {
    requireNotNull(array, "Array");
    final int size;
    size = size();
    final T[] result;
    // A too-small array is replaced by a new one of the same runtime component type and exact
    // size; a larger one gets null at position size, marking where the copied elements end.
    if (array.length < size) {
      final Class<?> k = array.getClass().getComponentType();
      result = (T[]) Array.newInstance(k, size);
    } else if (array.length > size) {
      result = array;
      result[size] = null;
    } else {
      result = array;
    }
    System.arraycopy(elements, startIndex(), result, 0, size);
    return result;
  }

  // This and the following mutating methods forward to Lists helpers with this list, so their
  // checks and outcome are decided there.
  @Override
  public void add(final int ndx, final Object elem) {
    Lists.add(this, ndx, elem);
  }

  @Override
  public boolean add(final Object elem) {
    final boolean result;
    result = Lists.add(this, elem);
    return result;
  }

  @Override
  public boolean addAll(final int ndx, final Collection<? extends E> elems) {
    final boolean result;
    result = Lists.addAll(this, ndx, elems);
    return result;
  }

  @Override
  public boolean addAll(final Collection<? extends E> elems) {
    final boolean result;
    result = Lists.addAll(this, elems);
    return result;
  }

  @Override
  public void clear() {
    Lists.clear(this);
  }

  @Override
  public boolean contains(final Object elem) {
    final boolean result;
    result = Lists.contains(this, elem);
    return result;
  }

  @Override
  public boolean containsAll(final Collection<?> elems) {
    final boolean result;
    result = Lists.containsAll(this, elems);
    return result;
  }

  @Override
  public E remove(final int ndx) {
    final E result;
    result = Lists.remove(this, ndx);
    return result;
  }

  @Override
  public boolean remove(final Object obj) {
    final boolean result;
    result = Lists.remove(this, obj);
    return result;
  }

  @Override
  public boolean removeAll(final Collection<?> elems) {
    final boolean result;
    result = Lists.removeAll(this, elems);
    return result;
  }

  @Override
  public boolean removeIf(final Predicate<? super E> filter) {
    final boolean result;
    result = Lists.removeIf(this, filter);
    return result;
  }

  @Override
  public void replaceAll(final UnaryOperator<E> operator) {
    Lists.replaceAll(this, operator);
  }

  @Override
  public boolean retainAll(final Collection<?> elems) {
    final boolean result;
    result = Lists.retainAll(this, elems);
    return result;
  }

  @Override
  public Object set(final int ndx, final Object elem) {
    final Object result;
    result = Lists.set(this, ndx, elem);
    return result;
  }

  @Override
  public void sort(final Comparator<? super E> cmp) {
    Lists.sort(this, cmp);
  }


  /**
   * Non-static member class.
   *
   * @see Property#listIterator(int)
   */
  private class ListItr implements TypedListIterator<E> {
    /**
     * Absolute array index of the next element to return; next and previous keep it within
     * startIndex and endIndex.
     */
    private int cursor;

    ListItr(final int cursor) {
      this.cursor = cursor;
    }

    /** {@inheritDoc} */
    @Override
    public void forEachRemaining(final Consumer<? super E> action) {
      requireNotNull(action, "Consumer");
      while (hasNext()) {
        action.accept(next());
      }
    }

    /** {@inheritDoc} */
    @Override
    public boolean hasNext() {
      return cursor < endIndex();
    }

    /** {@inheritDoc} */
    @Override
    public boolean hasPrevious() {
      return cursor > startIndex();
    }

    /** {@inheritDoc} */
    @Override
    public E next() {
      if (!hasNext()) {
        throw new NoSuchElementException();
      }
      return (E) elements[cursor++];
    }

    /** {@inheritDoc} */
    @Override
    public int nextIndex() {
      // Converts the absolute cursor back to a list-relative position; previousIndex is one less,
      // giving -1 at the window's start.
      return cursor - startIndex();
    }

    /** {@inheritDoc} */
    @Override
    public E previous() {
      if (!hasPrevious()) {
        throw new NoSuchElementException();
      }
      return (E) elements[--cursor];
    }

    /** {@inheritDoc} */
    @Override
    public int previousIndex() {
      return (cursor - 1) - startIndex();
    }

    /** {@inheritDoc} */
    @Override
    public void add(final Object obj) {
      // Modifying operations forward to ListIterators helpers with this iterator.
      ListIterators.add(this, obj);
    }

    /** {@inheritDoc} */
    @Override
    public void remove() {
      ListIterators.remove(this);
    }

    /** {@inheritDoc} */
    @Override
    public void set(final Object obj) {
      ListIterators.set(this, obj);
    }
  }


  /**
   * Nested (static) instances of {@code SubList} implement the {@link Property#subList} method for
   * {@link ArrayWrapper}.
   *
   * @param <E>  The component type of the enclosed array.
   * @see Property
   * @see Property#subList(int, int)
   */
  private static class SubList<E> extends ArrayWrapper<E> {
    /**
     * Absolute array bounds of the window, start inclusive and end exclusive, as computed by
     * subList after its range check.
     */
    private final int start;
    private final int end;

    SubList(final Object[] elements, final int start, final int end) {
      super(elements);
      this.start = start;
      this.end = end;
    }

    @Override
    public Property<E> copy() {
      ArrayWrapper<E> result;
      // Copies only the window's elements into a new array, so the copy is detached from the
      // shared backing array and starts at index 0.
      result = new ArrayWrapper<>(toArray());
      return result;
    }

    @Override
    public int startIndex() {
      return this.start;
    }

    @Override
    public int endIndex() {
      return this.end;
    }
  }
}
