/*
 * Base binding that exposes one FrameLayout; a subclass finds the view and passes it in, and this
 * constructor stores it after initialising the library base.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CalveToBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout calveToLayout;

    protected CalveToBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FrameLayout calveToLayout
            ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.calveToLayout = calveToLayout;
    }

}
