/*
 * Abstract binding exposing a title and a subtitle TextView as public final fields. The
 * constructor takes the subtitle first, so the two same-typed arguments must not be swapped.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TitleSubtitleBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;

    protected TitleSubtitleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView subtitleView
        , TextView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

}
