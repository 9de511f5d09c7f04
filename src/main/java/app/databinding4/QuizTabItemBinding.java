/*
 * Abstract binding for the item_pricing_details layout that exposes six TextViews: discount label
 * and text, new price, old price label and text, and a save label. It declares no variables, so
 * text is set through the public fields. The inflate and bind overloads all reach inflateInternal
 * or bind with item_pricing_details, defaulting the component to
 * DataBindingUtil.getDefaultComponent().
 */
package app.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class QuizTabItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView discountLabel;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final TextView newPriceText;

  @NonNull
  public final TextView oldPriceLabel;

  @NonNull
  public final TextView oldPriceText;

  @NonNull
  public final TextView saveLabel;

  /**
   * All six parameters are TextViews, so their order is the only thing tying each field to the
   * right view; the compiler cannot catch a swap.
   */
  protected QuizTabItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView discountLabel, TextView discountText, TextView newPriceText, TextView oldPriceLabel, TextView oldPriceText, TextView saveLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.discountLabel = discountLabel;
    this.discountText = discountText;
    this.newPriceText = newPriceText;
    this.oldPriceLabel = oldPriceLabel;
    this.oldPriceText = oldPriceText;
    this.saveLabel = saveLabel;
  }

  @NonNull
  public static QuizTabItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QuizTabItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When attachToRoot is true the result's root is added to root; when false, root only supplies
    // layout parameters.
    return ViewDataBinding.<QuizTabItemBinding>inflateInternal(inflater, R.layout.item_pricing_details, root, attachToRoot, component);
  }

  @NonNull
  public static QuizTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QuizTabItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent, so the inflated view comes back unattached.
    return ViewDataBinding.<QuizTabItemBinding>inflateInternal(inflater, R.layout.item_pricing_details, null, false, component);
  }

  public static QuizTabItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuizTabItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for view under item_pricing_details to QuizTabItemBinding.
    return (QuizTabItemBinding) bind(component, view, R.layout.item_pricing_details);
  }
}
