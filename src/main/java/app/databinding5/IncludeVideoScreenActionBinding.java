/*
 * Binds a layout by resolving twelve child views by id and passing them, in a fixed order, as
 * typed arguments to the ProgressSectionBinding constructor. No variables or observed fields
 * exist, so rebinding only clears the single dirty flag.
 */
package app.databinding5;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public class IncludeVideoScreenActionBinding extends ProgressSectionBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot numbers follow the order of the super call's arguments, from actionButton at 1 to
    // downloadingProgress at 12. Slot 0 stays for the root.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.actionButton, 1);
    sViewsWithIds.put(R.id.actionLayout, 2);
    sViewsWithIds.put(R.id.controlsLayer, 3);
    sViewsWithIds.put(R.id.download, 4);
    sViewsWithIds.put(R.id.entityButton, 5);
    sViewsWithIds.put(R.id.pdfNotesButton, 6);
    sViewsWithIds.put(R.id.progressOverlay, 7);
    sViewsWithIds.put(R.id.saveButton, 8);
    sViewsWithIds.put(R.id.tvSaveContent, 9);
    sViewsWithIds.put(R.id.tvDownload, 10);
    sViewsWithIds.put(R.id.downloadCta, 11);
    sViewsWithIds.put(R.id.downloadingProgress, 12);
  }

  private long mDirtyFlags = -1;

  public IncludeVideoScreenActionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 13 is the root plus the twelve ids, so the count must grow with the table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private IncludeVideoScreenActionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments are matched by position after the 0 local field count. bindings[9] and
    // bindings[10] are cast to TextView and bindings[12] to ProgressBar, so reordering the table
    // without reordering these casts would hand the wrong views to the parent or fail a cast.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[1]
        , (android.view.View) bindings[2]
        , (android.view.View) bindings[3]
        , (android.view.View) bindings[4]
        , (android.view.View) bindings[5]
        , (android.view.View) bindings[6]
        , (android.view.View) bindings[7]
        , (android.view.View) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.view.View) bindings[11]
        , (android.widget.ProgressBar) bindings[12]);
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
