/*
 * Declares the main and sub text views of a no-data panel, which a concrete binding sets once.
 * getEmptyStateText exposes the main view under a second name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class NoDataAvailableBinding extends ViewDataBinding {

    public final TextView noDataAvailableMainTv;
    /**
     * Has no getter of its own; callers reach it through the field.
     */
    public final TextView noDataAvailableSubTv;

    protected NoDataAvailableBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView noDataAvailableMainTv
            , TextView noDataAvailableSubTv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.noDataAvailableMainTv = noDataAvailableMainTv;
        this.noDataAvailableSubTv = noDataAvailableSubTv;
    }

    /** The main text, which the search screens set to the empty-result message. */
    public TextView getEmptyStateText() {
        return noDataAvailableMainTv;
    }
}
