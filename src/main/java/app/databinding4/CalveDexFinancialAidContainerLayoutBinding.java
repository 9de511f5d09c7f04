/*
 * Binds the financial-aid layout, which includes emi_layout_include as a nested binding alongside
 * a header image and a total-cost text. Every lifecycle step is forwarded to the child binding.
 * invalidateAll invalidates it, hasPendingBindings consults it, setLifecycleOwner passes the owner
 * down, and executeBindings runs it after clearing its own flag. So the parent and child are
 * always rebound together.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import bindings.EmiLayoutIncludeBinding;
import bindings.SkillAcademyFinancialAidBinding;
import com.dornerio.tbapp.R;

public class CalveDexFinancialAidContainerLayoutBinding extends SkillAcademyFinancialAidBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The 4 matches the slot count given to mapBindings. setIncludes(0, ...) places the include
    // inside the view at index 0 and stores its binding in slot 1.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0, new String[] {"emi_layout_include"}, new int[] {1}, new int[] {R.layout.emi_layout_include});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.headerTitleBg, 2);
    // The ids take slots 2 and 3 because slot 1 is already claimed by the include.
    sViewsWithIds.put(R.id.totalCostTv, 3);
  }

  private long mDirtyFlags = -1;

  public CalveDexFinancialAidContainerLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private CalveDexFinancialAidContainerLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The superclass is told there is one local field, unlike the sibling bindings, which pass 0.
    super(bindingComponent, root, 1
        , (EmiLayoutIncludeBinding) bindings[1]
        , (ImageView) bindings[2]
        , (TextView) bindings[3]);
    // Registering the child as contained makes it part of this binding's hierarchy; this must
    // happen before invalidateAll, which calls into emiLayoutInclude.
    setContainedBinding(this.emiLayoutInclude);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // Invalidating the child as well keeps its views in step with a full rebind of this layout.
    emiLayoutInclude.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // The parent's flag can be clear while the child still has work, so both are checked.
    if (emiLayoutInclude.hasPendingBindings()) {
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
    // The child gets the same owner so it follows the same lifecycle as the parent.
    emiLayoutInclude.setLifecycleOwner(lifecycleOwner);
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
    // The parent has nothing of its own to bind, so running the child's pending bindings is the
    // only real work.
    executeBindingsOn(emiLayoutInclude);
  }
}
