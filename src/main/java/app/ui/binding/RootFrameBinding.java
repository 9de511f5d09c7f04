/*
 * Holds a single FrameLayout as a public final field, set once by a concrete binding's
 * constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class RootFrameBinding extends ViewDataBinding {

    public final FrameLayout rootFrame;

    protected RootFrameBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FrameLayout rootFrame
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootFrame = rootFrame;
    }

}
