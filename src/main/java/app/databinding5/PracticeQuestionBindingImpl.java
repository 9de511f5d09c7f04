/*
 * Binds a question item: three TextViews found by id go to the superclass, and each full bind puts
 * a click listener on the root that passes the stored question to the stored handler. setHandler
 * and setQuestion only store values; they neither mark the binding dirty nor request a rebind.
 * Their effect therefore depends on the listener reading both fields when a click happens, not
 * when the listener was installed.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.cytano.drawer.QuestionClickListener;
import com.dornerio.tbapp.R;
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestion;

public class PracticeQuestionBindingImpl extends PracticeQuestionBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // qNo, question_number_tv and title_text take slots 1 to 3; with the root in slot 0 that makes
    // the 4 slots asked of mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.qNo, 1);
    sViewsWithIds.put(R.id.question_number_tv, 2);
    sViewsWithIds.put(R.id.title_text, 3);
  }

  private long mDirtyFlags = -1;

  public PracticeQuestionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private PracticeQuestionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]);
    setRootTag(root);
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
    // Returns false for every id, so handler and question reach this binding only through the
    // typed setters.
    return false;
  }

  @Override
  public void setHandler(QuestionClickListener Handler) {
    // Storing is enough: the root listener reads mHandler at click time, so a handler set after
    // binding is still used.
    this.mHandler = Handler;
  }

  @Override
  public void setQuestion(CytaNoQuestion Question) {
    this.mQuestion = Question;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Copies and clears under the lock, so an invalidateAll that runs after this point sets the
      // flag for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Bit 0x1 is set only by invalidateAll, so the listener is installed on the first bind and
    // again after each invalidateAll, each time replacing the previous one.
    if ((dirtyFlags & 0x1L) != 0) {
      getRoot().setOnClickListener(v -> {
        // A click with no handler does nothing; mQuestion is passed as it stands and is null if
        // setQuestion was never called.
        if (mHandler != null) mHandler.onQuestionClicked(mQuestion);
      });
    }
  }
}
