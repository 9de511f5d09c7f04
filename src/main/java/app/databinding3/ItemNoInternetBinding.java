/*
 * Base binding type for the no-internet item layout. It holds the close button, message text and
 * retry button as final fields, which subclasses set through the protected constructor. The static
 * inflate methods create the layout through ViewDataBinding.inflateInternal, and the bind methods
 * attach to a view that is already inflated. Each overload without a component fills in
 * DataBindingUtil's default component and delegates to the deprecated overload that takes one
 * explicitly.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public abstract class ItemNoInternetBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton closeButton;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final MaterialButton retryButton;

  /**
   * The local field count is passed through unchanged. The views arrive already looked up and cast
   * by the subclass.
   */
  protected ItemNoInternetBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton closeButton, TextView messageText, MaterialButton retryButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.messageText = messageText;
    this.retryButton = retryButton;
  }

  @NonNull
  public static ItemNoInternetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNoInternetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With a non-null root and attachToRoot true, the inflated view is added to root. A given root
    // also supplies the layout parameters.
    return ViewDataBinding.<ItemNoInternetBinding>inflateInternal(inflater, R.layout.item_no_internet, root, attachToRoot, component);
  }

  @NonNull
  public static ItemNoInternetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNoInternetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the inflated view is returned unattached and without parent layout
    // parameters.
    return ViewDataBinding.<ItemNoInternetBinding>inflateInternal(inflater, R.layout.item_no_internet, null, false, component);
  }

  public static ItemNoInternetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNoInternetBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding for this layout id, and the result is cast to this type.
    // The view must therefore be the root of an item_no_internet layout.
    return (ItemNoInternetBinding) bind(component, view, R.layout.item_no_internet);
  }
}
