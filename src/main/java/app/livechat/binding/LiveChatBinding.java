/*
 * Declares the views and included-layout bindings of the live chat screen as public final fields,
 * filled once by a concrete subclass constructor. Besides plain views such as the message
 * RecyclerView, the ProgressBar and several ConstraintLayouts, it carries four child bindings:
 * layoutTypeChat, layoutTypeFocusMode, layoutFirebaseHandshakeRetry and itemChatPinnedTextMessage.
 * Subclasses cast each slot of their mapped bindings array into the constructor's long parameter
 * list, so the parameter order here must match those casts.
 */
package app.livechat.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mmin18.widget.RealtimeBlurView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public abstract class LiveChatBinding extends ViewDataBinding {
  public final ConstraintLayout adminBlockedCL;

  public final AppCompatImageView appCompatImageView4;

  public final AppCompatImageView appCompatImageView5;

  public final ConstraintLayout bannedCL;

  public final View bannedShadowView;

  public final View blockedChatUI;

  public final ImageView blockedIV;

  public final TextView blockedSupportTV;

  public final TextView blockedTV;

  public final ConstraintLayout blurLayout;

  public final RealtimeBlurView blurView;

  public final ConstraintLayout rootConstraintLayout;

  public final RecyclerView chatMessagesRv;

  public final CoordinatorLayout rootCoordinatorLayout;

  /**
   * Child binding of an included layout. The subclasses execute, invalidate and query it along
   * with the parent and dereference it with no null check, so it must be non-null once
   * constructed.
   */
  public final LayoutTypeChatBinding layoutTypeChat;

  public final View dimView;

  public final ExtendedFloatingActionButton fabScrollDown;

  /**
   * Declared as LayoutTypeFocusModeBinding, so only rootLayout is reachable through this field
   * without a cast.
   */
  public final LayoutTypeFocusModeBinding layoutTypeFocusMode;

  /**
   * Included retry layout binding; the subclasses' executeBindings, hasPendingBindings and
   * invalidateAll handle it last.
   */
  public final LayoutFirebaseHandshakeRetryBinding layoutFirebaseHandshakeRetry;

  public final ConstraintLayout liveChatEmptyStateCl;

  public final ConstraintLayout liveChatEndLayout;

  public final ProgressBar pbLoading;

  /**
   * Included pinned message binding; the subclasses' executeBindings, hasPendingBindings and
   * invalidateAll handle it first.
   */
  public final ItemChatPinnedTextMessageIncludeBinding itemChatPinnedTextMessage;

  public final TextView textView14;

  public final TextView textView15;

  public final TextView textView23;

  /**
   * Parameters follow the field order above, not the bindings-array order. Each subclass picks the
   * matching slot for each parameter, so reordering parameters here means rewriting those casts.
   */
  protected LiveChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout adminBlockedCL, AppCompatImageView appCompatImageView4,
      AppCompatImageView appCompatImageView5, ConstraintLayout bannedCL, View bannedShadowView,
      View blockedChatUI, ImageView blockedIV, TextView blockedSupportTV, TextView blockedTV,
      ConstraintLayout blurLayout, RealtimeBlurView blurView, ConstraintLayout rootConstraintLayout,
      RecyclerView chatMessagesRv, CoordinatorLayout rootCoordinatorLayout,
      LayoutTypeChatBinding layoutTypeChat, View dimView, ExtendedFloatingActionButton fabScrollDown,
      LayoutTypeFocusModeBinding layoutTypeFocusMode,
      LayoutFirebaseHandshakeRetryBinding layoutFirebaseHandshakeRetry,
      ConstraintLayout liveChatEmptyStateCl, ConstraintLayout liveChatEndLayout,
      ProgressBar pbLoading, ItemChatPinnedTextMessageIncludeBinding itemChatPinnedTextMessage,
      TextView textView14, TextView textView15, TextView textView23) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adminBlockedCL = adminBlockedCL;
    this.appCompatImageView4 = appCompatImageView4;
    this.appCompatImageView5 = appCompatImageView5;
    this.bannedCL = bannedCL;
    this.bannedShadowView = bannedShadowView;
    this.blockedChatUI = blockedChatUI;
    this.blockedIV = blockedIV;
    this.blockedSupportTV = blockedSupportTV;
    this.blockedTV = blockedTV;
    this.blurLayout = blurLayout;
    this.blurView = blurView;
    this.rootConstraintLayout = rootConstraintLayout;
    this.chatMessagesRv = chatMessagesRv;
    this.rootCoordinatorLayout = rootCoordinatorLayout;
    this.layoutTypeChat = layoutTypeChat;
    this.dimView = dimView;
    this.fabScrollDown = fabScrollDown;
    this.layoutTypeFocusMode = layoutTypeFocusMode;
    this.layoutFirebaseHandshakeRetry = layoutFirebaseHandshakeRetry;
    this.liveChatEmptyStateCl = liveChatEmptyStateCl;
    this.liveChatEndLayout = liveChatEndLayout;
    this.pbLoading = pbLoading;
    this.itemChatPinnedTextMessage = itemChatPinnedTextMessage;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.textView23 = textView23;
  }
}
