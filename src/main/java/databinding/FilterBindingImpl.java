/*
 * Locates the filter layout's views in a fourteen-slot array built once at construction and casts
 * them into the parent's fields, with the included no_quiz_layout binding nested in slot 8. No
 * variables or observable fields are bound, so a single dirty flag is the whole state.
 * Invalidation, pending checks, lifecycle owner and execution also reach the nested binding, each
 * after this binding's own step.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public class FilterBindingImpl extends FilterBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(14);
    // The include hangs directly off slot 0, the root, and fills slot 8; ids fill slots 1-7 and
    // 9-13, so 14 slots in all.
    sIncludes.setIncludes(0, new String[] {"no_quiz_layout"}, new int[] {8}, new int[] {R.layout.no_quiz_layout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.applyButton, 1);
    sViewsWithIds.put(R.id.categoriesRv, 2);
    sViewsWithIds.put(R.id.closeButton, 3);
    sViewsWithIds.put(R.id.contentLayout, 4);
    sViewsWithIds.put(R.id.filterItemsRv, 5);
    sViewsWithIds.put(R.id.footerLayout, 6);
    sViewsWithIds.put(R.id.headerLayout, 7);
    sViewsWithIds.put(R.id.noResultLayout, 9);
    sViewsWithIds.put(R.id.noResultTv, 10);
    sViewsWithIds.put(R.id.resetButton, 11);
    sViewsWithIds.put(R.id.searchEt, 12);
    sViewsWithIds.put(R.id.stateContainer, 13);
  }

  /**
   * Starts as -1, every bit set, so a fresh binding already reads as pending.
   */
  private long mDirtyFlags = -1;

  public FilterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private FilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 1 matches the single included binding; each cast trusts the slot numbers
    // in the tables above.
    super(bindingComponent, root, 1
        , (MaterialButton) bindings[1]
        , (RecyclerView) bindings[2]
        , (MaterialButton) bindings[3]
        , (FrameLayout) bindings[4]
        , (RecyclerView) bindings[5]
        , (FrameLayout) bindings[6]
        , (FrameLayout) bindings[7]
        , (NoQuizLayoutBinding) bindings[8]
        , (FrameLayout) bindings[9]
        , (TextView) bindings[10]
        , (MaterialButton) bindings[11]
        , (EditText) bindings[12]
        , (FrameLayout) bindings[13]);
    // Registers this as the nested binding's container so the child's rebind requests route
    // through here.
    setContainedBinding(this.noQuizLayout);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    noQuizLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // The own flag is read under the lock; the child is asked only when this binding is clean.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (noQuizLayout.hasPendingBindings()) {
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
    noQuizLayout.setLifecycleOwner(lifecycleOwner);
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
    executeBindingsOn(noQuizLayout);
  }
}
