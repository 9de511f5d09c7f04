/*
 * Binds the course-card item layout to the CourseCardBinding fields. Static tables define
 * twenty-three slots: the root at 0, a content layout at 1 containing the divider include at 2,
 * and id-mapped views at 3 to 22. The private constructor casts those slots into the parent
 * constructor's order. The layout declares no variables, so the class tracks one dirty flag and
 * forwards execute, pending and invalidate calls to the divider include.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.ui.R;

public class CourseCardItemBinding extends CourseCardBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // The slot count of 23 must match the count passed to mapBindings and cover the highest index
    // used below, which is 22.
    sIncludes = new ViewDataBinding.IncludedLayouts(23);
    // The divider include sits inside the view at slot 1 and is stored at slot 2.
    sIncludes.setIncludes(1, new String[] {"divider_horizontal"}, new int[] {2}, new int[] {R.layout.divider_horizontal});
    sViewsWithIds = new SparseIntArray();
    // Slots 3 to 22 are filled by finding these ids in the inflated tree, and the constructor's
    // casts depend on these exact numbers.
    sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.course_logo_cv, 3);
    sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.courseLogoIV, 4);
    sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.courseTitleTV, 5);
    sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.featuresTV, 6);
    sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.teacherNameTv, 7);
    sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.percent_tv, 8);
    sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.progressPb, 9);
    sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.video_cta_tv, 10);
    sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.dot1, 11);
    sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.language_info_tv, 12);
    sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.horizontal_div, 13);
    sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.cl_actions, 14);
    sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.linear_reminder, 15);
    sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.progressBarForEnrollCourse, 16);
    sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.iv_enroll_icon, 17);
    sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.tv_enroll_txt, 18);
    sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.view2, 19);
    sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.linear_all_class, 20);
    sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.view3, 21);
    sViewsWithIds.put(com.dornerio.tbapp.tb_super.R.id.composeView, 22);
  }

  /**
   * This is the true root at slot 0, kept private, whereas the parent's public rootLayout refers
   * to slot 14.
   */
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout2;

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout contentLayout;

  /**
   * All bits start set until the constructor's invalidateAll replaces them with 0x2.
   */
  private long dirtyFlags = -1L;

  public CourseCardItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
  }

  private CourseCardItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count is 1. Slots go in the parent's parameter order: slot 14 becomes
    // rootLayout, 3 the card, 9 progressBar, 16 enrollProgress and 21 trailingText. Changing a
    // slot number in the table without changing the matching cast sends a view to the wrong field
    // or throws ClassCastException.
    super(bindingComponent, root, 1, (androidx.constraintlayout.widget.ConstraintLayout) bindings[14], (androidx.compose.ui.platform.ComposeView) bindings[22], (com.google.android.material.card.MaterialCardView) bindings[3], (android.widget.ImageView) bindings[4], (android.widget.TextView) bindings[5], (android.view.View) bindings[11], (android.widget.TextView) bindings[6], (android.view.View) bindings[13], (app.databinding6.DividerHorizontalBinding) bindings[2], (android.widget.ImageView) bindings[17], (android.widget.TextView) bindings[12], (android.widget.LinearLayout) bindings[20], (android.widget.LinearLayout) bindings[15], (android.widget.TextView) bindings[8], (android.widget.ProgressBar) bindings[16], (android.widget.ProgressBar) bindings[9], (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[18], (android.widget.TextView) bindings[10], (android.view.View) bindings[19], (android.widget.TextView) bindings[21]);
    // Registers the divider include as contained here, so its rebind requests are routed through
    // this binding.
    setContainedBinding(dividerInclude);
    this.rootLayout2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0] ;
    // Slots 0 and 1 are absent from the id table, so they were located by tag; each tag is cleared
    // after capture.
    this.rootLayout2.setTag(null);
    this.contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1] ;
    this.contentLayout.setTag(null);
    // Attaches this binding to the root so it can be retrieved from the view.
    setRootTag(root);
    // This comes last because it calls into dividerInclude, which must already be assigned.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
        this.dirtyFlags = 0;
    }
    // No views of this layout itself are bound; only the divider include's pending work runs.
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
        // 0x2 is bit 1, the first bit above the single local field slot.
        this.dirtyFlags = 0x2L;
    }
    // Invalidating the include as well ensures the next executeBindings rebinds it too.
    dividerInclude.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variables are declared, so every id is rejected.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed field ever triggers a rebind.
    return false;
  }
}
