/*
 * Abstract binding exposing one FrameLayout through a public final field set in the constructor; a
 * subclass must locate the frame and pass it in.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FrameLayoutBinding2 extends ViewDataBinding {
    @NonNull
    public final FrameLayout frameLayout;

    protected FrameLayoutBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout frameLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
    }

}
