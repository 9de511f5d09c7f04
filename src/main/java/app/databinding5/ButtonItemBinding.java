/*
 * Binding for a row with one MaterialButton and two text views, a title and a subtitle; the
 * constructor stores each view in a final field after initialising ViewDataBinding.
 */
package app.databinding5;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ButtonItemBinding extends ViewDataBinding {

    public final MaterialButton btn;

    public final TextView tvTitle;

    public final TextView tvTitleSubtitle;

    protected ButtonItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialButton btn
        , TextView tvTitle
        , TextView tvTitleSubtitle) {
        super(_bindingComponent, _root, _localFieldCount );
        this.btn = btn;
        this.tvTitle = tvTitle;
        this.tvTitleSubtitle = tvTitleSubtitle;
    }

}
