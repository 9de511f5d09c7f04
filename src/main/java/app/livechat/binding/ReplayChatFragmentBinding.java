/*
 * Abstract binding for the replay_chat_fragment layout, exposing eight views as final fields: two
 * frame layouts, a text view, an image view, a recycler view, an extended floating action button
 * and two plain views. A subclass finds them and passes them through the protected constructor in
 * a fixed order. The static inflate and bind overloads resolve to ViewDataBinding calls with this
 * layout id, filling in DataBindingUtil's default component where none is passed.
 */
package app.livechat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;

public abstract class ReplayChatFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout chatContentLayout;

  @NonNull
  public final TextView createChatTxt;

  /**
   * Typed as a plain View, so callers can use only View methods without a cast.
   */
  @NonNull
  public final View disableRl;

  @NonNull
  public final RecyclerView messageContainer;

  @NonNull
  public final ImageView newMessageBanner;

  @NonNull
  public final View overlay;

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ExtendedFloatingActionButton scrollToBottomFab;

  /**
   * The argument order must match the casts in the subclass's private constructor. Swapping two
   * views of the same type, such as the two FrameLayouts, would still compile but bind the wrong
   * view.
   */
  protected ReplayChatFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout chatContentLayout, TextView createChatTxt, View disableRl, RecyclerView messageContainer, ImageView newMessageBanner, View overlay, FrameLayout rootView, ExtendedFloatingActionButton scrollToBottomFab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatContentLayout = chatContentLayout;
    this.createChatTxt = createChatTxt;
    this.disableRl = disableRl;
    this.messageContainer = messageContainer;
    this.newMessageBanner = newMessageBanner;
    this.overlay = overlay;
    this.rootView = rootView;
    this.scrollToBottomFab = scrollToBottomFab;
  }

  @NonNull
  public static ReplayChatFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReplayChatFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the given layout resource and attaches it to root only when
    // attachToRoot is true.
    return ViewDataBinding.<ReplayChatFragmentBinding>inflateInternal(inflater, R.layout.replay_chat_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ReplayChatFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReplayChatFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and attachToRoot false give a detached root that the caller must place itself.
    return ViewDataBinding.<ReplayChatFragmentBinding>inflateInternal(inflater, R.layout.replay_chat_fragment, null, false, component);
  }

  public static ReplayChatFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReplayChatFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ReplayChatFragmentBinding) bind(component, view, R.layout.replay_chat_fragment);
  }
}
