/*
 * Abstract binding for a name TextView, an icon ImageView and a value TextView, all supplied by a
 * subclass and stored by the constructor. nameTextView and valueTextView share a type, so their
 * arguments must stay in this order.
 */
package app.databinding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemTextImageTextBinding extends ViewDataBinding {
  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final TextView valueTextView;

  protected ItemTextImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameTextView, ImageView iconImageView, TextView valueTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameTextView = nameTextView;
    this.iconImageView = iconImageView;
    this.valueTextView = valueTextView;
  }
}
