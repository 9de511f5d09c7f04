package app.reactive;

import vx0.m_2;
import vx0.q;

/**
 * Emits exactly one value per subscription, produced synchronously on the subscribing thread.
 */
public abstract class CallableSource<T> extends m_2<T> {
    protected abstract T produceValue();

    protected abstract void onSubscribeStart(q<? super T> observer);

    // Runs the subscribe hook first, then hands the produced value to the observer.
    @Override
    protected final void Q(q<? super T> observer) {
        // The hook runs before the value is produced, so anything it sets up is visible to
        // produceValue.
        onSubscribeStart(observer);
        observer.b(produceValue());
    }
}
