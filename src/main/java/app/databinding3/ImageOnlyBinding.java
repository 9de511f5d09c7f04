/*
 * Abstract view holder exposing a single ImageView that a concrete subclass locates and passes in,
 * kept as a final reference.
 */
package app.databinding3;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageOnlyBinding extends ViewDataBinding {

    public final ImageView imageView;

    protected ImageOnlyBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView imageView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
    }

}
