/*
 * Wraps a layout with one TextView, titleText, set once by the constructor and kept as a final
 * field.
 */
package app.databinding5;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TitleBinding extends ViewDataBinding {

    public final TextView titleText;

    protected TitleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount );
        this.titleText = titleText;
    }

}
