/*
 * Base binding exposing one ImageView, which this constructor stores after the library base is
 * initialised from the component, root and observed-field count.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SeriesImageBinding extends ViewDataBinding {

    @NonNull
    public final ImageView seriesImage;

    protected SeriesImageBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView seriesImage
            ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.seriesImage = seriesImage;
    }

}
