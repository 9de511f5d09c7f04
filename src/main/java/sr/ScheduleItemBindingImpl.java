/*
 * Implements the schedule row binding. It finds the six tagged views and the included divider in
 * one pass, then tracks pending work in a bitmask of dirty flags. Each setter stores its field,
 * sets bit 0x2 and requests a rebind, and invalidateAll sets bit 0x1. executeBindings reads and
 * clears the flags under the instance lock, so a setter on another thread cannot lose its bit
 * between the read and the reset. It then rebuilds the root's click handler from the current
 * listener, bundle and position.
 */
package sr;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public class ScheduleItemBindingImpl extends ScheduleItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Uses eight slots: 0 is the root, 1 to 6 are the tagged views and 7 is the included divider
    // layout, which sits inside view 0.
    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
    sIncludes.setIncludes(0, new String[] {"item_tbselect_class_divider"}, new int[] {7}, new int[] {com.dornerio.tbapp.R.layout.item_tbselect_class_divider});
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.indexText, 1);
    sViewsWithIds.put(R.id.titleText, 2);
    sViewsWithIds.put(R.id.progressText, 3);
    sViewsWithIds.put(R.id.progressBar, 4);
    sViewsWithIds.put(R.id.moduleContainer, 5);
    sViewsWithIds.put(R.id.demoBadge, 6);
  }

  /**
   * Starts with every bit set, so hasPendingBindings reports true even before the constructor
   * calls invalidateAll.
   */
  private long mDirtyFlags = -1;

  public ScheduleItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ScheduleItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.ProgressBar) bindings[4]
        , (android.widget.FrameLayout) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (app.databinding4.DailyScheduleDividerBinding) bindings[7]);
    // Registers the divider's binding as a child, so its pending bindings run together with this
    // one.
    setContainedBinding(this.dividerLayout);
    // Tags the root so a later bind(view) on the same view can find this binding.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns 0x1 rather than OR-ing it in; any set 0x2 bit is dropped. That loses nothing,
      // because executeBindings tests both bits together.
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
    // No variable can be set by id; callers get false and nothing changes, so the typed setters
    // are the only way in.
    return false;
  }

  @Override
  public void setPosition(@Nullable Integer position) {
    this.mPosition = position;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    super.requestRebind();
  }

  @Override
  public void setClickListener(@Nullable selvolia.ui.SectionClickListener clickListener) {
    this.mClickListener = clickListener;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    super.requestRebind();
  }

  @Override
  public void setSectionBundle(@Nullable com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaSectionBundle sectionBundle) {
    this.mSectionBundle = sectionBundle;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // There are no observable fields, since the local field count is 0, so no change callback ever
    // asks for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Copies and then zeroes the flags in one locked step, so a setter that runs during the
      // binding work sets a fresh bit for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Bit 0x1 comes from invalidateAll and bit 0x2 from any setter. For example, after only
    // setPosition the flags are 0x2, and 0x2 & 0x3 is nonzero, so the handler is rebuilt.
    if ((dirtyFlags & 0x3L) != 0) {
      // A tap on the row reports the bound section and position to the click listener.
      final selvolia.ui.SectionClickListener listener = mClickListener;
      final com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaSectionBundle bundle = mSectionBundle;
      // Captures the values at bind time. A later setter call takes effect only after the next
      // executeBindings, and a null position becomes 0.
      final int position = mPosition == null ? 0 : mPosition;
      // A null listener clears the handler, so a recycled row does not keep calling the previous
      // row's listener.
      getRoot().setOnClickListener(listener == null ? null : v -> listener.onSectionClicked(bundle, position));
    }
  }
}
