/*
 * Exposes the pinned message text, user image and user name views of pinned_text_message_cl as
 * public final fields. Static factories either inflate that layout through inflateInternal or wrap
 * a tree already inflated from it through the base bind. Overloads without a component argument
 * forward to deprecated twins, supplying DataBindingUtil's default component.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class PinnedTextMessageCLBinding extends ViewDataBinding {
  @NonNull
  public final TextView pinnedChatTV;

  @NonNull
  public final ImageView pinnedUserIV;

  @NonNull
  public final TextView pinnedUserNameTV;

  /**
   * The three views arrive in the order message text, image, then name; the subclass must pass
   * them in that order, since two of them share the TextView type.
   */
  protected PinnedTextMessageCLBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView pinnedChatTV, ImageView pinnedUserIV, TextView pinnedUserNameTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pinnedChatTV = pinnedChatTV;
    this.pinnedUserIV = pinnedUserIV;
    this.pinnedUserNameTV = pinnedUserNameTV;
  }

  @NonNull
  public static PinnedTextMessageCLBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PinnedTextMessageCLBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When attachToRoot is true, the view is added to root; when it is false, root only lends
    // layout parameters.
    return ViewDataBinding.<PinnedTextMessageCLBinding>inflateInternal(inflater, R.layout.pinned_text_message_cl, root, attachToRoot, component);
  }

  @NonNull
  public static PinnedTextMessageCLBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PinnedTextMessageCLBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller places the returned view.
    return ViewDataBinding.<PinnedTextMessageCLBinding>inflateInternal(inflater, R.layout.pinned_text_message_cl, null, false, component);
  }

  public static PinnedTextMessageCLBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PinnedTextMessageCLBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated tree and casts the base result to this binding type.
    return (PinnedTextMessageCLBinding) bind(component, view, R.layout.pinned_text_message_cl);
  }
}
