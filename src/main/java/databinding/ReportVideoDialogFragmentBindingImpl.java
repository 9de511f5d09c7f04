/*
 * Binds the report-video dialog layout into the fields of FormBinding, including two included
 * divider layouts whose bindings must be kept in step with its own. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each handle this binding's own flag or
 * lifecycle first, then pass the call on to topDivider and bottomDivider. The layout has no
 * variables, so a rebind only clears the flag and runs the two child bindings.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import app.databinding5.FormBinding;
import app.databinding6.DividerHorizontalBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public class ReportVideoDialogFragmentBindingImpl extends FormBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Sized 19 to match the bindings array. The include entry on slot 0 places two
    // divider_horizontal layouts at slots 5 and 16; that is why those numbers are missing from
    // sViewsWithIds and why the constructor casts them to DividerHorizontalBinding.
    sIncludes = new ViewDataBinding.IncludedLayouts(19);
    sIncludes.setIncludes(0, new String[] {"divider_horizontal", "divider_horizontal"}, new int[] {5, 16}, new int[] {R.layout.divider_horizontal, R.layout.divider_horizontal});
    sViewsWithIds = new SparseIntArray();
    // Every other slot from 1 to 18 is filled by view id here, and the constructor's casts depend
    // on these numbers: hintText at 1 is the first TextView argument.
    sViewsWithIds.put(R.id.hintText, 1);
    sViewsWithIds.put(R.id.leftIcon, 2);
    sViewsWithIds.put(R.id.rightIcon, 3);
    sViewsWithIds.put(R.id.subtitle_text, 4);
    sViewsWithIds.put(R.id.emailInput, 6);
    sViewsWithIds.put(R.id.nameInput, 7);
    sViewsWithIds.put(R.id.screenshotLl, 8);
    sViewsWithIds.put(R.id.itemsList, 9);
    sViewsWithIds.put(R.id.contentLayout, 10);
    sViewsWithIds.put(R.id.inputContainer, 11);
    sViewsWithIds.put(R.id.searchInput, 12);
    sViewsWithIds.put(R.id.info_text, 13);
    sViewsWithIds.put(R.id.buttonBar, 14);
    sViewsWithIds.put(R.id.footerText, 15);
    sViewsWithIds.put(R.id.separator, 17);
    sViewsWithIds.put(R.id.agreeCheckBox, 18);
  }

  private long mDirtyFlags = -1;

  public ReportVideoDialogFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Array size 19 covers slots 0 to 18, the highest being agreeCheckBox at 18.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }

  private ReportVideoDialogFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow slot order 1 to 18, so changing a slot number above means changing the
    // matching cast here.
    super(bindingComponent, root, 2
        , (TextView) bindings[1]
        , (ImageView) bindings[2]
        , (ImageView) bindings[3]
        , (TextView) bindings[4]
        , (DividerHorizontalBinding) bindings[5]
        , (EditText) bindings[6]
        , (EditText) bindings[7]
        , (ConstraintLayout) bindings[8]
        , (RecyclerView) bindings[9]
        , (ConstraintLayout) bindings[10]
        , (LinearLayout) bindings[11]
        , (EditText) bindings[12]
        , (TextView) bindings[13]
        , (MaterialButton) bindings[14]
        , (TextView) bindings[15]
        , (DividerHorizontalBinding) bindings[16]
        , (View) bindings[17]
        , (CheckBox) bindings[18]);
    // Registers both divider bindings as children of this one; the included views are bound by
    // their own binding objects.
    setContainedBinding(this.topDivider);
    setContainedBinding(this.bottomDivider);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // Invalidating the children too carries a full refresh into the divider views, not just this
    // binding's flag.
    topDivider.invalidateAll();
    bottomDivider.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in either divider counts as pending for this binding, even when mDirtyFlags is
    // 0.
    if (topDivider.hasPendingBindings()) {
      return true;
    }
    if (bottomDivider.hasPendingBindings()) {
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
    // Passes the same owner on, so the dividers observe with the same lifecycle as this binding.
    topDivider.setLifecycleOwner(lifecycleOwner);
    bottomDivider.setLifecycleOwner(lifecycleOwner);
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
    // This binding's flag is cleared first; then each divider's pending bindings run through
    // executeBindingsOn.
    executeBindingsOn(topDivider);
    executeBindingsOn(bottomDivider);
  }
}
