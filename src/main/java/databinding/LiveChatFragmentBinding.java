/*
 * Exposes the live_chat_fragment layout as typed fields: eleven views, plus four nested bindings
 * for included layouts (chatUI, connectionInclude, firebaseRetryInclude and pinnedTextMessageCL).
 * The inflate overloads pass the layout id to ViewDataBinding.inflateInternal, and bind attaches
 * to a root already inflated from it. The protected constructor stores every view and nested
 * binding once. Callers reach the views inside an include through that include's binding, not
 * through fields here.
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
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public abstract class LiveChatFragmentBinding extends ViewDataBinding {
  @NonNull
  public final View chatEndedView;

  @NonNull
  public final ImageView chatHiddenBanner;

  @NonNull
  public final TextView chatHiddenBannerContent;

  @NonNull
  public final TextView chatOverlayContent;

  @NonNull
  public final View chatOverlayView;

  @NonNull
  public final View chatPausedView;

  @NonNull
  public final RecyclerView chatRv;

  /**
   * Nested binding of an included layout; its inner views are its own fields, and its top view is
   * chatUI.getRoot().
   */
  @NonNull
  public final ChatUIBinding chatUI;

  /**
   * Nested binding for an included layout, handled the same way as chatUI.
   */
  @NonNull
  public final ConnectionIncludeBinding connectionInclude;

  @NonNull
  public final View emptyStateView;

  /**
   * Nested binding for an included layout; its views are reached through this object.
   */
  @NonNull
  public final FirebaseRetryIncludeBinding firebaseRetryInclude;

  @NonNull
  public final View keyboardDismissView;

  @NonNull
  public final View loadingView;

  /**
   * ExtendedFloatingActionButton from the Material library, which can show a label as well as an
   * icon.
   */
  @NonNull
  public final ExtendedFloatingActionButton newMessagesBtn;

  /**
   * Nested binding for the pinned message layout, included like the other three.
   */
  @NonNull
  public final PinnedTextMessageCLBinding pinnedTextMessageCL;

  /**
   * Views and nested bindings are stored in parameter order; a subclass must pass its slots to
   * match, and mismatched types fail at the cast in the subclass.
   */
  protected LiveChatFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, View chatEndedView, ImageView chatHiddenBanner, TextView chatHiddenBannerContent, TextView chatOverlayContent, View chatOverlayView, View chatPausedView, RecyclerView chatRv, ChatUIBinding chatUI, ConnectionIncludeBinding connectionInclude, View emptyStateView, FirebaseRetryIncludeBinding firebaseRetryInclude, View keyboardDismissView, View loadingView, ExtendedFloatingActionButton newMessagesBtn, PinnedTextMessageCLBinding pinnedTextMessageCL) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatEndedView = chatEndedView;
    this.chatHiddenBanner = chatHiddenBanner;
    this.chatHiddenBannerContent = chatHiddenBannerContent;
    this.chatOverlayContent = chatOverlayContent;
    this.chatOverlayView = chatOverlayView;
    this.chatPausedView = chatPausedView;
    this.chatRv = chatRv;
    this.chatUI = chatUI;
    this.connectionInclude = connectionInclude;
    this.emptyStateView = emptyStateView;
    this.firebaseRetryInclude = firebaseRetryInclude;
    this.keyboardDismissView = keyboardDismissView;
    this.loadingView = loadingView;
    this.newMessagesBtn = newMessagesBtn;
    this.pinnedTextMessageCL = pinnedTextMessageCL;
  }

  @NonNull
  public static LiveChatFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless one was set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LiveChatFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true the inflated fragment layout is added to root.
    return ViewDataBinding.<LiveChatFragmentBinding>inflateInternal(inflater, R.layout.live_chat_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static LiveChatFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LiveChatFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the caller attaches the root, as a fragment does when it returns it
    // from onCreateView.
    return ViewDataBinding.<LiveChatFragmentBinding>inflateInternal(inflater, R.layout.live_chat_fragment, null, false, component);
  }

  public static LiveChatFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LiveChatFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of live_chat_fragment; the result is cast to this type.
    return (LiveChatFragmentBinding) bind(component, view, R.layout.live_chat_fragment);
  }
}
