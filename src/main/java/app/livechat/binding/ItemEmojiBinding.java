/*
 * Abstract binding for the item_emoji layout, holding an image view and a text view that
 * subclasses supply through the protected constructor. The static overloads inflate or bind that
 * layout via ViewDataBinding, and those without a component argument pass DataBindingUtil's
 * default component.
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

public abstract class ItemEmojiBinding extends ViewDataBinding {

  /**
   * Both views are final and annotated non-null, so the subclass must find them before
   * construction.
   */
  @NonNull
  public final android.widget.ImageView emojiIv;

  @NonNull
  public final android.widget.TextView emojiTv;
  protected ItemEmojiBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView emojiIv, android.widget.TextView emojiTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emojiIv = emojiIv;
    this.emojiTv = emojiTv;
  }

  @NonNull
  public static ItemEmojiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Short form of the four-argument inflate. Both end at inflateInternal with
    // R.layout.item_emoji.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEmojiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ItemEmojiBinding>inflateInternal(inflater, R.layout.item_emoji, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEmojiBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemEmojiBinding>inflateInternal(inflater, R.layout.item_emoji, null, false, component);
  }

  public static ItemEmojiBinding bind(@NonNull View view) {
    // Attaches a binding to a view already inflated from item_emoji instead of inflating a new
    // one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEmojiBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemEmojiBinding) bind(component, view, R.layout.item_emoji);
  }
}
