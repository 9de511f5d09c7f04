/*
 * Exposes a link action button and a retry button to callers of the
 * payment_link_share_bottom_sheet layout. The protected constructor receives both buttons from a
 * concrete subclass. Every static inflate or bind method goes through the library with either the
 * caller's component or the default one, and casts the result to this type.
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
import com.google.android.material.button.MaterialButton;

public abstract class PaymentErrorBaseBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton linkActionButton;

  @NonNull
  public final MaterialButton retryButton;

  /**
   * The link action button comes before the retry button in the argument list, and swapping them
   * would wire each field to the other view.
   */
  protected PaymentErrorBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton linkActionButton, MaterialButton retryButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linkActionButton = linkActionButton;
    this.retryButton = retryButton;
  }

  @NonNull
  public static PaymentErrorBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PaymentErrorBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates payment_link_share_bottom_sheet, so any binding created here belongs to that layout
    // id.
    return ViewDataBinding.<PaymentErrorBaseBinding>inflateInternal(inflater, R.layout.payment_link_share_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static PaymentErrorBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PaymentErrorBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and attachToRoot false: the view is inflated detached, and the caller adds it to
    // a container.
    return ViewDataBinding.<PaymentErrorBaseBinding>inflateInternal(inflater, R.layout.payment_link_share_bottom_sheet, null, false, component);
  }

  public static PaymentErrorBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PaymentErrorBaseBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding the library builds for an existing view of
    // payment_link_share_bottom_sheet.
    return (PaymentErrorBaseBinding) bind(component, view, R.layout.payment_link_share_bottom_sheet);
  }
}
