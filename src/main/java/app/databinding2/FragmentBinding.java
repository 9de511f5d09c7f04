/*
 * Base binding exposing one FragmentContainerView. Its constructor initialises the library base
 * with the component, root and observed-field count, then stores the container passed in by a
 * subclass.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class FragmentBinding extends ViewDataBinding {

    @NonNull
    public final FragmentContainerView fragmentContainer;

    protected FragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FragmentContainerView fragmentContainer
            ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentContainer = fragmentContainer;
    }

}
