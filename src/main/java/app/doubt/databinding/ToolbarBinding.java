/*
 * Declares typed handles for a toolbar with a back icon and a title, which the constructor stores
 * in final fields.
 */
package app.doubt.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBinding extends ViewDataBinding {
    protected ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView backButton
        , TextView titleText
        , Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }

    public final ImageView backButton;

    public final TextView titleText;

    /**
     * The toolbar is the layout's root view (slot 0 in the subclass), so this field also holds the
     * binding's root.
     */
    public final Toolbar toolbar;
}
