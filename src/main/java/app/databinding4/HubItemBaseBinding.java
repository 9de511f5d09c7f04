/*
 * Abstract holder of six public, non-null references for a list row: a ConstraintLayout container,
 * two ImageViews and three TextViews. A subclass passes them through the protected constructor,
 * which stores each once after initialising ViewDataBinding.
 */
package app.databinding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class HubItemBaseBinding extends ViewDataBinding {

    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    @NonNull
    public final android.widget.ImageView iconImage;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final android.widget.ImageView arrowImage;
    @NonNull
    public final android.widget.TextView countText;

    /**
     * The first parameter is titleText, not the container. Arguments must follow this order, and
     * three TextView parameters mean a swap between them would still compile.
     */
    protected HubItemBaseBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.TextView titleText
        , androidx.constraintlayout.widget.ConstraintLayout container
        , android.widget.ImageView iconImage
        , android.widget.ImageView arrowImage
        , android.widget.TextView countText
        , android.widget.TextView subtitleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.arrowImage = arrowImage;
        this.countText = countText;
    }

}
