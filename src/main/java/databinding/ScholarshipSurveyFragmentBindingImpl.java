/*
 * Builds the survey binding from a four-slot array. The recycler sits at slot 1, the button
 * container at slot 2 and the emi_access_bottomsheet include at slot 3. The include becomes a
 * contained child binding, and every lifecycle, invalidation, pending check and rebind call on
 * this binding also reaches that child. With no variables, a rebind clears the parent flag and
 * runs the child's pending bindings.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;

public class ScholarshipSurveyFragmentBindingImpl extends ScholarshipSurveyFragmentBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Four slots, with one include placed directly under the root at slot 3 using the
    // emi_access_bottomsheet layout.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0, new String[] {"emi_access_bottomsheet"}, new int[] {3}, new int[] {R.layout.emi_access_bottomsheet});
    // View ids fill slots 1 and 2, the indices the private constructor casts.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.recycler_view, 1);
    sViewsWithIds.put(R.id.scBtnCl, 2);
  }

  /**
   * Starts with every bit set. The constructor's invalidateAll narrows it to 0x1, and zero means
   * clean.
   */
  private long mDirtyFlags = -1;

  public ScholarshipSurveyFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ScholarshipSurveyFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 1 as the local field count, matching the single included binding. The casts must
    // match each slot's contents or construction throws.
    super(bindingComponent, root, 1
        , (RecyclerView) bindings[1]
        , (ConstraintLayout) bindings[2]
        , (EmiAccessBottomsheetBinding) bindings[3]);
    // Registering the include as contained routes its rebinds through this binding, so
    // executeBindings must run it.
    setContainedBinding(this.scSuccessAvInclude);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // The child is invalidated too, so one requestRebind refreshes both.
    scSuccessAvInclude.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Reports true if either the parent flag or the child has pending work, checking the parent
    // first.
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (scSuccessAvInclude.hasPendingBindings()) {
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
    // Keeps the included binding on the same lifecycle as this one.
    scSuccessAvInclude.setLifecycleOwner(lifecycleOwner);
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
    // Runs the child's pending bindings after the parent flag is cleared. This is the only work a
    // rebind does here.
    executeBindingsOn(scSuccessAvInclude);
  }
}
