/*
 * Abstract binding for an ImageView and a TextView of one item layout. A subclass supplies both,
 * and the constructor stores them after passing the first three arguments to ViewDataBinding.
 */
package app.databinding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemImageTextBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageLabel;

  @NonNull
  public final TextView tvLabel;

  protected ItemImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageLabel, TextView tvLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageLabel = imageLabel;
    this.tvLabel = tvLabel;
  }
}
