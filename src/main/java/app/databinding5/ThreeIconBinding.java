/*
 * Exposes three AppCompatImageView icons, a title, a footer text and an included
 * DividerHorizontalBinding header.
 */
package app.databinding5;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.databinding6.DividerHorizontalBinding;

public abstract class ThreeIconBinding extends ViewDataBinding {

    public final DividerHorizontalBinding header;

    public final AppCompatImageView leftIcon;

    public final AppCompatImageView rightIcon;

    public final AppCompatImageView optionalIcon1;

    public final TextView footerText;

    public final TextView titleText;

    /**
     * Parameter order differs from field order: the icons come first and the header fifth, between
     * footerText and titleText. The three same-typed icons are distinguished only by position.
     */
    protected ThreeIconBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView leftIcon
        , AppCompatImageView rightIcon
        , AppCompatImageView optionalIcon1
        , TextView footerText
        , DividerHorizontalBinding header
        , TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount );
        this.header = header;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.optionalIcon1 = optionalIcon1;
        this.footerText = footerText;
        this.titleText = titleText;
    }

}
