/*
 * Builds LiveChatFragmentBinding by filling one slot array with the plain views and the four
 * included layouts' bindings, then linking those nested bindings to this one. Every life-cycle
 * call is passed down: invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings
 * each also act on the four includes in a fixed order. Pending work in any include therefore
 * counts as pending here, and one pass on this binding also runs the includes' passes. The layout
 * has no variables of its own, so its own flag only records that a pass was requested.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public class LiveChatFragmentBindingImpl extends LiveChatFragmentBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Sized for 16 slots, matching the count passed to mapBindings.
    sIncludes = new ViewDataBinding.IncludedLayouts(16);
    // Declares four layouts included under the root (slot 0), placed at slots 8, 9, 11 and 15;
    // mapBindings builds their bindings there instead of storing plain views.
    sIncludes.setIncludes(0, new String[] {"chat_ui", "connection_include", "firebase_retry_include", "pinned_text_message_cl"}, new int[] {8, 9, 11, 15}, new int[] {R.layout.chat_ui, R.layout.connection_include, R.layout.firebase_retry_include, R.layout.pinned_text_message_cl});
    // Lists only slots that hold plain views; 8, 9, 11 and 15 are left out because sIncludes fills
    // them.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.chatEndedView, 1);
    sViewsWithIds.put(R.id.chatHiddenBanner, 2);
    sViewsWithIds.put(R.id.chatHiddenBannerContent, 3);
    sViewsWithIds.put(R.id.chatOverlayContent, 4);
    sViewsWithIds.put(R.id.chatOverlayView, 5);
    sViewsWithIds.put(R.id.chatPausedView, 6);
    sViewsWithIds.put(R.id.chatRv, 7);
    sViewsWithIds.put(R.id.emptyStateView, 10);
    sViewsWithIds.put(R.id.keyboardDismissView, 12);
    sViewsWithIds.put(R.id.loadingView, 13);
    sViewsWithIds.put(R.id.newMessagesBtn, 14);
  }

  /**
   * Starts at -1 so this binding counts as pending before the constructor's invalidateAll.
   */
  private long mDirtyFlags = -1;

  public LiveChatFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Requests 16 slots, one above the highest index 15; the constructor never reads slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  private LiveChatFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 4
        , (View) bindings[1]
        , (ImageView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (View) bindings[5]
        , (View) bindings[6]
        , (RecyclerView) bindings[7]
        , (ChatUIBinding) bindings[8]
        , (ConnectionIncludeBinding) bindings[9]
        , (View) bindings[10]
        , (FirebaseRetryIncludeBinding) bindings[11]
        , (View) bindings[12]
        , (View) bindings[13]
        , (ExtendedFloatingActionButton) bindings[14]
        , (PinnedTextMessageCLBinding) bindings[15]);
    // Links each include to this binding so a rebind the include requests is routed through this
    // binding; done before invalidateAll, which touches the includes.
    setContainedBinding(this.chatUI);
    setContainedBinding(this.connectionInclude);
    setContainedBinding(this.firebaseRetryInclude);
    setContainedBinding(this.pinnedTextMessageCL);
    // Tags the root so DataBindingUtil.getBinding on the root returns this instance.
    setRootTag(root);
    // Runs after the includes are linked, so their invalidation is routed through this binding.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // Marks every include dirty too, so the next pass refreshes the whole screen, not just this
    // level.
    chatUI.invalidateAll();
    connectionInclude.invalidateAll();
    firebaseRetryInclude.invalidateAll();
    pinnedTextMessageCL.invalidateAll();
    // Scheduled after the includes are marked, so the single pass finds all of them pending.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Own flag is checked first, and the includes are checked only when it is clear.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Checks the includes in order and returns at the first one still pending, so the result is
    // true if any part of the screen has pending work.
    if (chatUI.hasPendingBindings()) {
      return true;
    }
    if (connectionInclude.hasPendingBindings()) {
      return true;
    }
    if (firebaseRetryInclude.hasPendingBindings()) {
      return true;
    }
    if (pinnedTextMessageCL.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns false for every id: this layout declares no variables, and nothing is passed on to
    // the includes.
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // Each include gets the same owner so anything it observes follows this fragment's lifecycle.
    super.setLifecycleOwner(lifecycleOwner);
    chatUI.setLifecycleOwner(lifecycleOwner);
    connectionInclude.setLifecycleOwner(lifecycleOwner);
    firebaseRetryInclude.setLifecycleOwner(lifecycleOwner);
    pinnedTextMessageCL.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No field change is acted on here, so rebinds arise only from invalidation.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Cleared before the includes run, so a request raised during their passes leaves this
      // binding pending again.
      mDirtyFlags = 0;
    }
    // Runs each include's pending work within this pass, in the same order used elsewhere: chatUI,
    // connectionInclude, firebaseRetryInclude, pinnedTextMessageCL.
    executeBindingsOn(chatUI);
    executeBindingsOn(connectionInclude);
    executeBindingsOn(firebaseRetryInclude);
    executeBindingsOn(pinnedTextMessageCL);
  }
}
