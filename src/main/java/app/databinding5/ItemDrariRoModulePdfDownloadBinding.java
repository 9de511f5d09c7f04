/*
 * Exposes three icons, a footer text, a title text and an included horizontal divider of an
 * inflated row through the ThreeIconBinding base. The id table fills slots 1 to 4 and 6 of a
 * seven-slot array, and the include table fills slot 5 with the nested divider binding, which the
 * constructor registers as a child. Invalidation, pending checks, binding runs and the lifecycle
 * owner are then passed on to that nested binding.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import app.databinding6.DividerHorizontalBinding;
import com.dornerio.tbapp.R;

public class ItemDrariRoModulePdfDownloadBinding extends ThreeIconBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    // The divider is placed at slot 5, between the footer text at 4 and the title at 6, so the
    // super call receives it fifth.
    sIncludes.setIncludes(0, new String[] {"divider_horizontal"}, new int[] {5}, new int[] {R.layout.divider_horizontal});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.leftIcon, 1);
    sViewsWithIds.put(R.id.rightIcon, 2);
    sViewsWithIds.put(R.id.optionalIcon1, 3);
    sViewsWithIds.put(R.id.footerText, 4);
    sViewsWithIds.put(R.id.title_text, 6);
  }

  private long mDirtyFlags = -1;

  public ItemDrariRoModulePdfDownloadBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ItemDrariRoModulePdfDownloadBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Trace: slots 1 to 3 are AppCompatImageView, 4 is a TextView, 5 the DividerHorizontalBinding
    // and 6 a TextView, which uses all six non-root slots of the size-7 array.
    super(bindingComponent, root, 1
        , (AppCompatImageView) bindings[1]
        , (AppCompatImageView) bindings[2]
        , (AppCompatImageView) bindings[3]
        , (TextView) bindings[4]
        , (DividerHorizontalBinding) bindings[5]
        , (TextView) bindings[6]);
    setContainedBinding(this.header);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    header.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Reports pending work even when only the divider binding was invalidated.
    if (header.hasPendingBindings()) {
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
    header.setLifecycleOwner(lifecycleOwner);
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
    executeBindingsOn(header);
  }
}
