/*
 * Abstract view holder for a screen that mixes a ComposeView with plain constraint layouts, image
 * views and text views. A concrete subclass resolves every view and passes it in. The class keeps
 * only final references and has no binding logic of its own.
 */
package app.databinding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ComposeHostBinding extends ViewDataBinding {

    public final ConstraintLayout contentLayout;

    public final ImageView imageView;

    public final ConstraintLayout layoutOne;

    public final ImageView imageTwo;

    public final TextView textOne;

    public final TextView textTwo;

    public final ConstraintLayout layoutTwo;

    public final ConstraintLayout layoutThree;

    public final ConstraintLayout layoutFour;

    public final ImageView imageThree;

    public final TextView textThree;

    public final TextView textFour;

    public final TextView textFive;

    public final ConstraintLayout layoutFive;

    public final ImageView imageFour;

    public final TextView textSix;

    public final TextView textSeven;

    public final ConstraintLayout layoutSix;

    public final TextView textEight;

    public final TextView textNine;

    /**
     * Hosts Compose content inside this classic view hierarchy, and nothing in this class sets
     * that content, so the code that uses the binding must supply it.
     */
    public final ComposeView composeView;

    public final ImageView iconView;

    public final ConstraintLayout rootLayout;

    /**
     * Parameters come in a different order from the field declarations: iconView, rootLayout,
     * contentLayout and composeView lead, then the remaining layouts, images and texts follow. A
     * subclass must pass views in this parameter order, since many neighbours share a type and a
     * swap would still compile but bind the wrong view.
     */
    protected ComposeHostBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView iconView
            , ConstraintLayout rootLayout
            , ConstraintLayout contentLayout
            , ComposeView composeView
            , ImageView imageView
            , ConstraintLayout layoutOne
            , ImageView imageTwo
            , TextView textOne
            , TextView textTwo
            , ConstraintLayout layoutTwo
            , ConstraintLayout layoutThree
            , ConstraintLayout layoutFour
            , ImageView imageThree
            , TextView textThree
            , TextView textFour
            , TextView textFive
            , ConstraintLayout layoutFive
            , ImageView imageFour
            , TextView textSix
            , TextView textSeven
            , ConstraintLayout layoutSix
            , TextView textEight
            , TextView textNine
    ) {
        // Runs first, as Java requires, and the assignments after it only copy references, so each
        // field is exactly the argument given.
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.composeView = composeView;
        this.imageView = imageView;
        this.layoutOne = layoutOne;
        this.imageTwo = imageTwo;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.layoutTwo = layoutTwo;
        this.layoutThree = layoutThree;
        this.layoutFour = layoutFour;
        this.imageThree = imageThree;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.layoutFive = layoutFive;
        this.imageFour = imageFour;
        this.textSix = textSix;
        this.textSeven = textSeven;
        this.layoutSix = layoutSix;
        this.textEight = textEight;
        this.textNine = textNine;
    }

}
