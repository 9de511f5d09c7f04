/*
 * Binds a card layout of eight id-mapped views, from a ConstraintLayout down to a label TextView,
 * and passes them in order to the SelectCardBaseBinding parent. The public constructor maps the
 * view tree once into a nine-slot array; the private one casts each slot, tags the root and
 * requests a first rebind. There are no variables or observed fields, so executeBindings only
 * clears the dirty flag.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public class TbselectDownloadCurriculumItemBinding extends SelectCardBaseBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers 1 to 8 fix the order of the casts in the private constructor and of the parent
    // constructor's arguments; reordering one side alone hands the parent the wrong view.
    sViewsWithIds.put(R.id.rootLayout, 1);
    sViewsWithIds.put(R.id.download_iv, 2);
    sViewsWithIds.put(R.id.download_tv, 3);
    sViewsWithIds.put(R.id.dividerView, 4);
    sViewsWithIds.put(R.id.leftLayout, 5);
    sViewsWithIds.put(R.id.rightLayout, 6);
    sViewsWithIds.put(R.id.arrowImage, 7);
    sViewsWithIds.put(R.id.labelText, 8);
  }

  private long mDirtyFlags = -1;

  public TbselectDownloadCurriculumItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 9 is the root slot plus the eight ids registered above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private TbselectDownloadCurriculumItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[1]
        , (ImageView) bindings[2]
        , (TextView) bindings[3]
        , (View) bindings[4]
        , (LinearLayout) bindings[5]
        , (LinearLayout) bindings[6]
        , (ImageView) bindings[7]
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
