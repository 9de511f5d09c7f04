/*
 * Concrete binding for the feedback form. It maps five child views by id into slots and passes
 * them to QuestionsBaseBinding, then tags the root and schedules a first rebind. No variables or
 * observable fields are bound, so the whole rebind state is one dirty flag, which invalidateAll
 * sets and executeBindings clears.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;

public class QuestionsBinding extends QuestionsBaseBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot 0 holds the root, so the five ids fill slots 1 to 5 and the count passed to mapBindings
    // is 6.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.questionsList, 1);
    sViewsWithIds.put(R.id.questionText, 2);
    sViewsWithIds.put(R.id.userNameText, 3);
    sViewsWithIds.put(R.id.questionsFinishedLayout, 4);
    sViewsWithIds.put(R.id.lottieView, 5);
  }

  /**
   * Overwritten with 1 by invalidateAll during construction.
   */
  private long mDirtyFlags = -1;

  public QuestionsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private QuestionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count is zero because this layout observes nothing; each slot cast must
    // agree with the view type in the layout.
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.FrameLayout) bindings[4]
        , (com.airbnb.lottie.LottieAnimationView) bindings[5]);
    setRootTag(root);
    // Marking the binding dirty here keeps hasPendingBindings true until the scheduled pass runs
    // executeBindings.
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
    // Every variable id is rejected, since the layout declares none.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so a field change never triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
