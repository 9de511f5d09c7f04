/*
 * Binds an options layout with a LinearLayout root that nests emi_how_it_works inside its content
 * ConstraintLayout. mapBindings fills twelve slots and creates the nested EmiHowItWorksBinding in
 * slot 2. The constructor registers that binding as contained, and each dirty-flag method also
 * checks, invalidates or executes the nested binding. No variables or observable fields are used.
 */
package app.binding;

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

import com.dornerio.tbapp.payment.R;

public class EmiOptionsBindingImpl extends EmiOptionsBinding {
  private static final ViewDataBinding.IncludedLayouts includes;

  private static final SparseIntArray viewsWithIds;

  static {
    // Sized 12 like the bindings array; setIncludes(1, ...) puts the include inside the view in
    // slot 1 (the content layout) and its binding in slot 2.
    includes = new ViewDataBinding.IncludedLayouts(12);
    includes.setIncludes(1, new String[] {"emi_how_it_works"}, new int[] {2}, new int[] {R.layout.emi_how_it_works});
    viewsWithIds = new SparseIntArray();
    // The remaining IDs take slots 3 to 11, after the root, content layout and include in slots 0
    // to 2.
    viewsWithIds.put(R.id.close_iv, 3);
    viewsWithIds.put(R.id.upper_cl, 4);
    viewsWithIds.put(R.id.emi_options_tv, 5);
    viewsWithIds.put(R.id.pay_in_parts_subtitle_tv, 6);
    viewsWithIds.put(R.id.options_rv, 7);
    viewsWithIds.put(R.id.pay_in_emi_cl, 8);
    viewsWithIds.put(R.id.pay_in_emi_tv, 9);
    viewsWithIds.put(R.id.pay_in_full_cl, 10);
    viewsWithIds.put(R.id.pay_in_full_tv, 11);
  }

  private long dirtyFlags = -1L;

  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout contentLayout;

  public EmiOptionsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includes, viewsWithIds));
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
    // Runs any pending bindings of the nested layout after this binding's own flags are cleared.
    ViewDataBinding.executeBindingsOn(emiHowItWorks);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the nested binding also counts as pending here.
    if (emiHowItWorks.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // The constructor declares one local field, so bit 0 is left to it and the whole-refresh
      // flag is 2. Any nonzero value makes hasPendingBindings true.
      dirtyFlags = 2L;
    }
    // Invalidates the nested binding first, so both are refreshed by the one scheduled rebind.
    emiHowItWorks.invalidateAll();
    requestRebind();
  }

  private EmiOptionsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
      @NonNull Object[] bindings) {
    // super must run first because it assigns emiHowItWorks, which setContainedBinding and
    // invalidateAll then read. Casts follow the base parameter order, not slot order, so slot 6
    // comes before slot 4 at the end.
    super(bindingComponent, root, 1, (ImageView) bindings[3], (TextView) bindings[5], (app.binding.EmiHowItWorksBinding) bindings[2], (androidx.recyclerview.widget.RecyclerView) bindings[7], (androidx.constraintlayout.widget.ConstraintLayout) bindings[8], (TextView) bindings[9], (androidx.constraintlayout.widget.ConstraintLayout) bindings[10], (TextView) bindings[11], (TextView) bindings[6], (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]);
    setContainedBinding(emiHowItWorks);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.contentLayout = (ConstraintLayout) bindings[1];
    // Both the root and the content layout have their mapping tags cleared before the root is
    // tagged with this binding.
    this.contentLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
