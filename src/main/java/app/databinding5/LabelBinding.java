/*
 * Wraps a layout with a single TextView, label, passed in through the constructor and kept as a
 * final field.
 */
package app.databinding5;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LabelBinding extends ViewDataBinding {

    public final TextView label;

    protected LabelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView label) {
        super(_bindingComponent, _root, _localFieldCount );
        this.label = label;
    }

}
