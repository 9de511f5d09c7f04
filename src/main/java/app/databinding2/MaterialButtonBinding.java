/*
 * Exposes one MaterialButton from its layout as a public final field that a subclass sets once.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class MaterialButtonBinding extends ViewDataBinding {

    protected MaterialButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MaterialButton actionButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
    }

    public final MaterialButton actionButton;

}
