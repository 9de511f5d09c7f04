/*
 * Declares typed handles for a user list item, a layout, an image and a name text, which the
 * constructor stores in final fields.
 */
package app.doubt.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class UserItemBinding extends ViewDataBinding {
    protected UserItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout root
        , ImageView userImage
        , TextView username
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.userImage = userImage;
        this.username = username;
    }

    /**
     * Named root, but the subclass fills it with the layout in slot 1, which sits inside the card
     * at slot 0.
     */
    public final ConstraintLayout root;

    public final ImageView userImage;

    public final TextView username;
}
