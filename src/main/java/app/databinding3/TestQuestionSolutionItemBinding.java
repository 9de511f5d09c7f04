/*
 * Binds the test_question_solution_item layout. The view fields, the id-to-slot map and the
 * dirty-flag handling all sit in this one concrete class, with no abstract parent of its own. The
 * constructor maps six id-tagged views into slots 1 to 6 and stores them in final fields. Static
 * inflate and bind call ViewDataBinding directly with the default component, since there are no
 * overloads that take a component. No variables or observed fields exist, so rebinding only clears
 * the flag.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public class TestQuestionSolutionItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bookmarkIv;

  @NonNull
  public final TextView metaDataTv;

  @NonNull
  public final TextView questionNoTv;

  @NonNull
  public final TextView questionTv;

  @NonNull
  public final ImageView speedIconIv;

  /**
   * tipsView is typed only as View, so callers cannot rely on a more specific widget without
   * casting.
   */
  @NonNull
  public final View tipsView;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot 0 belongs to the root; the six ids below fill slots 1 to 6 in the order of the fields.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.bookmarkIv, 1);
    sViewsWithIds.put(R.id.metaDataTv, 2);
    sViewsWithIds.put(R.id.question_no_tv, 3);
    sViewsWithIds.put(R.id.question_tv, 4);
    sViewsWithIds.put(R.id.speedIconIv, 5);
    sViewsWithIds.put(R.id.tipsView, 6);
  }

  /**
   * -1 means fully dirty until invalidateAll sets 0x1.
   */
  private long mDirtyFlags = -1;

  public TestQuestionSolutionItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 is the root plus six mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private TestQuestionSolutionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // Each slot is cast to its field type. For example, question_no_tv maps to 3, so bindings[3]
    // becomes questionNoTv as a TextView.
    this.bookmarkIv = (ImageView) bindings[1];
    this.metaDataTv = (TextView) bindings[2];
    this.questionNoTv = (TextView) bindings[3];
    this.questionTv = (TextView) bindings[4];
    this.speedIconIv = (ImageView) bindings[5];
    this.tipsView = (View) bindings[6];
    // The tag is set before invalidateAll, matching the order in the other bindings.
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
    // Every id is refused because no variables are declared.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // No views are updated; only the pending mark is cleared.
      mDirtyFlags = 0;
    }
  }

  @NonNull
  public static TestQuestionSolutionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component straight to inflateInternal. root may be null, and attachToRoot
    // decides attachment.
    return ViewDataBinding.<TestQuestionSolutionItemBinding>inflateInternal(inflater, R.layout.test_question_solution_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TestQuestionSolutionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<TestQuestionSolutionItemBinding>inflateInternal(inflater, R.layout.test_question_solution_item, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static TestQuestionSolutionItemBinding bind(@NonNull View view) {
    // The cast holds only for views bound from test_question_solution_item.
    return (TestQuestionSolutionItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.test_question_solution_item);
  }
}
