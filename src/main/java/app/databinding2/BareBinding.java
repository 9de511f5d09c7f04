/*
 * Abstract binding exposing no views; its constructor only forwards component, root and local
 * field count to ViewDataBinding.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BareBinding extends ViewDataBinding {

    protected BareBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
