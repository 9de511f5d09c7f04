/*
 * Binds the no-network-state layout by filling a seven-slot array from the id table. Slots 1 to 6
 * go to the superclass in field order. It takes no variables and observes nothing, so its only
 * state is the dirty flag, set by invalidateAll and cleared by executeBindings.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public class NoNetworkStateBindingImpl extends NoNetworkStateBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot numbers follow the parameter order of the superclass constructor: slot 1 is
    // networkAnimation and slot 6 is retry.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.networkAnimation, 1);
    sViewsWithIds.put(R.id.noNetworkContainer, 2);
    sViewsWithIds.put(R.id.noNetworkImage, 3);
    sViewsWithIds.put(R.id.noNetworkRetry, 4);
    sViewsWithIds.put(R.id.noNetworkView, 5);
    sViewsWithIds.put(R.id.retry, 6);
  }

  private long mDirtyFlags = -1;

  public NoNetworkStateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots for indexes 0 to 6; slot 0 is never read here.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private NoNetworkStateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 1, 4, 5 and 6 are cast only to View, so any view type in the layout is accepted for
    // them. Slots 2 and 3 must hold a FrameLayout and an ImageView, or the casts fail.
    super(bindingComponent, root, 0
        , (View) bindings[1]
        , (FrameLayout) bindings[2]
        , (ImageView) bindings[3]
        , (View) bindings[4]
        , (View) bindings[5]
        , (View) bindings[6]);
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
