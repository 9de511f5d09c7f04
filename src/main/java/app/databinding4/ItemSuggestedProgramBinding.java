/*
 * Concrete SuggestedProgramBinding that locates fourteen views of a program card by id and passes
 * them to the superclass: text views, image views, a plain View, a FrameLayout, a logo and a
 * title. mapBindings fills slots 1 to 14 from the id table, the root is tagged, and invalidateAll
 * schedules a rebind; with no variables or observed fields, executeBindings just resets the dirty
 * flag.
 */
package app.databinding4;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public class ItemSuggestedProgramBinding extends SuggestedProgramBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.benefit1Text, 1);
    sViewsWithIds.put(R.id.benefits1Iv, 2);
    sViewsWithIds.put(R.id.benefit2Text, 3);
    sViewsWithIds.put(R.id.benefits2Iv, 4);
    sViewsWithIds.put(R.id.benefit3Text, 5);
    sViewsWithIds.put(R.id.benefits3Iv, 6);
    sViewsWithIds.put(R.id.programLevelIv, 7);
    sViewsWithIds.put(R.id.programLevelText, 8);
    sViewsWithIds.put(R.id.programDurationText, 9);
    sViewsWithIds.put(R.id.salaryDivider, 10);
    sViewsWithIds.put(R.id.salaryContainer, 11);
    sViewsWithIds.put(R.id.salaryText, 12);
    sViewsWithIds.put(R.id.courseLogoIV, 13);
    // These indices fix the constructor argument order, and each slot's cast must fit the view
    // found under that id; for example slot 10, salaryDivider, is read as a plain View and slot
    // 11, salaryContainer, as a FrameLayout.
    sViewsWithIds.put(R.id.programTitleText, 14);
  }

  private long mDirtyFlags = -1;

  public ItemSuggestedProgramBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Fifteen slots: the root at index 0 plus the fourteen mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  private ItemSuggestedProgramBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.view.View) bindings[10]
        , (android.widget.FrameLayout) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.TextView) bindings[14]);
    setRootTag(root);
    // invalidateAll runs last so the superclass fields are already assigned when the rebind is
    // requested.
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
