/*
 * Self-typed builder interfaces: C is the concrete builder type, so each chained call returns that
 * type.
 */
package app.builder;

public interface Builder<C extends Builder.BinaryBuilder<C>> {

    C withName(String name);

    interface BinaryBuilder<C extends BinaryBuilder<C>> extends Builder<C> {

        C withBytes(byte[] bytes);

    }
}
