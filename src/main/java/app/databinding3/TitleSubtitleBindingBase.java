/*
 * Holds the subtitle and title text views as public final fields, assigned once after the
 * component, root and field count go to ViewDataBinding.
 */
package app.databinding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TitleSubtitleBindingBase extends ViewDataBinding {
    @NonNull
    public final TextView subTitleText;

    @NonNull
    public final TextView titleText;

    protected TitleSubtitleBindingBase(Object _bindingComponent, View _root, int _localFieldCount, TextView subTitleText, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.subTitleText = subTitleText;
        this.titleText = titleText;
    }
}
