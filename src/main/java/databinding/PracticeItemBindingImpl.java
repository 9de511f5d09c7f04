/*
 * Connects the twelve views of lesson_item_practice_attempted to PracticeItemBinding and manages
 * its dirty flag. The static table assigns each view id a slot from 1 to 12. mapBindings fills a
 * 13-element array accordingly, and the private constructor casts each slot to the field type the
 * superclass expects. There are no variables, so the binding holds only view references and a flag
 * that goes from all bits set, to bit 0, to zero.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.dornerio.tbapp.R;

public class PracticeItemBindingImpl extends PracticeItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot numbers here must match the cast order in the private constructor; for example,
    // tvAccuracy at 6 becomes the sixth view argument.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivViewComplete, 1);
    sViewsWithIds.put(R.id.layoutPracticeCard, 2);
    sViewsWithIds.put(R.id.lineView, 3);
    sViewsWithIds.put(R.id.lottieCompleteTick, 4);
    sViewsWithIds.put(R.id.premiumBadge, 5);
    sViewsWithIds.put(R.id.tvAccuracy, 6);
    sViewsWithIds.put(R.id.tvNumberInLesson, 7);
    sViewsWithIds.put(R.id.tvQuestionCount, 8);
    sViewsWithIds.put(R.id.tvSpeed, 9);
    sViewsWithIds.put(R.id.tv_title, 10);
    sViewsWithIds.put(R.id.tvViewNow, 11);
    sViewsWithIds.put(R.id.viewLine, 12);
  }

  private long mDirtyFlags = -1;

  public PracticeItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 13 is the highest slot, 12, plus one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private PracticeItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passing 0 tells the base class there are no observable fields to watch.
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (CardView) bindings[2]
        , (View) bindings[3]
        , (LottieAnimationView) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[9]
        , (TextView) bindings[10]
        , (View) bindings[11]
        , (View) bindings[12]);
    setRootTag(root);
    // Sets bit 0 and schedules a rebind, so hasPendingBindings returns true until executeBindings
    // runs.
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
