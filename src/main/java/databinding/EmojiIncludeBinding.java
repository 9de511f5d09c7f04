/*
 * Gives typed, non-null access to the RecyclerView in the emoji_include layout, either by
 * inflating that layout or by binding a view tree already inflated from it. The overloads without
 * a component argument pass DataBindingUtil's default component to the deprecated overloads, which
 * hand the layout id to ViewDataBinding to build the binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;

public abstract class EmojiIncludeBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView emojiRv;

  /**
   * Stores the RecyclerView as given; _localFieldCount is passed through to ViewDataBinding.
   */
  protected EmojiIncludeBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView emojiRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emojiRv = emojiRv;
  }

  @NonNull
  public static EmojiIncludeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmojiIncludeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // attachToRoot decides whether the inflated tree is added to root or root only lends layout
    // parameters.
    return ViewDataBinding.<EmojiIncludeBinding>inflateInternal(inflater, R.layout.emoji_include, root, attachToRoot, component);
  }

  @NonNull
  public static EmojiIncludeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmojiIncludeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<EmojiIncludeBinding>inflateInternal(inflater, R.layout.emoji_include, null, false, component);
  }

  public static EmojiIncludeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EmojiIncludeBinding bind(@NonNull View view, @Nullable Object component) {
    // The emoji_include layout id selects the binding, which is then cast to this type.
    return (EmojiIncludeBinding) bind(component, view, R.layout.emoji_include);
  }
}
