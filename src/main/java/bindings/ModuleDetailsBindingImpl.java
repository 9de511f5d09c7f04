/*
 * Concrete binding for module_details. Guided by the id table, mapBindings walks the inflated tree
 * and fills a 17-slot array. The private constructor casts slots 1 to 16 into the parent's fields
 * in order and marks the binding dirty. The layout has no variables or observed fields, so the
 * other methods only keep the dirty flag, which invalidateAll sets to 1 and executeBindings
 * clears.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public class ModuleDetailsBindingImpl extends ModuleDetailsBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The ids cross_iv and instructor_name_tv feed the crossIv and instructorNameTv fields; slots
    // run from 1 to 16 in the same order as the parent constructor's view parameters.
    sViewsWithIds.put(R.id.cross_iv, 1);
    sViewsWithIds.put(R.id.goToClassTv, 2);
    sViewsWithIds.put(R.id.instructorIv, 3);
    sViewsWithIds.put(R.id.instructor_name_tv, 4);
    sViewsWithIds.put(R.id.liveDotView, 5);
    sViewsWithIds.put(R.id.liveStatusContainer, 6);
    sViewsWithIds.put(R.id.liveStatusTv, 7);
    sViewsWithIds.put(R.id.marksDivider, 8);
    sViewsWithIds.put(R.id.moduleNameTv, 9);
    sViewsWithIds.put(R.id.moduleTimeTv, 10);
    sViewsWithIds.put(R.id.moduleTypeTagTv, 11);
    sViewsWithIds.put(R.id.moduleTypeTv, 12);
    sViewsWithIds.put(R.id.nextClassArrow, 13);
    sViewsWithIds.put(R.id.questionCountTv, 14);
    sViewsWithIds.put(R.id.questionsDivider, 15);
    sViewsWithIds.put(R.id.totalMarksTv, 16);
  }

  private long mDirtyFlags = -1;

  public ModuleDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 17 is the highest slot, 16, plus one for slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }

  private ModuleDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count is 0 because nothing is observed, which is also why onFieldChange returns
    // false.
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (TextView) bindings[2]
        , (ImageView) bindings[3]
        , (TextView) bindings[4]
        , (View) bindings[5]
        , (FrameLayout) bindings[6]
        , (TextView) bindings[7]
        , (View) bindings[8]
        , (TextView) bindings[9]
        , (TextView) bindings[10]
        , (TextView) bindings[11]
        , (TextView) bindings[12]
        , (ImageView) bindings[13]
        , (TextView) bindings[14]
        , (View) bindings[15]
        , (TextView) bindings[16]);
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
    // The layout has no variables, so any id is refused.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing the flag is the whole rebind; no view is written.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
