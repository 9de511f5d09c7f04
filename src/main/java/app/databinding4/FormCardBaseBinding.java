/*
 * Stores typed references to nine views of a form card, including an editable text field, a
 * material button and a plain divider view. Each is passed once to the constructor and kept in a
 * final field for direct access. The binding component, root and observed-field count go to
 * ViewDataBinding first.
 */
package app.databinding4;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public abstract class FormCardBaseBinding extends ViewDataBinding {

    @NonNull    public final MaterialCardView cardView;
    @NonNull    public final ImageView imageView;
    @NonNull    public final TextView titleTv;
    @NonNull    public final ConstraintLayout containerLayout;

    public final EditText editText;
    public final TextView subtitleTv;
    public final ConstraintLayout footerLayout;
    public final MaterialButton actionButton;
    public final View dividerView;

    protected FormCardBaseBinding(Object bindingComponent, View root, int localFieldCount
        , MaterialCardView cardView,
        ImageView imageView,
        TextView titleTv,
        ConstraintLayout containerLayout,
        EditText editText,
        TextView subtitleTv,
        ConstraintLayout footerLayout,
        MaterialButton actionButton,
        View dividerView
    ) {
        // ViewDataBinding takes the root and observed-field count before any view reference is
        // stored.
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.imageView = imageView;
        this.titleTv = titleTv;
        this.containerLayout = containerLayout;
        this.editText = editText;
        this.subtitleTv = subtitleTv;
        this.footerLayout = footerLayout;
        this.actionButton = actionButton;
        this.dividerView = dividerView;
    }
}
