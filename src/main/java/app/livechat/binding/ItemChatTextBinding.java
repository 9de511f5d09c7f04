/*
 * Abstract binding for the item_chat_text layout that exposes the user image view and the message
 * text view as final fields. Subclasses fill those fields once through the protected constructor.
 * The static inflate and bind overloads all pass this layout id to ViewDataBinding, using
 * DataBindingUtil's default component when none is given.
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

public abstract class ItemChatTextBinding extends ViewDataBinding {

  /**
   * Set once in the constructor from the view with id userIV and never reassigned.
   */
  @NonNull
  public final android.widget.ImageView userIV;

  @NonNull
  public final android.widget.TextView messageTV;
  /**
   * The local field count and both views come from the subclass, which in the shown implementation
   * finds the views by id before calling this.
   */
  protected ItemChatTextBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView userIV, android.widget.TextView messageTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.userIV = userIV;
    this.messageTV = messageTV;
  }

  @NonNull
  public static ItemChatTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChatTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ItemChatTextBinding>inflateInternal(inflater, R.layout.item_chat_text, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChatTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChatTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the returned root is detached.
    return ViewDataBinding.<ItemChatTextBinding>inflateInternal(inflater, R.layout.item_chat_text, null, false, component);
  }

  public static ItemChatTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChatTextBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemChatTextBinding) bind(component, view, R.layout.item_chat_text);
  }
}
