/*
 * Base binding exposing a MaterialCardView and a TextView. A subclass finds both and passes them
 * in, and this constructor stores them in public fields after the library base is initialised.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class TitleCardBinding extends ViewDataBinding {

    @NonNull
    public final MaterialCardView cardView;
    @NonNull
    public final TextView titleText;

    protected TitleCardBinding(Object _bindingComponent, View _root, int _localFieldCount
            , MaterialCardView cardView
            , TextView titleText
            ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.titleText = titleText;
    }

}
