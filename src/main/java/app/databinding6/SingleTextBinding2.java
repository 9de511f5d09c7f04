/*
 * Holds a reference to one TextView, stored once in a public final field by the protected
 * constructor.
 */
package app.databinding6;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBinding2 extends ViewDataBinding {
    @NonNull
    public final TextView titleText;

    protected SingleTextBinding2(Object _bindingComponent, View _root, int _localFieldCount,
                                 TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        // Kept as passed in by the subclass; the field cannot be reassigned afterwards.
        this.titleText = titleText;
    }
}
