/*
 * Typed view holder for the chat_ui layout. It exposes the layout's text input, its container
 * view, a toggle image and three nested include bindings as final fields, all set once by the
 * constructor. Every static factory ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.chat_ui, and these return the concrete instance for that
 * layout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ChatUIBinding extends ViewDataBinding {
  @NonNull
  public final TextInputLayout chatInputLayout;

  @NonNull
  public final View chatSpaceRl;

  /**
   * The include fields hold whole bindings rather than views, so the views inside them are reached
   * through each include's own fields.
   */
  @NonNull
  public final EmojiIncludeBinding emojiInclude;

  @NonNull
  public final ImageView toggleAskDoubtIv;

  @NonNull
  public final WriteDoubtSpaceIncludeBinding writeDoubtSpaceInclude;

  @NonNull
  public final WriteIncludeBinding writeInclude;

  /**
   * _localFieldCount goes straight to ViewDataBinding, which sizes its observed-field slots from
   * it; the view arguments arrive already cast by the subclass.
   */
  protected ChatUIBinding(Object _bindingComponent, View _root, int _localFieldCount, TextInputLayout chatInputLayout, View chatSpaceRl, EmojiIncludeBinding emojiInclude, ImageView toggleAskDoubtIv, WriteDoubtSpaceIncludeBinding writeDoubtSpaceInclude, WriteIncludeBinding writeInclude) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatInputLayout = chatInputLayout;
    this.chatSpaceRl = chatSpaceRl;
    this.emojiInclude = emojiInclude;
    this.toggleAskDoubtIv = toggleAskDoubtIv;
    this.writeDoubtSpaceInclude = writeDoubtSpaceInclude;
    this.writeInclude = writeInclude;
  }

  @NonNull
  public static ChatUIBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component DataBindingUtil.setDefaultComponent installed, which is null when
    // none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatUIBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; a null root gives a detached
    // view.
    return ViewDataBinding.<ChatUIBinding>inflateInternal(inflater, R.layout.chat_ui, root, attachToRoot, component);
  }

  @NonNull
  public static ChatUIBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatUIBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the layout root's layout_ attributes are not applied until the
    // caller adds the view to a container.
    return ViewDataBinding.<ChatUIBinding>inflateInternal(inflater, R.layout.chat_ui, null, false, component);
  }

  public static ChatUIBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatUIBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated chat_ui layout; the base result is cast down to
    // this type.
    return (ChatUIBinding) bind(component, view, R.layout.chat_ui);
  }
}
