/*
 * Builds the toolbar binding from an inflated tree and keeps its two nested bindings in step with
 * it. The constructor maps five slots, registers the banner and title bindings as contained
 * children, then marks everything dirty. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each handle this binding's own state and then forward to both children. This
 * binding has no variables, so its pass only clears its flag and runs the children's pending work.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import app.databinding3.TitleDetailsBinding;
import com.dornerio.tbapp.R;

public class ToolbarLayoutBindingImpl extends ToolbarLayoutBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The table size of 5 matches the slot count given to mapBindings. The first entry places
    // banner_layout directly under the root (slot 0), with its binding in slot 2.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(0, new String[] {"banner_layout"}, new int[] {2}, new int[] {R.layout.banner_layout});
    // The title block sits in the toolbar's row (the toolbar is tagged binding_4).
    sIncludes.setIncludes(4, new String[] {"title_details"}, new int[] {3}, new int[] {R.layout.title_details});
    sViewsWithIds = new SparseIntArray();
    // Only the back button is found by id, in slot 1. Slots 2 to 4 are filled through the include
    // table and the layout's binding tags.
    sViewsWithIds.put(R.id.back_button, 1);
  }

  private long mDirtyFlags = -1;

  public ToolbarLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ToolbarLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 2 as the local field count and hands the slots to the parent in its parameter order:
    // 1 back button, 2 banner, 3 title, 4 toolbar.
    super(bindingComponent, root, 2
        , (ImageView) bindings[1]
        , (BannerLayoutBinding) bindings[2]
        , (TitleDetailsBinding) bindings[3]
        , (Toolbar) bindings[4]);
    // Makes each nested binding's rebind requests go through this binding. This must run after
    // super has assigned bannerLayout and titleLayout.
    setContainedBinding(this.bannerLayout);
    setContainedBinding(this.titleLayout);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // The children are invalidated before requestRebind, so the one scheduled pass finds them
    // dirty as well.
    bannerLayout.invalidateAll();
    titleLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (bannerLayout.hasPendingBindings()) {
      return true;
    }
    if (titleLayout.hasPendingBindings()) {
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
    bannerLayout.setLifecycleOwner(lifecycleOwner);
    titleLayout.setLifecycleOwner(lifecycleOwner);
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
    executeBindingsOn(bannerLayout);
    executeBindingsOn(titleLayout);
  }
}
