/*
 * Exposes three text views of a product summary (the emi line, the name and the price), stored
 * after the component, root and local field count go to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ProductSummaryBinding extends ViewDataBinding {
  @NonNull
  public final TextView emiText;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView productPrice;

  protected ProductSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emiText, TextView productName, TextView productPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emiText = emiText;
    this.productName = productName;
    this.productPrice = productPrice;
  }
}
