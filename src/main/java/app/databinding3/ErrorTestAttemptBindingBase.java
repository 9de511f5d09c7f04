/*
 * Exposes the seven views of the error layout as public final fields, so callers reach them
 * directly without looking them up. The constructor passes the component, root and local field
 * count to ViewDataBinding, then stores each view once. The subclass must supply the views in the
 * parameter order shown.
 */
package app.databinding3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public abstract class ErrorTestAttemptBindingBase extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout errorLayout;

    @NonNull
    public final ImageView decorImage;

    @NonNull
    public final MaterialButton returnButton;

    @NonNull
    public final FrameLayout testAttemptContainer;

    @NonNull
    public final TextView headingText;

    @NonNull
    public final TextView subheadingText;

    @NonNull
    public final MaterialCardView unlockAllCard;

    /**
     * The parameter order here dictates the order of the subclass's casts. Swapping two parameters
     * of the same type, such as the two TextViews, would put views into the wrong fields without
     * any compile error.
     */
    protected ErrorTestAttemptBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                                          ConstraintLayout errorLayout, ImageView decorImage,
                                          MaterialButton returnButton, FrameLayout testAttemptContainer,
                                          TextView headingText, TextView subheadingText, MaterialCardView unlockAllCard) {
        super(_bindingComponent, _root, _localFieldCount);
        this.errorLayout = errorLayout;
        this.decorImage = decorImage;
        this.returnButton = returnButton;
        this.testAttemptContainer = testAttemptContainer;
        this.headingText = headingText;
        this.subheadingText = subheadingText;
        this.unlockAllCard = unlockAllCard;
    }
}
