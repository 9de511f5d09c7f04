/*
 * Abstract binding for an info row, holding an included divider binding, the row's
 * ConstraintLayout, an icon and three text views. It only stores what a subclass constructor
 * supplies. The parameter order after the three base arguments fixes which view lands in each
 * field, and because three TextView parameters sit in a row, swapping two of them would still
 * compile.
 */
package app.databinding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.databinding6.DividerHorizontalBinding;

public abstract class ItemInfoBinding extends ViewDataBinding {
  @NonNull
  public final DividerHorizontalBinding itemBinding;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final TextView itemSubtitle;

  @NonNull
  public final TextView itemValue;

  protected ItemInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DividerHorizontalBinding itemBinding, ConstraintLayout itemLayout, ImageView itemIcon,
      TextView itemTitle, TextView itemSubtitle, TextView itemValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemBinding = itemBinding;
    this.itemLayout = itemLayout;
    this.itemIcon = itemIcon;
    this.itemTitle = itemTitle;
    this.itemSubtitle = itemSubtitle;
    this.itemValue = itemValue;
  }
}
