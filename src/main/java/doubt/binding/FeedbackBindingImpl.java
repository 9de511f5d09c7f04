/*
 * Builds a FeedbackBinding by mapping the root and four views found by id into a five-slot array,
 * then casting each slot into the superclass fields. Nothing is bound or observed, so invalidation
 * sets one dirty bit and a binding pass clears it.
 */
package doubt.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.base_doubt.R;

public class FeedbackBindingImpl extends FeedbackBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers 1 to 4 must match the casts below; slot 0 is the root layout.
    sViewsWithIds.put(R.id.view, 1);
    sViewsWithIds.put(R.id.feedback_text, 2);
    sViewsWithIds.put(R.id.negative_fb, 3);
    sViewsWithIds.put(R.id.positive_fb, 4);
  }
  private long mDirtyFlags = -1L;

  public FeedbackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private FeedbackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
      , (android.widget.TextView) bindings[2]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
      , (android.view.View) bindings[1]
      );
    // The root doubles as solutionFeedBackRootView, so its tag is cleared through that field
    // before this binding is attached to the root.
    this.solutionFeedBackRootView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 1 is the invalidate-all bit, at position 0 because no local fields are tracked.
        mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
