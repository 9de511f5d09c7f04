/*
 * Concrete ItemSuggestedCourseBinding for a card that includes the divider_horizontal layout as a
 * child binding. mapBindings uses the id table for nine plain views and the includes table to bind
 * the divider into slot 6, after which the constructor registers the divider as contained. From
 * then on invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each also act
 * on the divider, keeping the nested layout in step with this one.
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
import app.databinding6.DividerHorizontalBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.card.MaterialCardView;

public class ItemSuggestedCourseLandBinding extends ItemSuggestedCourseBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(11);
    // Includes are declared under the view at index 0, the root: the tag divider_horizontal maps
    // to slot 6 and to R.layout.divider_horizontal, which is why slot 6 is absent from the id
    // table below.
    sIncludes.setIncludes(0, new String[] {"divider_horizontal"}, new int[] {6}, new int[] {R.layout.divider_horizontal});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.labelTv, 1);
    sViewsWithIds.put(R.id.course_logo_cv, 2);
    sViewsWithIds.put(R.id.course_logo_iv, 3);
    sViewsWithIds.put(R.id.course_title_tv, 4);
    sViewsWithIds.put(R.id.featureTv, 5);
    sViewsWithIds.put(R.id.includeLiveTag, 7);
    sViewsWithIds.put(R.id.classesCountTv, 8);
    sViewsWithIds.put(R.id.notes_count_tv, 9);
    sViewsWithIds.put(R.id.questions_count_tv, 10);
  }

  private long mDirtyFlags = -1;

  public ItemSuggestedCourseLandBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Eleven slots cover the root at index 0 plus indices 1 to 10.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private ItemSuggestedCourseLandBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (TextView) bindings[1]
        , (MaterialCardView) bindings[2]
        , (ImageView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (DividerHorizontalBinding) bindings[6]
        , (View) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[9]
        , (TextView) bindings[10]);
    // Registering the divider links it to this binding so that its rebind requests are routed
    // through this one.
    setContainedBinding(this.dividerHorizontal);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    dividerHorizontal.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the divider counts as pending here too, even when this binding's own flag is
    // clear.
    if (dividerHorizontal.hasPendingBindings()) {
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
    dividerHorizontal.setLifecycleOwner(lifecycleOwner);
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
    // Runs the divider's pending bindings after this binding's flag is cleared, so one
    // executePendingBindings call settles both.
    executeBindingsOn(dividerHorizontal);
  }
}
