/*
 * Concrete binding for R.layout.write_doubt_space_include. It finds the seven id'd views through
 * mapBindings and passes them to WriteDoubtSpaceIncludeBinding in slot order. There are no
 * variables, so a rebind only clears the dirty flag that invalidateAll sets during construction.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public class WriteDoubtSpaceIncludeBindingImpl extends WriteDoubtSpaceIncludeBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Ids take slots 1 to 7 in the same order as the constructor's parameters. For example,
    // doubtEt at slot 2 becomes the second view argument.
    sViewsWithIds.put(R.id.captureDoubtSnapIv, 1);
    sViewsWithIds.put(R.id.doubtEt, 2);
    sViewsWithIds.put(R.id.doubtSnapIv, 3);
    sViewsWithIds.put(R.id.doubtSnapLayout, 4);
    sViewsWithIds.put(R.id.doubtSnapProgress, 5);
    sViewsWithIds.put(R.id.removeDoubtSnapIv, 6);
    sViewsWithIds.put(R.id.sendDoubtIv, 7);
  }

  private long mDirtyFlags = -1;

  public WriteDoubtSpaceIncludeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 8 is the seven ids plus slot 0, which is not read here.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private WriteDoubtSpaceIncludeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each slot is cast to its parameter type. A layout with a different view type under one of
    // these ids fails here with a ClassCastException.
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (EditText) bindings[2]
        , (ImageView) bindings[3]
        , (FrameLayout) bindings[4]
        , (ProgressBar) bindings[5]
        , (ImageView) bindings[6]
        , (ImageView) bindings[7]);
    // Tags root with this binding, so DataBindingUtil.getBinding on root can return it.
    setRootTag(root);
    // Sets the flag to 0x1 and requests the first rebind.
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
      // Any nonzero flag counts as pending, so this is true until executeBindings runs.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variables are declared, so every id is refused.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count passed up is 0, so no observed field exists.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // The rebind has no views to update and only records that nothing is pending.
      mDirtyFlags = 0;
    }
  }
}
