/*
 * Holds the five views of the cutoff layout as public final fields that the constructor sets once.
 * The component, root and local field count go straight to ViewDataBinding.
 */
package app.databinding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CutoffBindingBase extends ViewDataBinding {
    @NonNull
    public final TextView categoryNameTv;

    @NonNull
    public final ConstraintLayout cutoffCl;

    @NonNull
    public final TextView cutoffTv;

    @NonNull
    public final ImageView dropDownIv;

    @NonNull
    public final TextView titleText;

    /**
     * Stores the views exactly as the subclass cast them, with no checks, so parameter order
     * decides which view lands in which field.
     */
    protected CutoffBindingBase(Object _bindingComponent, View _root, int _localFieldCount, TextView categoryNameTv, ConstraintLayout cutoffCl, TextView cutoffTv, ImageView dropDownIv, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.categoryNameTv = categoryNameTv;
        this.cutoffCl = cutoffCl;
        this.cutoffTv = cutoffTv;
        this.dropDownIv = dropDownIv;
        this.titleText = titleText;
    }
}
