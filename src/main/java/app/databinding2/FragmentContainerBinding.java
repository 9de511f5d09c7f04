/*
 * Holds a FragmentContainerView and an included toolbar layout's binding as public final fields,
 * set once by a subclass constructor.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import app.databinding6.ToolbarDefaultBinding;

public abstract class FragmentContainerBinding extends ViewDataBinding {

    protected FragmentContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FragmentContainerView fragmentContainer, ToolbarDefaultBinding toolbarInclude) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentContainer = fragmentContainer;
        this.toolbarInclude = toolbarInclude;
    }

    public final FragmentContainerView fragmentContainer;
    /**
     * A nested binding object for the included toolbar layout, not a View. Its views are reached
     * through its own fields.
     */
    public final ToolbarDefaultBinding toolbarInclude;

}
