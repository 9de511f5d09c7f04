package app.builder;

/**
 * A builder whose self type is ChainableValue<P>, which adds getValue to get the result.
 */
public interface Chainable<P> extends Builder<Chainable.ChainableValue<P>> {

    interface ChainableValue<X> extends Chainable<X>, Builder.BinaryBuilder<ChainableValue<X>> {

        X getValue();

    }

}
