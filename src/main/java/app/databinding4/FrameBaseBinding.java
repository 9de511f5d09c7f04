/*
 * Abstract holder of one public, non-null FrameLayout, stored after ViewDataBinding is set up with
 * the component, root and field count.
 */
package app.databinding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FrameBaseBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.FrameLayout container;

    protected FrameBaseBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.FrameLayout container
    ) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
    }

}
