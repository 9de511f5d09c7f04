/*
 * Extends b_2 with an accept method for values of the second type parameter.
 */
package app.sink;

import q01.b_2;

public interface ValueSink<T, S> extends b_2<T> {

    void accept(S value);

}
