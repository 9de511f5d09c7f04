/*
 * Abstract binding for a layout holding an image view and a ComposeView. Subclasses locate both
 * views and pass them to the constructor, which stores them in public final fields that callers
 * read directly.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

public abstract class BannerComposeBinding extends ViewDataBinding {
    @NonNull
    public final ImageView bannerIv;
    @NonNull
    public final ComposeView composeView;

    protected BannerComposeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView bannerIv
        , ComposeView composeView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerIv = bannerIv;
        this.composeView = composeView;
    }

}
