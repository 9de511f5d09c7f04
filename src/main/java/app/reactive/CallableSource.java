package app.reactive;

import io.reactivex.Observable;
import io.reactivex.Observer;

/**
 * Emits exactly one value per subscription, produced synchronously on the subscribing thread.
 */
public abstract class CallableSource<T> extends Observable<T> {
    protected abstract T produceValue();

    protected abstract void onSubscribeStart(Observer<? super T> observer);

    // Runs the subscribe hook first, then hands the produced value to the observer.
    @Override
    protected final void subscribeActual(Observer<? super T> observer) {
        // The hook runs before the value is produced, so anything it sets up is visible to
        // produceValue.
        onSubscribeStart(observer);
        observer.onNext(produceValue());
    }
}
