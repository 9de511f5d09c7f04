/*
 * Builds the onboarding exam prep binding by mapping nine views by id into slots and casting each
 * into its typed field. The layout has no includes and no variables, so the only state is a dirty
 * flag. The constructor sets that flag through invalidateAll, and executeBindings clears it. The
 * other overrides refuse variables and field changes outright.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public class OnboardingExamPrepFragmentBindingImpl extends OnboardingExamPrepFragmentBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // No includes exist in this layout, so mapBindings only collects views by id.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 9 follow the field order of the parent constructor; slot 0 is left to mapBindings
    // and is not read below.
    sViewsWithIds.put(R.id.allExams, 1);
    sViewsWithIds.put(R.id.exam_container, 2);
    sViewsWithIds.put(R.id.examsCountTv, 3);
    sViewsWithIds.put(R.id.greenTick, 4);
    sViewsWithIds.put(R.id.greenTickStateExam, 5);
    sViewsWithIds.put(R.id.stateExam, 6);
    sViewsWithIds.put(R.id.stateExamsCountTv, 7);
    sViewsWithIds.put(R.id.stateSuperGroupNameTv, 8);
    sViewsWithIds.put(R.id.superGroupNameTv, 9);
  }

  /**
   * Starts with every bit set, so hasPendingBindings is true before the first pass.
   */
  private long mDirtyFlags = -1;

  public OnboardingExamPrepFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Ten slots cover index 0 plus the nine views mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private OnboardingExamPrepFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields, so no observable values are tracked.
    super(bindingComponent, root, 0
        , (View) bindings[1]
        , (FrameLayout) bindings[2]
        , (TextView) bindings[3]
        , (View) bindings[4]
        , (View) bindings[5]
        , (View) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[9]);
    // Tags the root so bind can recover this binding from the view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Only bit 0x1 is ever set, and it is checked here against zero alone.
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
    // No variables are declared, so every id is rejected.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Clearing the flag is the whole pass, since no expressions need to be evaluated.
      mDirtyFlags = 0;
    }
  }
}
