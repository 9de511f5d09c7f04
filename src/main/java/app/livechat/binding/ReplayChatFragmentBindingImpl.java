/*
 * Concrete binding for replay_chat_fragment that collects eight id-tagged views from the inflated
 * root into a nine-slot array and casts each to the type ReplayChatFragmentBinding expects. Apart
 * from passing a lifecycle owner to the base class, it binds no variables or observed fields, so
 * rebinding only clears a single dirty bit set at construction.
 */
package app.livechat.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.dornerio.tbapp.R;

public class ReplayChatFragmentBindingImpl extends ReplayChatFragmentBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Each id gets the array index its view will occupy. Slot 0 is the root, so indices run from 1
    // to 8 in the same order as the constructor casts.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.chatContentLayout, 1);
    sViewsWithIds.put(R.id.createChatTxt, 2);
    sViewsWithIds.put(R.id.disableRl, 3);
    sViewsWithIds.put(R.id.messageContainer, 4);
    sViewsWithIds.put(R.id.newMessageBanner, 5);
    sViewsWithIds.put(R.id.overlay, 6);
    sViewsWithIds.put(R.id.rootView, 7);
    sViewsWithIds.put(R.id.scrollToBottomFab, 8);
  }

  private long mDirtyFlags = -1;

  public ReplayChatFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 9 is the root slot plus the eight mapped ids, and it must grow with any added id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ReplayChatFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast reads the slot set in sViewsWithIds, so a view of another type under that id would
    // throw ClassCastException here.
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[1]
        , (TextView) bindings[2]
        , (View) bindings[3]
        , (RecyclerView) bindings[4]
        , (ImageView) bindings[5]
        , (View) bindings[6]
        , (FrameLayout) bindings[7]
        , (ExtendedFloatingActionButton) bindings[8]);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
