/*
 * Holds typed references to the views of a card layout with an icon, a title, a subtitle and two
 * Material buttons, so callers reach them without searching the view tree. A concrete subclass
 * maps the inflated views and passes them to the protected constructor, which stores each in a
 * final field.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public abstract class ActionCardBinding extends ViewDataBinding {

  public final MaterialButton primaryButton;
  public final TextView titleText;
  public final MaterialButton secondaryButton;
  public final MaterialCardView cardView;
  public final TextView subtitleText;
  public final ConstraintLayout rootLayout;
  public final ImageView iconImage;

  protected ActionCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton primaryButton, TextView titleText, MaterialButton secondaryButton,
      MaterialCardView cardView, TextView subtitleText, ConstraintLayout rootLayout,
      ImageView iconImage) {
    // The base is set up with the root and the count of observed local fields before any view
    // field is assigned, and each argument goes into the field of the same name.
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.titleText = titleText;
    this.secondaryButton = secondaryButton;
    this.cardView = cardView;
    this.subtitleText = subtitleText;
    this.rootLayout = rootLayout;
    this.iconImage = iconImage;
  }
}
