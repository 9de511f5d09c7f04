/*
 * Builds a SecondEvent over a view tree already inflated from lesson_item_video_class. A static
 * table maps each view id to a slot number, mapBindings fills an array of those slots from the
 * tree, and the private constructor casts each slot to its field's type. The binding has no
 * variables and no observed fields, so a binding pass only clears the dirty flag.
 */
package itembinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public class SecondEventImpl extends SecondEvent {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 19 follow the order of SecondEvent's constructor parameters; the constructor
    // never reads slot 0.
    sViewsWithIds.put(R.id.actionIconIv, 1);
    sViewsWithIds.put(R.id.autoStartProgressBar, 2);
    sViewsWithIds.put(R.id.autoStartProgressLayout, 3);
    sViewsWithIds.put(R.id.backdropIv, 4);
    sViewsWithIds.put(R.id.connectorLine, 5);
    sViewsWithIds.put(R.id.ctaLayout, 6);
    sViewsWithIds.put(R.id.ctaTv, 7);
    sViewsWithIds.put(R.id.downloadStateView, 8);
    sViewsWithIds.put(R.id.durationTv, 9);
    sViewsWithIds.put(R.id.itemContainer, 10);
    sViewsWithIds.put(R.id.liveTagTv, 11);
    sViewsWithIds.put(R.id.positionTv, 12);
    sViewsWithIds.put(R.id.statusIv, 13);
    sViewsWithIds.put(R.id.thumbnailOverlay, 14);
    sViewsWithIds.put(R.id.titleTv, 15);
    sViewsWithIds.put(R.id.typeTv, 16);
    sViewsWithIds.put(R.id.videoIconView, 17);
    sViewsWithIds.put(R.id.watchProgressBar, 18);
    sViewsWithIds.put(R.id.watchingTv, 19);
  }

  /**
   * Starts with every bit set, so the binding counts as dirty before the constructor's
   * invalidateAll narrows the flag to 1.
   */
  private long mDirtyFlags = -1;

  public SecondEventImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 20 is the size of the slot array, with indexes 0 to 19.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }

  private SecondEventImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (ProgressBar) bindings[2]
        , (LinearLayout) bindings[3]
        , (ImageView) bindings[4]
        , (View) bindings[5]
        , (LinearLayout) bindings[6]
        , (TextView) bindings[7]
        , (View) bindings[8]
        , (TextView) bindings[9]
        , (LinearLayout) bindings[10]
        , (TextView) bindings[11]
        , (TextView) bindings[12]
        , (ImageView) bindings[13]
        , (View) bindings[14]
        , (TextView) bindings[15]
        , (TextView) bindings[16]
        , (ImageView) bindings[17]
        , (ProgressBar) bindings[18]
        , (TextView) bindings[19]);
    // Tags the root with this binding, so a later lookup of the binding for the same view finds
    // this one.
    setRootTag(root);
    // Marks the binding dirty and schedules its first binding pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Reads and writes of the flag hold this object's lock, so a check from one thread sees a
    // write from another.
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // Schedules executeBindings to run on a later frame unless pending bindings are executed
    // first.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Stays true from invalidateAll until executeBindings clears the flag.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout declares no variables, so every id is refused with false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed (the count passed up is 0), so no change ever triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // There is nothing to write to the views; the pass only clears the dirty flag.
      mDirtyFlags = 0;
    }
  }
}
