/*
 * Fills in LessonItemPracticeBinding by finding each view of lesson_item_practice through a static
 * id-to-slot table and passing the views to the parent constructor in slot order. The layout
 * declares no variables and registers no observed fields, so the dirty flag only records whether a
 * pass has been requested. invalidateAll sets the flag and schedules a pass, executeBindings
 * clears it, and hasPendingBindings reports it. No view property is written during a pass.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public class LessonItemPracticeBindingImpl extends LessonItemPracticeBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Null because the layout has no included layouts, so mapBindings creates no nested bindings.
    sIncludes = null;
    // Maps each view id to its slot in the bindings array; the constructor casts slots 1 to 14 in
    // this order, so a new view needs both an entry here and a matching cast.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.animationProgressBar, 1);
    sViewsWithIds.put(R.id.autoStartUpCancel, 2);
    sViewsWithIds.put(R.id.cardBottomInfo, 3);
    sViewsWithIds.put(R.id.etCardCta, 4);
    sViewsWithIds.put(R.id.etCardTitle, 5);
    sViewsWithIds.put(R.id.etOngoingText, 6);
    sViewsWithIds.put(R.id.etStartCta, 7);
    sViewsWithIds.put(R.id.etlearnModuleBar, 8);
    sViewsWithIds.put(R.id.layoutRemindMe, 9);
    sViewsWithIds.put(R.id.llAutoStart, 10);
    sViewsWithIds.put(R.id.numberPosition, 11);
    sViewsWithIds.put(R.id.remindMeText, 12);
    sViewsWithIds.put(R.id.reminderIcon, 13);
    sViewsWithIds.put(R.id.tvDottedLine, 14);
  }

  /**
   * Starts with every bit set so a pass counts as pending even before the constructor's
   * invalidateAll narrows it to 0x1; any nonzero value means pending.
   */
  private long mDirtyFlags = -1;

  public LessonItemPracticeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Asks for 15 slots, one above the highest index 14 in sViewsWithIds; the constructor never
    // reads slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  private LessonItemPracticeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ProgressBar) bindings[1]
        , (ImageView) bindings[2]
        , (TextView) bindings[3]
        , (MaterialButton) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (MaterialButton) bindings[7]
        , (View) bindings[8]
        , (View) bindings[9]
        , (View) bindings[10]
        , (TextView) bindings[11]
        , (TextView) bindings[12]
        , (ImageView) bindings[13]
        , (View) bindings[14]);
    // Tags the root with this binding so DataBindingUtil.getBinding on the root returns this
    // instance.
    setRootTag(root);
    // Runs after every field is assigned, so the first scheduled pass sees a complete binding.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // Called outside the lock because it only schedules the pass that later runs executeBindings.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Reads under the same lock the writers hold, so a flag set on another thread is seen here.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns false for every id because this layout declares no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The constructor registers zero observed fields, so no change notification can arrive and
    // none causes a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Clearing the flag is the whole pass, since there are no variables to push into the views.
      mDirtyFlags = 0;
    }
  }
}
