/*
 * Connects the views of an inflated layout to the typed fields of DoubtTagFragmentBinding. It also
 * nests the included dorla_via_options layout as a child binding. The constructor looks up the
 * tagged views once, casts them into the parent's fields, registers the child and marks everything
 * dirty. Invalidation, the pending-bindings check, the lifecycle owner and binding execution are
 * each passed on to the child, so both layouts refresh together. The layout has no variables or
 * observed fields, so setVariable and onFieldChange handle nothing.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.SearchView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;

public class DoubtTagFragmentBindingImpl extends DoubtTagFragmentBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root, whose include of dorla_via_options fills slot 1. The size 12 must equal
    // the count given to mapBindings.
    sIncludes = new ViewDataBinding.IncludedLayouts(12);
    sIncludes.setIncludes(0, new String[] {"dorla_via_options"}, new int[] {1}, new int[] {R.layout.dorla_via_options});
    sViewsWithIds = new SparseIntArray();
    // Each entry maps a view id to its slot in the bindings array, 2 through 11. The private
    // constructor casts the slots in that order, so renumbering here needs the same change there.
    sViewsWithIds.put(R.id.loadingSimilarDoubt, 2);
    sViewsWithIds.put(R.id.noSimilarDoubts, 3);
    sViewsWithIds.put(R.id.noSimilarHeading, 4);
    sViewsWithIds.put(R.id.postDoubt, 5);
    sViewsWithIds.put(R.id.relatedHeader, 6);
    sViewsWithIds.put(R.id.searchView, 7);
    sViewsWithIds.put(R.id.selectTagHeader, 8);
    sViewsWithIds.put(R.id.selectedChipGroup, 9);
    sViewsWithIds.put(R.id.suggestionLayout, 10);
    sViewsWithIds.put(R.id.viewAll, 11);
  }

  /**
   * -1 has every bit set, so the binding counts as dirty from creation until executeBindings
   * clears it.
   */
  private long mDirtyFlags = -1;

  public DoubtTagFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private DoubtTagFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (DorlaViaOptionsBinding) bindings[1]
        , (MaterialButton) bindings[2]
        , (View) bindings[3]
        , (TextView) bindings[4]
        , (MaterialButton) bindings[5]
        , (TextView) bindings[6]
        , (SearchView) bindings[7]
        , (TextView) bindings[8]
        , (ChipGroup) bindings[9]
        , (FrameLayout) bindings[10]
        , (LinearLayout) bindings[11]);
    // Lets the parent treat the included binding as its child; it reads the field that super has
    // just set.
    setContainedBinding(this.dorlaViaOptions);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // Marks the child dirty as well, so the one rebind requested next refreshes both layouts.
    dorlaViaOptions.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Unfinished work in the child counts as pending here too.
    if (dorlaViaOptions.hasPendingBindings()) {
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
    dorlaViaOptions.setLifecycleOwner(lifecycleOwner);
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
    // Runs the child's pending bindings; this layout itself has nothing to apply.
    executeBindingsOn(dorlaViaOptions);
  }
}
