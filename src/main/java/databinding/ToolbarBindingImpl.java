/*
 * Concrete binding for the toolbar layout. A static table maps each of eighteen view ids to a
 * slot, mapBindings fills a 19-slot array from the inflated tree, and the private constructor
 * casts slots 1 to 18 into the parent's fields in order. No variables or observed fields exist, so
 * the binding pass only clears the dirty flag that invalidateAll sets and hasPendingBindings
 * reads.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public class ToolbarBindingImpl extends ToolbarBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers must line up with the casts below. For example, R.id.timer_tv goes to slot 14,
    // which the constructor casts to TextView and passes as the timerTv argument.
    sViewsWithIds.put(R.id.back_button, 1);
    sViewsWithIds.put(R.id.calculatorIcon, 2);
    sViewsWithIds.put(R.id.changeLangIcon, 3);
    sViewsWithIds.put(R.id.leftActionView, 4);
    sViewsWithIds.put(R.id.pauseIv, 5);
    sViewsWithIds.put(R.id.progress_pb, 6);
    sViewsWithIds.put(R.id.rightActionView, 7);
    sViewsWithIds.put(R.id.secondaryActionView, 8);
    sViewsWithIds.put(R.id.submitQuizBtn, 9);
    sViewsWithIds.put(R.id.taqCountCvToolbar, 10);
    sViewsWithIds.put(R.id.taq_count_tv_toolbar, 11);
    sViewsWithIds.put(R.id.testNameTv, 12);
    sViewsWithIds.put(R.id.timerLayout, 13);
    sViewsWithIds.put(R.id.timer_tv, 14);
    sViewsWithIds.put(R.id.titleView, 15);
    sViewsWithIds.put(R.id.toolbarTitle, 16);
    sViewsWithIds.put(R.id.info_iv, 17);
    sViewsWithIds.put(R.id.side_navigation_iv, 18);
  }

  private long mDirtyFlags = -1;

  public ToolbarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 19 is one more than the highest slot, 18; slot 0 is not used by the constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }

  private ToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 means no local fields: this binding watches no observable objects, and onFieldChange
    // returns false regardless.
    super(bindingComponent, root, 0
        , (MaterialButton) bindings[1]
        , (ImageView) bindings[2]
        , (ImageView) bindings[3]
        , (View) bindings[4]
        , (ImageView) bindings[5]
        , (ProgressBar) bindings[6]
        , (View) bindings[7]
        , (View) bindings[8]
        , (MaterialButton) bindings[9]
        , (Toolbar) bindings[10]
        , (TextView) bindings[11]
        , (TextView) bindings[12]
        , (FrameLayout) bindings[13]
        , (TextView) bindings[14]
        , (TextView) bindings[15]
        , (TextView) bindings[16]
        , (android.widget.ImageView) bindings[17]
        , (android.widget.ImageView) bindings[18]);
    setRootTag(root);
    // Marks the binding dirty and schedules a rebind right after construction, so
    // hasPendingBindings is true until executeBindings runs.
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
