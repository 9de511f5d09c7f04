package app.cardstyle;

import android.view.View;

import bz0.d_2;
import vy0.k0_2;

public abstract class ViewProvider {
    /**
     * Returns the view this provider is attached to.
     */
    public abstract View getHostView();

    public abstract Object execute(d_2<? super k0_2> continuation);
}
