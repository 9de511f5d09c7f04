/*
 * Abstract binding for the item_chat_pinned_text_message layout. It declares no view fields or
 * variables, so callers reach only the root through the base class. The inflate and bind overloads
 * all resolve to ViewDataBinding calls with that layout id, and those lacking a component use
 * DataBindingUtil's default.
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

public abstract class ItemChatPinnedTextMessageIncludeBinding extends ViewDataBinding {
  protected ItemChatPinnedTextMessageIncludeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemChatPinnedTextMessageIncludeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated root is added to the given parent. The returned
    // binding still refers to the layout's own root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChatPinnedTextMessageIncludeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ItemChatPinnedTextMessageIncludeBinding>inflateInternal(inflater, R.layout.item_chat_pinned_text_message, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChatPinnedTextMessageIncludeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChatPinnedTextMessageIncludeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root comes back detached with attachToRoot forced false.
    return ViewDataBinding.<ItemChatPinnedTextMessageIncludeBinding>inflateInternal(inflater, R.layout.item_chat_pinned_text_message, null, false, component);
  }

  public static ItemChatPinnedTextMessageIncludeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChatPinnedTextMessageIncludeBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base bind result for this layout id. The view passed in must be the root of that
    // layout.
    return (ItemChatPinnedTextMessageIncludeBinding) bind(component, view, R.layout.item_chat_pinned_text_message);
  }
}
