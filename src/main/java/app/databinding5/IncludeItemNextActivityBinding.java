/*
 * Binds a layout with five id-mapped views and no variables. It passes a logo image, three text
 * views and a resume button to the ListHeaderBinding constructor, and otherwise only tracks
 * whether a binding pass is pending.
 */
package app.databinding5;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.widget.ImageView;
import android.widget.TextView;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public class IncludeItemNextActivityBinding extends ListHeaderBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Each view id maps to a slot. For example, resumeCta goes to slot 4, which is cast to
    // MaterialButton and passed as the fourth view.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.entityLogo, 1);
    sViewsWithIds.put(R.id.moduleDetails, 2);
    sViewsWithIds.put(R.id.moduleNameTv, 3);
    sViewsWithIds.put(R.id.resumeCta, 4);
    sViewsWithIds.put(R.id.sectionName, 5);
  }

  private long mDirtyFlags = -1;

  public IncludeItemNextActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // There are six slots: views fill slots 1 to 5, and the private constructor does not read slot
    // 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private IncludeItemNextActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the real view class in the layout, or construction fails with a
    // ClassCastException.
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (MaterialButton) bindings[4]
        , (TextView) bindings[5]);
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
    // The layout declares no variables, so false is returned for every id.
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
