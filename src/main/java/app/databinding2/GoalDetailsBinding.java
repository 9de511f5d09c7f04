/*
 * Binds the goal details layout, with its web view, title, close icon and download button, to the
 * GoalWebViewBinding fields. Ten slots are mapped: a LinearLayout root at 0, a ConstraintLayout at
 * 1 that holds the divider include at 2, and id-mapped views at 3 to 9. With no variables
 * declared, the class tracks one dirty flag and forwards execute, pending and invalidate calls to
 * the divider include.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.ui.R;

public class GoalDetailsBinding extends GoalWebViewBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // The divider include sits inside slot 1 and is stored at slot 2.
    sIncludes = new ViewDataBinding.IncludedLayouts(10);
    sIncludes.setIncludes(1, new String[] {"divider_horizontal"}, new int[] {2}, new int[] {R.layout.divider_horizontal});
    // Slots 3 to 9 are filled from these ids; the constructor's casts depend on the numbers.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.goal_title_tv, 3);
    sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.cross_iv, 4);
    sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.webview, 5);
    sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.button_cl, 6);
    sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.download_button_cl, 7);
    sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.download_iv, 8);
    sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.download_tv, 9);
  }

  /**
   * This is the real root at slot 0, held privately; the parent's rootLayout is the
   * ConstraintLayout at slot 1.
   */
  @NonNull
  private final LinearLayout headerLayout;

  private long dirtyFlags = -1L;

  public GoalDetailsBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    // A count of 10 matches the IncludedLayouts size and the highest slot, 9.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private GoalDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count is 1. In parent order, slot 1 becomes rootLayout, 6 the button layout, 4
    // the close icon, then the include at 2, the download layout, icon and text at 7, 8 and 9, the
    // title at 3 and the web view at 5.
    super(bindingComponent, root, 1, (androidx.constraintlayout.widget.ConstraintLayout) bindings[1], (androidx.constraintlayout.widget.ConstraintLayout) bindings[6], (android.widget.ImageView) bindings[4], (app.databinding6.DividerHorizontalBinding) bindings[2], (androidx.constraintlayout.widget.ConstraintLayout) bindings[7], (android.widget.ImageView) bindings[8], (android.widget.TextView) bindings[9], (android.widget.TextView) bindings[3], (android.webkit.WebView) bindings[5]);
    // Slot 1 is absent from the id table and was located by tag; that tag is cleared through the
    // parent's field.
    this.rootLayout.setTag(null);
    // Registers the divider include as contained, so its rebind requests are routed through this
    // binding.
    setContainedBinding(dividerInclude);
    this.headerLayout = (android.widget.LinearLayout) bindings[0] ;
    this.headerLayout.setTag(null);
    setRootTag(root);
    // This runs last, after dividerInclude is assigned, because it invalidates the include as
    // well.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
        this.dirtyFlags = 0;
    }
    // Only the divider include has bindings to execute.
    ViewDataBinding.executeBindingsOn(this.dividerInclude);
  }

  
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    // Still pending while the include has unexecuted work, even if this binding's flags are clear.
    if (dividerInclude.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        // 0x2 is bit 1, just above the one local field slot passed to the parent.
        this.dirtyFlags = 0x2L;
    }
    // The include is invalidated too, so the next pass rebinds it as well.
    dividerInclude.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variables exist, so every id is rejected.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed field ever triggers a rebind.
    return false;
  }
}
