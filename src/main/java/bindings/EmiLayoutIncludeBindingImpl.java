/*
 * Supplies the concrete binding for emi_layout_include by locating four views and one included
 * header layout in the inflated tree and handing them to the abstract base. The constructor maps
 * six slots, registers the included header binding as a child, tags the root and marks itself
 * dirty. Invalidation, pending checks, lifecycle owners and binding passes are each forwarded to
 * that child. Having no variables or observed fields, its own pass only resets the dirty flag.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.dornerio.tbapp.R;

public class EmiLayoutIncludeBindingImpl extends EmiLayoutIncludeBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    // The course_selling_page_header_bg_layout include sits under the root and fills slot 3, which
    // is why the id table skips 3.
    sIncludes.setIncludes(0, new String[] {"course_selling_page_header_bg_layout"}, new int[] {3}, new int[] {R.layout.course_selling_page_header_bg_layout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.emiAmountTv, 1);
    sViewsWithIds.put(R.id.emiFrequencyTv, 2);
    sViewsWithIds.put(R.id.interestTv, 4);
    // Slots 1, 2, 4 and 5, plus the root and the include, make up the six slots given to
    // mapBindings.
    sViewsWithIds.put(R.id.pay_in_emi_cl, 5);
  }

  /**
   * Holds -1 until the constructor's invalidateAll stores 0x1; executeBindings sets it to 0.
   */
  private long mDirtyFlags = -1;

  public EmiLayoutIncludeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private EmiLayoutIncludeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts must follow the slot numbers in the tables above; a changed index hands the wrong
    // view to a field or throws ClassCastException.
    super(bindingComponent, root, 1
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        , (PageHeaderBinding) bindings[3]
        , (TextView) bindings[4]
        , (ConstraintLayout) bindings[5]);
    // Registered before invalidateAll so the header binding's own invalidation reaches this
    // binding as its container.
    setContainedBinding(this.howEmiWorksInclude);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    howEmiWorksInclude.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (howEmiWorksInclude.hasPendingBindings()) {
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
    howEmiWorksInclude.setLifecycleOwner(lifecycleOwner);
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
    // Runs the header's pending bindings after this binding's flag has been cleared.
    executeBindingsOn(howEmiWorksInclude);
  }
}
