/*
 * Binds the reattempt toolbar layout by finding seven views by id, casting them and handing them
 * to the ReattemptToolbarBinding constructor. There are no variables or observed fields. After the
 * constructor tags the root and requests a pass, executeBindings only clears the dirty flag.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public class ToolbarTestQuestionReattemptBinding extends ReattemptToolbarBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // These slot numbers index the eight-slot array from mapBindings, where slot 0 is the root.
    // Changing one means changing the matching cast in the constructor. For example, slot 4
    // (filter_dropdown) is read as an ImageView, while slots 5 and 7 are read as TextViews.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.back, 1);
    sViewsWithIds.put(R.id.close, 2);
    sViewsWithIds.put(R.id.drawer_toggle, 3);
    sViewsWithIds.put(R.id.filter_dropdown, 4);
    sViewsWithIds.put(R.id.filter_label, 5);
    sViewsWithIds.put(R.id.language_button, 6);
    sViewsWithIds.put(R.id.title, 7);
  }

  private long mDirtyFlags = -1;

  public ToolbarTestQuestionReattemptBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ToolbarTestQuestionReattemptBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments must follow the parent constructor's order. If a slot holds a view of another
    // type, the cast throws ClassCastException here.
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (ImageView) bindings[2]
        , (ImageView) bindings[3]
        , (ImageView) bindings[4]
        , (TextView) bindings[5]
        , (ImageView) bindings[6]
        , (TextView) bindings[7]);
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
