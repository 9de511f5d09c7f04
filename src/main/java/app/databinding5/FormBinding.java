/*
 * Collects the views of a form screen: email, name and search inputs, two icons, several text
 * labels, a checkbox, a list, a button and two included divider layouts. The constructor stores
 * all eighteen references in declaration order. Three accessors return some of these fields under
 * other names.
 */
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

public abstract class FormBinding extends ViewDataBinding {

    public final TextView hintText;

    public final ImageView leftIcon;

    public final ImageView rightIcon;

    public final TextView subtitleText;

    /**
     * Binding of an included layout rather than a view; bottomDivider has the same type, so the
     * two are told apart only by field.
     */
    public final DividerHorizontalBinding topDivider;

    public final EditText emailInput;

    public final EditText nameInput;

    public final ConstraintLayout screenshotLl;

    public final RecyclerView itemsList;

    public final ConstraintLayout contentLayout;

    public final LinearLayout inputContainer;

    public final EditText searchInput;

    public final TextView infoText;

    public final MaterialButton buttonBar;

    public final TextView footerText;

    public final DividerHorizontalBinding bottomDivider;

    public final View separator;

    public final CheckBox agreeCheckBox;

    /**
     * Parameter order matches field order one for one. A swap between same-typed arguments, such
     * as the three EditText inputs, would still compile and bind the wrong view.
     */
    protected FormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView hintText
        , ImageView leftIcon
        , ImageView rightIcon
        , TextView subtitleText
        , DividerHorizontalBinding topDivider
        , EditText emailInput
        , EditText nameInput
        , ConstraintLayout screenshotLl
        , RecyclerView itemsList
        , ConstraintLayout contentLayout
        , LinearLayout inputContainer
        , EditText searchInput
        , TextView infoText
        , MaterialButton buttonBar
        , TextView footerText
        , DividerHorizontalBinding bottomDivider
        , View separator
        , CheckBox agreeCheckBox) {
        super(_bindingComponent, _root, _localFieldCount );
        this.hintText = hintText;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.subtitleText = subtitleText;
        this.topDivider = topDivider;
        this.emailInput = emailInput;
        this.nameInput = nameInput;
        this.screenshotLl = screenshotLl;
        this.itemsList = itemsList;
        this.contentLayout = contentLayout;
        this.inputContainer = inputContainer;
        this.searchInput = searchInput;
        this.infoText = infoText;
        this.buttonBar = buttonBar;
        this.footerText = footerText;
        this.bottomDivider = bottomDivider;
        this.separator = separator;
        this.agreeCheckBox = agreeCheckBox;
    }

  /**
   * Returns buttonBar, the same object getSubmitButton returns.
   */
  public com.google.android.material.button.MaterialButton getScreenshotButton() {
    return buttonBar;
  }

  /**
   * Returns nameInput, which follows emailInput in constructor order.
   */
  public android.widget.EditText getSecondItem() {
    return nameInput;
  }

  /**
   * Same object as getScreenshotButton, so a click listener set through one accessor replaces any
   * set through the other.
   */
  public com.google.android.material.button.MaterialButton getSubmitButton() {
    return buttonBar;
  }
}
