/*
 * Abstract binding for the layout_type_chat layout, with no view fields or variables of its own.
 * Each inflate and bind overload routes through ViewDataBinding with this layout id, and the short
 * forms supply DataBindingUtil's default component.
 */
package app.livechat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class LayoutTypeChatBinding extends ViewDataBinding {
  protected LayoutTypeChatBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutTypeChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and leaves the inflation to the deprecated overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTypeChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When root is non-null and attachToRoot is true, the inflated view is added to root.
    return ViewDataBinding.<LayoutTypeChatBinding>inflateInternal(inflater, R.layout.layout_type_chat, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutTypeChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTypeChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutTypeChatBinding>inflateInternal(inflater, R.layout.layout_type_chat, null, false, component);
  }

  public static LayoutTypeChatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTypeChatBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from layout_type_chat. The cast relies on the base bind
    // returning this type for that id.
    return (LayoutTypeChatBinding) bind(component, view, R.layout.layout_type_chat);
  }
}
