/*
 * Holds direct references to the three views of the emoji chat item (a user image, a user name
 * text and an emoji image) and offers static ways to obtain such a holder. The inflate overloads
 * build the item_chat_emoji layout from a LayoutInflater, while bind wraps an existing view. Every
 * overload without a component forwards DataBindingUtil's default component to its counterpart
 * that takes one.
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

public abstract class EmojiChatBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.ImageView userIV;

  @NonNull
  public final android.widget.TextView userNameTV;

  @NonNull
  public final android.widget.ImageView emojiIV;
  protected EmojiChatBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView userIV, android.widget.TextView userNameTV, android.widget.ImageView emojiIV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.userIV = userIV;
    this.userNameTV = userNameTV;
    this.emojiIV = emojiIV;
  }

  @NonNull
  public static EmojiChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmojiChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When attachToRoot is false, root only lends layout parameters and the new root stays
    // detached.
    return ViewDataBinding.<EmojiChatBinding>inflateInternal(inflater, R.layout.item_chat_emoji, root, attachToRoot, component);
  }

  @NonNull
  public static EmojiChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmojiChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is passed, so the root has no container layout parameters until it is added
    // somewhere.
    return ViewDataBinding.<EmojiChatBinding>inflateInternal(inflater, R.layout.item_chat_emoji, null, false, component);
  }

  public static EmojiChatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EmojiChatBinding bind(@NonNull View view, @Nullable Object component) {
    // Keyed on the item_chat_emoji layout id, so the view must have been inflated from that
    // layout.
    return (EmojiChatBinding) bind(component, view, R.layout.item_chat_emoji);
  }
}
