/*
 * Binds a list screen to ShimmerListBinding. The screen has a divider, a root ConstraintLayout, a
 * ComposeView, a RecyclerView and a shimmer placeholder, plus an included container layout with a
 * binding of its own. Each lifecycle step is passed on to that nested binding: invalidateAll
 * invalidates it, hasPendingBindings asks it, setLifecycleOwner gives it the same owner, and
 * executeBindings runs it after clearing this binding's flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public class GalveVanFragmentBinding extends ShimmerListBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    // The include sits directly under the root (index 0), is tagged "container", fills slot 2 of
    // the seven and is inflated from R.layout.container; slot 1 and slots 3 to 6 come from the ID
    // table below.
    sIncludes.setIncludes(0, new String[] {"container"}, new int[] {2}, new int[] {R.layout.container});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.dividerView, 1);
    sViewsWithIds.put(R.id.rootLayout, 3);
    sViewsWithIds.put(R.id.pitchComposeView, 4);
    sViewsWithIds.put(R.id.recycler_view, 5);
    sViewsWithIds.put(R.id.shimmerLayout, 6);
  }

  private long mDirtyFlags = -1;

  public GalveVanFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private GalveVanFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (View) bindings[1]
        , (ContainerBaseBinding) bindings[2]
        , (ConstraintLayout) bindings[3]
        , (ComposeView) bindings[4]
        , (RecyclerView) bindings[5]
        , (ShimmerFrameLayout) bindings[6]);
    // Registering the included binding links it to this one, so a rebind it requests is routed
    // through this binding.
    setContainedBinding(this.includedLayout);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // The nested binding is invalidated as well, so a full refresh here also refreshes the
    // included container.
    includedLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the nested binding counts as pending here, even when this binding's own flag
    // is zero.
    if (includedLayout.hasPendingBindings()) {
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
    includedLayout.setLifecycleOwner(lifecycleOwner);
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
    // Runs the included binding's pending work in the same pass, after this binding's own flag has
    // been cleared.
    executeBindingsOn(includedLayout);
  }
}
