/*
 * Builds LessonsItemBinding for purchased_course_lessons_item by finding its views through a
 * static id-to-slot table and attaching a click handler to the root. The setters only store the
 * listener and the module bundle, and the root's handler reads both fields each time it runs. A
 * tap therefore uses whatever was stored last, with no rebind needed. The dirty-flag cycle is the
 * same empty pass as in the other bindings: invalidateAll sets the flag, executeBindings clears
 * it.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.weltario.listener.WeltaRioListener;
import com.dornerio.tbapp.R;
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle;

public class LessonsItemBindingImpl extends LessonsItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 11 follow the parent constructor's parameter order, so a new view needs both an
    // entry here and a cast in the constructor.
    sViewsWithIds.put(R.id.contentLayout, 1);
    sViewsWithIds.put(R.id.firstTagView, 2);
    sViewsWithIds.put(R.id.inlineRescheduleTv, 3);
    sViewsWithIds.put(R.id.lessonMetaTv, 4);
    sViewsWithIds.put(R.id.lessonTitleTv, 5);
    sViewsWithIds.put(R.id.modulesContainer, 6);
    sViewsWithIds.put(R.id.nextActivityOverlay, 7);
    sViewsWithIds.put(R.id.rescheduleInfoTv, 8);
    sViewsWithIds.put(R.id.secondTagView, 9);
    sViewsWithIds.put(R.id.seenTickIv, 10);
    sViewsWithIds.put(R.id.thirdTagView, 11);
  }

  /**
   * Initial -1 counts as pending until the first pass clears it.
   */
  private long mDirtyFlags = -1;

  public LessonsItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Requests 12 slots, one above the highest index 11; the constructor leaves slot 0 unread.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private LessonsItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[1]
        , (View) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (FrameLayout) bindings[6]
        , (View) bindings[7]
        , (TextView) bindings[8]
        , (View) bindings[9]
        , (ImageView) bindings[10]
        , (View) bindings[11]);
    // Tags the root with this binding before the click handler and first pass are set up.
    setRootTag(root);
    // The layout's click: a tapped row opens its module through the click listener.
    root.setOnClickListener(v -> {
      // A null listener, or one that is not a WeltaRioListener, makes the tap do nothing; the
      // bundle must be a SelvoLiaModuleBundle or null, or the cast throws ClassCastException at
      // tap time.
      if (mClickListener instanceof WeltaRioListener) {
        ((WeltaRioListener) mClickListener).onModuleClicked((SelvoLiaModuleBundle) mSelvoLiaModuleBundle);
      }
    });
    // Runs after the handler is set, so the binding is complete when the first pass is scheduled.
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
    // Returns false for every id, so the two values can only be set through their own setters.
    return false;
  }

  @Override
  public void setClickListener(@Nullable Object clickListener) {
    // Stored without a rebind; the root's click handler reads this field when tapped, so the new
    // value applies from the next tap.
    this.mClickListener = clickListener;
  }

  @Override
  public void setSelvoLiaModuleBundle(@Nullable Object selvoLiaModuleBundle) {
    // Same as the listener: the next tap passes this value to onModuleClicked.
    this.mSelvoLiaModuleBundle = selvoLiaModuleBundle;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Neither stored value is observed, so nothing here triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // The pass writes no view properties; it only marks the binding as up to date.
      mDirtyFlags = 0;
    }
  }
}
