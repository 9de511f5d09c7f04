/*
 * Abstract view holder exposing a single LinearLayout that a concrete subclass locates and passes
 * in, kept as a final reference.
 */
package app.databinding3;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class LinearContainerBinding extends ViewDataBinding {

    public final LinearLayout container;

    protected LinearContainerBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout container
    ) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
    }

}
