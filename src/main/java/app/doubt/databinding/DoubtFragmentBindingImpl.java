/*
 * Builds the doubt_fragment binding by mapping the inflated view tree into a four-slot array,
 * linking the included app bar binding as a child and keeping a single dirty bit. Construction
 * marks everything dirty and requests a rebind. executeBindings clears the bit and then flushes
 * the app bar binding, so parent and child are rebound together. The layout declares no variables
 * and observes no fields, so setVariable and onFieldChange both report false and only
 * invalidateAll sets the bit again.
 */
package app.doubt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public class DoubtFragmentBindingImpl extends DoubtFragmentBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    // Slot 0 is the root view. The include tagged app_bar inside it is stored in slot 2 as an
    // app_bar layout binding, which is why index 2 is later cast to AppBarBinding.
    sIncludes.setIncludes(0, new String[] {"app_bar"}, new int[] {2}, new int[] {R.layout.app_bar});
    sViewsWithIds = new SparseIntArray();
    // Slots 1 and 3 are filled by view id, matching the casts in the private constructor.
    sViewsWithIds.put(R.id.addAnswerButton, 1);
    sViewsWithIds.put(R.id.doubt_rv, 3);
  }

  /**
   * Starts with every bit set, so the binding counts as pending even before invalidateAll runs.
   */
  private long mDirtyFlags = -1;

  public DoubtFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private DoubtFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of one is passed here, while the flat layouts without includes pass
    // zero.
    super(bindingComponent, root, 1
        , (MaterialButton) bindings[1]
        , (AppBarBinding) bindings[2]
        , (RecyclerView) bindings[3]);
    // Registering the app bar as a contained binding routes its rebind requests through this
    // binding.
    setContainedBinding(this.appBar);
    // Tagging the root lets a later lookup on this view return this binding rather than build
    // another.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // The child is invalidated too, so a full invalidation also refreshes the app bar.
    appBar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the included app bar also counts, even when this binding's own bit is clear.
    if (appBar.hasPendingBindings()) {
      return true;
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
    // Forwarded so the included app bar follows the same lifecycle as this binding.
    appBar.setLifecycleOwner(lifecycleOwner);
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
    // Runs the app bar's pending bindings now, after this binding's own bit is cleared.
    executeBindingsOn(appBar);
  }
}
