/*
 * Gives typed access to one ComposeView from the item_empty_recycler layout, where callers can
 * host Compose content. The inflate overloads without a component use
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones, which inflate
 * item_empty_recycler through inflateInternal. bind wraps a view already inflated from that
 * layout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class ResourceEntityHorizontalBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView composeView;

  protected ResourceEntityHorizontalBinding(Object _bindingComponent, View _root, int _localFieldCount, ComposeView composeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.composeView = composeView;
  }

  @NonNull
  public static ResourceEntityHorizontalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Root may be null; the inflated view is attached to it only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ResourceEntityHorizontalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ResourceEntityHorizontalBinding>inflateInternal(inflater, R.layout.item_empty_recycler, root, attachToRoot, component);
  }

  @NonNull
  public static ResourceEntityHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ResourceEntityHorizontalBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the inflated view is returned detached.
    return ViewDataBinding.<ResourceEntityHorizontalBinding>inflateInternal(inflater, R.layout.item_empty_recycler, null, false, component);
  }

  public static ResourceEntityHorizontalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ResourceEntityHorizontalBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the bind result for item_empty_recycler to this type; a binding of any other class
    // would throw ClassCastException.
    return (ResourceEntityHorizontalBinding) bind(component, view, R.layout.item_empty_recycler);
  }
}
