/*
 * Holds references to two views: a ConstraintLayout and a PeltedorView. The protected constructor
 * stores them in public final fields that callers use directly.
 */
package app.databinding6;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.appsamurai.peltedor.PeltedorView;

/**
 * Abstract base for a layout that wraps a PeltedorView in a ConstraintLayout.
 */
public abstract class PeltedorBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final PeltedorView peltedorView;

    /**
     * A subclass passes the container and the PeltedorView it has found; both are kept for the
     * life of the binding.
     */
    protected PeltedorBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             ConstraintLayout root, PeltedorView peltedorView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.peltedorView = peltedorView;
    }
}
