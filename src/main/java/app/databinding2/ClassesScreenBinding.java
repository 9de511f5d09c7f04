/*
 * Binds the class-list screen layout to the ClassesListBinding fields. Static tables tell
 * ViewDataBinding.mapBindings which slot each view lands in, and the private constructor casts
 * those slots into the parent's fields. The remaining methods keep one dirty-flag word for this
 * binding and forward execute, pending and invalidate calls to the two included layouts. The
 * layout declares no variables, so setVariable and onFieldChange always return false, and
 * executeBindings only clears flags and runs the includes.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.masterclass.R;

@SuppressWarnings("unchecked")
public class ClassesScreenBinding extends ClassesListBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // There are eight slots: 0 is the root, 1 the shimmer layout, 2 the header, 3 and 4 the
    // includes, and 5 to 7 the id-mapped views. The constructor's casts rely on these positions.
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    // The two included layouts sit inside the view at slot 2 and are stored at slots 3 and 4, each
    // inflated from its own layout resource.
    sIncludes.setIncludes(2, new String[] {"layout_no_classes","empty_state_no_network"}, new int[] {3,4}, new int[] {R.layout.layout_no_classes,com.dornerio.tbapp.ui.R.layout.empty_state_no_network});
    // These views are located by resource id rather than by binding tag, landing in slots 5, 6 and
    // 7.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.nested, 5);
    sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.recycler_lesson, 6);
    sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.compose_container, 7);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  private final ConstraintLayout headerLayout;

  /**
   * All bits start set. The constructor's invalidateAll narrows this to 0x4, and executeBindings
   * resets it to 0.
   */
  private long dirtyFlags = -1L;

  public ClassesScreenBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ClassesScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count is 2. Slots are unpacked in the parent constructor's parameter order, not
    // slot order: slot 7 becomes the Compose view and slot 1 the shimmer layout.
    super(bindingComponent, root, 2, (androidx.compose.ui.platform.ComposeView) bindings[7], (app.databinding6.layoutnoclassesbinding.NoClassesLayoutBinding) bindings[3], (androidx.core.widget.NestedScrollView) bindings[5], (app.databinding6.EmptyStateNoNetworkBinding) bindings[4], (androidx.recyclerview.widget.RecyclerView) bindings[6], (com.facebook.shimmer.ShimmerFrameLayout) bindings[1]);
    // Registers the include as contained by this binding, so the include's rebind requests are
    // routed through this one.
    setContainedBinding(noClassesInclude);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0] ;
    // Slots 0, 1 and 2 are absent from the id table and were located by tag; those tags are
    // cleared once each view is captured.
    this.rootLayout.setTag(null);
    this.headerLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2] ;
    this.headerLayout.setTag(null);
    setContainedBinding(noNetworkInclude);
    this.shimmerLayout.setTag(null);
    // Marks the root with this binding so it can be looked up from the view later.
    setRootTag(root);
    // This runs last, after every field is assigned, because it calls into both includes and
    // schedules a rebind.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    // Flags are cleared under the lock before the includes run, so an invalidation arriving during
    // the run sets them again and is not lost.
    synchronized (this) {
        this.dirtyFlags = 0;
    }
    // No views of this layout itself are bound; only the includes' pending work is executed.
    ViewDataBinding.executeBindingsOn(this.noClassesInclude);
    ViewDataBinding.executeBindingsOn(this.noNetworkInclude);
  }

  
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    // Still pending when this binding's own flags are clear but an include has unexecuted work.
    if (noClassesInclude.hasPendingBindings()) {
        return true;
    }
    if (noNetworkInclude.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        // 0x4 is bit 2, the first bit above the two local field slots passed to the parent
        // constructor.
        this.dirtyFlags = 0x4L;
    }
    noClassesInclude.invalidateAll();
    noNetworkInclude.invalidateAll();
    // Schedules executeBindings instead of running it right away.
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The layout has no variables, so every id is rejected.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed field ever triggers a rebind.
    return false;
  }
}
