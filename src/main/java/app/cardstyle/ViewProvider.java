/*
 * Supplies a host view and an asynchronous execute step that takes a Kotlin Continuation and
 * completes with Unit.
 */
package app.cardstyle;

import android.view.View;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public abstract class ViewProvider {
    public abstract View getHostView();

    public abstract Object execute(Continuation<? super Unit> continuation);
}
