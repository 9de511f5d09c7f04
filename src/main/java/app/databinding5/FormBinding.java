package app.databinding5;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding6.DividerHorizontalBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Abstract binding for a form layout with three inputs, an option list, an action button and a
 * checkbox, plus two included divider bindings.
 */
public abstract class FormBinding extends ViewDataBinding {

    public final TextView titleText;

    public final ImageView startIcon;

    public final ImageView endIcon;

    public final TextView subtitleText;

    public final DividerHorizontalBinding topDivider;

    public final EditText firstInput;

    public final EditText secondInput;

    public final ConstraintLayout inputLayout;

    public final RecyclerView optionList;

    public final ConstraintLayout contentLayout;

    public final LinearLayout inputContainer;

    public final EditText thirdInput;

    public final TextView infoText;

    public final MaterialButton actionButton;

    public final TextView footerText;

    public final DividerHorizontalBinding bottomDivider;

    public final View separator;

    public final CheckBox checkBox;

    /**
     * Three EditText and two DividerHorizontalBinding parameters share a type, so swapping their
     * order in a subclass call compiles but binds the wrong views.
     */
    protected FormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText
        , ImageView startIcon
        , ImageView endIcon
        , TextView subtitleText
        , DividerHorizontalBinding topDivider
        , EditText firstInput
        , EditText secondInput
        , ConstraintLayout inputLayout
        , RecyclerView optionList
        , ConstraintLayout contentLayout
        , LinearLayout inputContainer
        , EditText thirdInput
        , TextView infoText
        , MaterialButton actionButton
        , TextView footerText
        , DividerHorizontalBinding bottomDivider
        , View separator
        , CheckBox checkBox) {
        // Fields are final and assigned only here, so the set of views is fixed for the life of
        // the binding.
        super(_bindingComponent, _root, _localFieldCount );
        this.titleText = titleText;
        this.startIcon = startIcon;
        this.endIcon = endIcon;
        this.subtitleText = subtitleText;
        this.topDivider = topDivider;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.inputLayout = inputLayout;
        this.optionList = optionList;
        this.contentLayout = contentLayout;
        this.inputContainer = inputContainer;
        this.thirdInput = thirdInput;
        this.infoText = infoText;
        this.actionButton = actionButton;
        this.footerText = footerText;
        this.bottomDivider = bottomDivider;
        this.separator = separator;
        this.checkBox = checkBox;
    }

}
