/*
 * Holds a label and a line view for a divider row; the constructor takes the label before the
 * line, the reverse of field order.
 */
package app.databinding5;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DividerItemBinding extends ViewDataBinding {

    public final View line;

    public final TextView tvLabel;

    protected DividerItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvLabel
        , View line) {
        super(_bindingComponent, _root, _localFieldCount );
        this.tvLabel = tvLabel;
        this.line = line;
    }

}
