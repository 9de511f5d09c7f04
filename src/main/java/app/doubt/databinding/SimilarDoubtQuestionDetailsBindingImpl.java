/*
 * Concrete binding for the question details screen. mapBindings fills five slots: slot 3 holds the
 * nested binding for the included question header, and slots 1, 2 and 4 hold the two FrameLayouts
 * and the WebView. Only the header is live: invalidation, the pending-work check, the lifecycle
 * owner and execution are each passed on to it. The layout itself declares no variables.
 */
package app.doubt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.webkit.WebView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.dornerio.tbapp.R;

public class SimilarDoubtQuestionDetailsBindingImpl extends SimilarDoubtQuestionDetailsBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    // Only the header is included, inside root slot 0, and it is placed at slot 3. These slot
    // indexes must match the ones cast in the constructor.
    sIncludes.setIncludes(0, new String[] {"question_header"}, new int[] {3}, new int[] {R.layout.question_header});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.contentLayout, 1);
    sViewsWithIds.put(R.id.progressLayout, 2);
    sViewsWithIds.put(R.id.web_view_question, 4);
  }

  private long mDirtyFlags = -1;

  public SimilarDoubtQuestionDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private SimilarDoubtQuestionDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (FrameLayout) bindings[1]
        , (FrameLayout) bindings[2]
        , (QuestionHeaderBinding) bindings[3]
        , (WebView) bindings[4]);
    // Links the header binding to this one, so its rebind requests are routed through this parent.
    setContainedBinding(this.questionHeader);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    questionHeader.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (questionHeader.hasPendingBindings()) {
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
    // Gives the header the same lifecycle owner, so any observation inside it follows this
    // binding's lifecycle.
    questionHeader.setLifecycleOwner(lifecycleOwner);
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
    executeBindingsOn(questionHeader);
  }
}
