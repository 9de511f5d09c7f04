/*
 * Exposes a ProgressBar with a title and a value text view, plus two AppCompatImageView images,
 * left and right. The constructor stores them in declaration order. imgLeft and imgRight share a
 * type, so only argument position decides which is which.
 */
package app.databinding5;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class ProgressItemBinding extends ViewDataBinding {

    public final AppCompatImageView imgLeft;

    public final AppCompatImageView imgRight;

    public final ProgressBar progress;

    public final TextView tvTitle;

    public final TextView tvTitleValue;

    protected ProgressItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView imgLeft
        , AppCompatImageView imgRight
        , ProgressBar progress
        , TextView tvTitle
        , TextView tvTitleValue) {
        super(_bindingComponent, _root, _localFieldCount );
        this.imgLeft = imgLeft;
        this.imgRight = imgRight;
        this.progress = progress;
        this.tvTitle = tvTitle;
        this.tvTitleValue = tvTitleValue;
    }

}
