/*
 * Abstract holder of two public, non-null references, a MaterialCardView and a TextView. A
 * subclass passes them to the protected constructor after ViewDataBinding is set up with the
 * binding component, root and observed-field count.
 */
package app.databinding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CardTextBaseBinding extends ViewDataBinding {

    // views
    @NonNull
    public final com.google.android.material.card.MaterialCardView card;
    @NonNull
    public final android.widget.TextView text;

    protected CardTextBaseBinding(Object bindingComponent, View root, int localFieldCount
        , com.google.android.material.card.MaterialCardView card
        , android.widget.TextView text
    ) {
        super(bindingComponent, root, localFieldCount);
        this.card = card;
        this.text = text;
    }

}
