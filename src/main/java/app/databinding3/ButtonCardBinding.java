/*
 * Abstract view holder for a card layout with an icon, a card container, a title, a subtitle and a
 * Material button. A concrete subclass finds those views and passes them to the constructor, after
 * which the references are final and never change.
 */
package app.databinding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ButtonCardBinding extends ViewDataBinding {

    public final ImageView iconView;

    public final CardView cardView;

    public final TextView titleText;

    public final TextView subtitleText;

    public final MaterialButton actionButton;

    protected ButtonCardBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView iconView
            , CardView cardView
            , TextView titleText
            , TextView subtitleText
            , MaterialButton actionButton
    ) {
        // The base constructor must run before any field is set, and localFieldCount sizes the
        // base class's table of observed fields.
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.cardView = cardView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionButton = actionButton;
    }

}
