/*
 * Exposes the title text and info image of the layout_paying_first_down_payment layout to callers.
 * A concrete subclass resolves the two views and passes them to the protected constructor. The
 * static inflate and bind overloads ask the library to build that subclass. Overloads without a
 * component forward to the deprecated ones with the default component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class PayingDownPaymentBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.TextView downPaymentTitle;

  @NonNull
  public final android.widget.ImageView downPaymentInfo;
  /**
   * The title and info views are stored as passed and in that argument order, so a subclass must
   * put the title first.
   */
  protected PayingDownPaymentBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView downPaymentTitle, android.widget.ImageView downPaymentInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.downPaymentTitle = downPaymentTitle;
    this.downPaymentInfo = downPaymentInfo;
  }

  @NonNull
  public static PayingDownPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, which stays null unless one has been set on
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PayingDownPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The library creates the instance, choosing the concrete binding class it maps to this layout
    // id.
    return ViewDataBinding.<PayingDownPaymentBinding>inflateInternal(inflater, R.layout.layout_paying_first_down_payment, root, attachToRoot, component);
  }

  @NonNull
  public static PayingDownPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PayingDownPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PayingDownPaymentBinding>inflateInternal(inflater, R.layout.layout_paying_first_down_payment, null, false, component);
  }

  public static PayingDownPaymentBinding bind(@NonNull View view) {
    // Wraps an existing view of this layout using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PayingDownPaymentBinding bind(@NonNull View view, @Nullable Object component) {
    return (PayingDownPaymentBinding) bind(component, view, R.layout.layout_paying_first_down_payment);
  }
}
