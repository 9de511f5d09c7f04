/*
 * Builds the notification screen binding by finding its views in an inflated hierarchy and wiring
 * in two included sub-bindings. The static tables tell mapBindings which slot each view or include
 * fills, and the private constructor casts those slots to the typed fields. It then registers both
 * includes as children, tags the root and asks for a first pass. The one dirty flag here and the
 * state of the two includes together decide whether work is pending. executeBindings clears the
 * flag and forwards to the includes, because the layout declares no variables of its own.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import app.binding.PaymentErrorBaseBinding;
import com.dornerio.tbapp.R;

public class NotificationFragmentBindingImpl extends NotificationFragmentBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Six slots match the count passed to mapBindings; the entry on slot 0 places both
    // payment_link_share_bottom_sheet includes under the root, filling slots 2 and 3.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(0, new String[] {"payment_link_share_bottom_sheet", "payment_link_share_bottom_sheet"}, new int[] {2, 3}, new int[] {R.layout.payment_link_share_bottom_sheet, R.layout.payment_link_share_bottom_sheet});
    sViewsWithIds = new SparseIntArray();
    // Views found by id fill slots 1, 4 and 5, which leaves 2 and 3 for the includes above.
    sViewsWithIds.put(R.id.emptyStateLayout, 1);
    sViewsWithIds.put(R.id.notificationsRecyclerView, 4);
    sViewsWithIds.put(R.id.progress_bar, 5);
  }

  /**
   * Starts with every bit set, so the binding reports pending work until its first pass runs.
   */
  private long mDirtyFlags = -1;

  public NotificationFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private NotificationFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 is never read here; 2 is the local field count handed to the base class, while
    // onFieldChange below always returns false.
    super(bindingComponent, root, 2
        , (FrameLayout) bindings[1]
        , (PaymentErrorBaseBinding) bindings[2]
        , (PaymentErrorBaseBinding) bindings[3]
        , (RecyclerView) bindings[4]
        , (ProgressBar) bindings[5]);
    // Marks this binding as the container of each include.
    setContainedBinding(this.errorStateLayout);
    setContainedBinding(this.noNetworkLayout);
    // Tags the root so bind can later find this binding from the view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // Each include is invalidated after the lock is released, so the next pass rebinds the whole
    // tree.
    errorStateLayout.invalidateAll();
    noNetworkLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // A dirty include counts as pending even when this binding's own flag is clear.
    if (errorStateLayout.hasPendingBindings()) {
      return true;
    }
    if (noNetworkLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variables are declared, so every id is refused.
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // Hands the same owner down so both includes follow one lifecycle.
    super.setLifecycleOwner(lifecycleOwner);
    errorStateLayout.setLifecycleOwner(lifecycleOwner);
    noNetworkLayout.setLifecycleOwner(lifecycleOwner);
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
    // Runs each include's pending work after this flag is cleared, so one pass brings the full
    // tree up to date.
    executeBindingsOn(errorStateLayout);
    executeBindingsOn(noNetworkLayout);
  }
}
