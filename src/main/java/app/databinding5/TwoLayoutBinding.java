/*
 * Holds two ConstraintLayout containers, two text views and one ImageView, all final and set once
 * by the constructor.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class TwoLayoutBinding extends ViewDataBinding {

    public final ConstraintLayout contentLayout;

    public final ConstraintLayout contentLayoutTwo;

    public final TextView tvContent;

    public final ImageView tvContentIcon;

    public final TextView tvContentTwo;

    /**
     * Parameters match field order. The two ConstraintLayout and two TextView arguments share
     * types, so only their position decides which container or text each field refers to.
     */
    protected TwoLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout contentLayout
        , ConstraintLayout contentLayoutTwo
        , TextView tvContent
        , ImageView tvContentIcon
        , TextView tvContentTwo) {
        super(_bindingComponent, _root, _localFieldCount );
        this.contentLayout = contentLayout;
        this.contentLayoutTwo = contentLayoutTwo;
        this.tvContent = tvContent;
        this.tvContentIcon = tvContentIcon;
        this.tvContentTwo = tvContentTwo;
    }

}
