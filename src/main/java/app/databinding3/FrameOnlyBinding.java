/*
 * Abstract view holder exposing a single FrameLayout that a concrete subclass locates and passes
 * in, kept as a final reference.
 */
package app.databinding3;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FrameOnlyBinding extends ViewDataBinding {

    public final FrameLayout frameLayout;

    protected FrameOnlyBinding(Object bindingComponent, View root, int localFieldCount
            , FrameLayout frameLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.frameLayout = frameLayout;
    }

}
