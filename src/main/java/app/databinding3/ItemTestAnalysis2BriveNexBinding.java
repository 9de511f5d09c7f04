/*
 * Collects three Chip views, a RecyclerView, a LinearLayout and a placeholder View from the
 * inflated layout and passes them to the AnalysisRepository constructor in a fixed order. The root
 * is tagged and invalidated on construction. With no variables or observed fields, executeBindings
 * only clears the dirty flag, so this class sets no content on these views.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;
import com.google.android.material.chip.Chip;

public class ItemTestAnalysis2BriveNexBinding extends AnalysisRepository {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The slot numbers follow the ids' alphabetical order and decide the argument order:
    // averageChip at slot 1 is the first view passed to the superclass, and weakChip at slot 6 is
    // the last.
    sViewsWithIds.put(R.id.averageChip, 1);
    sViewsWithIds.put(R.id.chaptersRecyclerView, 2);
    sViewsWithIds.put(R.id.chipsLayout, 3);
    sViewsWithIds.put(R.id.placeholderView, 4);
    sViewsWithIds.put(R.id.strongChip, 5);
    sViewsWithIds.put(R.id.weakChip, 6);
  }

  private long mDirtyFlags = -1;

  public ItemTestAnalysis2BriveNexBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots: index 0 for the root and 1 to 6 for the ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ItemTestAnalysis2BriveNexBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields, so no observable is ever registered for onFieldChange.
    super(bindingComponent, root, 0
        , (Chip) bindings[1]
        , (RecyclerView) bindings[2]
        , (LinearLayout) bindings[3]
        , (View) bindings[4]
        , (Chip) bindings[5]
        , (Chip) bindings[6]);
    // Tagging the root lets the library find this binding again from that view.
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
