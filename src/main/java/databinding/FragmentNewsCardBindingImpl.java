/*
 * Concrete binding for the news-card layout: it maps each view id to a slot in an array, and
 * passes those slots to the abstract parent so that its final fields are set. The layout declares
 * no variables and observes no fields, so a dirty-flag cycle is all that remains. The constructor
 * sets the flags and requests a rebind, and executeBindings clears them without touching any view.
 * The synchronized blocks guard mDirtyFlags because it is read in hasPendingBindings and written
 * in invalidateAll and executeBindings.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.dornerio.tbapp.ca_module.customViews.MyVerticalViewPager;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public class FragmentNewsCardBindingImpl extends FragmentNewsCardBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Keys are view ids and values are slots in the bindings array; for example, R.id.back_button
    // goes to slot 1, which the constructor casts to MaterialButton for backButton. Slot 0 is left
    // to the root view.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.back_button, 1);
    sViewsWithIds.put(R.id.calendarButton, 2);
    sViewsWithIds.put(R.id.dateText, 3);
    sViewsWithIds.put(R.id.header, 4);
    sViewsWithIds.put(R.id.leftHint, 5);
    sViewsWithIds.put(R.id.loadingView, 6);
    sViewsWithIds.put(R.id.nextDayButton, 7);
    sViewsWithIds.put(R.id.prevDayButton, 8);
    sViewsWithIds.put(R.id.quizButton, 9);
    sViewsWithIds.put(R.id.rightHint, 10);
    sViewsWithIds.put(R.id.savedButton, 11);
    sViewsWithIds.put(R.id.swipe_refresh, 12);
    sViewsWithIds.put(R.id.view_pager, 13);
  }

  /**
   * Starts at -1 (all bits set), so hasPendingBindings reports work pending even before the first
   * invalidateAll.
   */
  private long mDirtyFlags = -1;

  public FragmentNewsCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The size is 14 because slot 0 holds the root and slots 1 to 13 hold the thirteen mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private FragmentNewsCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The zero passed as the field count means no observable fields. Each cast index has to agree
    // with the slot assigned to that id in the static block.
    super(bindingComponent, root, 0
        , (MaterialButton) bindings[1]
        , (ImageView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (View) bindings[6]
        , (MaterialButton) bindings[7]
        , (MaterialButton) bindings[8]
        , (MaterialButton) bindings[9]
        , (TextView) bindings[10]
        , (MaterialButton) bindings[11]
        , (SwipeRefreshLayout) bindings[12]
        , (MyVerticalViewPager) bindings[13]);
    // Tags the root so that a later bind on the same view can locate this binding.
    setRootTag(root);
    // Marks the binding dirty and schedules a rebind. Because executeBindings only clears the
    // flag, this does not change any view.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x1L is the single bit this binding uses to mean that a full rebind is due.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // After construction the value is 1, and after executeBindings it is 0; those are the states
      // this test distinguishes.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout declares no variables, so every id is rejected and false tells the caller nothing
    // was set.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returning false means a change report never triggers a rebind; with zero local fields,
    // nothing would be registered to send one anyway.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // With no expressions to evaluate, a rebind consists only of clearing the dirty flag.
      mDirtyFlags = 0;
    }
  }
}
