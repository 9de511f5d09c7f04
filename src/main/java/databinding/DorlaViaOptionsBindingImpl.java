/*
 * Concrete binding for the options layout. sViewsWithIds tells mapBindings which of nine slots
 * each id fills, and the private constructor casts slots 1 to 8 into the parent's fields. The
 * layout has no includes and no variables, so a rebind does nothing but clear the dirty flag.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.chip.ChipGroup;

public class DorlaViaOptionsBindingImpl extends DorlaViaOptionsBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // There are no included layouts, so mapBindings fills the slots from ids alone.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // For example, R.id.otherChipGroup fills bindings[1], which becomes otherChipGroup.
    sViewsWithIds.put(R.id.otherChipGroup, 1);
    sViewsWithIds.put(R.id.otherTitle, 2);
    sViewsWithIds.put(R.id.relatedChipGroup, 3);
    sViewsWithIds.put(R.id.relatedTitle, 4);
    sViewsWithIds.put(R.id.searchChipGroup, 5);
    sViewsWithIds.put(R.id.searchTitle, 6);
    sViewsWithIds.put(R.id.suggestionChipGroup, 7);
    sViewsWithIds.put(R.id.suggestionsTitle, 8);
  }

  /**
   * All bits stay set until the first executeBindings. A value of 0x1 marks a pending full rebind,
   * and 0 marks none.
   */
  private long mDirtyFlags = -1;

  public DorlaViaOptionsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Uses nine slots: the root at 0 plus the eight mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private DorlaViaOptionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ChipGroup) bindings[1]
        , (TextView) bindings[2]
        , (ChipGroup) bindings[3]
        , (TextView) bindings[4]
        , (ChipGroup) bindings[5]
        , (TextView) bindings[6]
        , (ChipGroup) bindings[7]
        , (TextView) bindings[8]);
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
    // No variables exist, so every id is refused.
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
