/*
 * Abstract holder of a public, non-null divider view and title TextView. A subclass passes both to
 * the protected constructor after ViewDataBinding is set up with the component, root and field
 * count.
 */
package app.databinding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DividerTextBaseBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.view.View dividerView;
    @NonNull
    public final android.widget.TextView titleText;

    protected DividerTextBaseBinding(Object bindingComponent, View root, int localFieldCount
        , android.view.View dividerView
        , android.widget.TextView titleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.dividerView = dividerView;
        this.titleText = titleText;
    }

}
