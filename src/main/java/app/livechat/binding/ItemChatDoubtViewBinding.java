/*
 * Abstract binding type for the item_chat_doubt_view layout, exposing no view fields or variables.
 * Every inflate and bind overload leads to ViewDataBinding.inflateInternal or the base bind with
 * this layout id, and the short forms fill in the default binding component from DataBindingUtil.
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

public abstract class ItemChatDoubtViewBinding extends ViewDataBinding {
  /**
   * The local field count sizes the observable fields the subclass tracks and goes to the base
   * class unchanged.
   */
  protected ItemChatDoubtViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemChatDoubtViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChatDoubtViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ItemChatDoubtViewBinding>inflateInternal(inflater, R.layout.item_chat_doubt_view, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChatDoubtViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChatDoubtViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the layout is inflated detached and its root layout
    // params are not resolved against any parent.
    return ViewDataBinding.<ItemChatDoubtViewBinding>inflateInternal(inflater, R.layout.item_chat_doubt_view, null, false, component);
  }

  public static ItemChatDoubtViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChatDoubtViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base bind returning the binding registered for this layout id.
    return (ItemChatDoubtViewBinding) bind(component, view, R.layout.item_chat_doubt_view);
  }
}
