/*
 * Connects a question-attempt layout to the view fields of LandingPageService. The public
 * constructor has mapBindings walk the root and fill a 17-slot array. The private constructor then
 * casts slots 1 to 16 into the superclass fields in order. The layout has no variables, includes
 * or observed fields, so the only state is one dirty flag: invalidateAll sets it and
 * executeBindings clears it.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import binding.LandingPageService;
import com.dornerio.tbapp.R;
import com.dornerio.tbapp.base_question.ObservableWebView;

public class FragmentTestAttemptGenericQuestionBinding extends LandingPageService {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Each resource id maps to the array slot its view is stored in; no id uses slot 0, so
    // numbering starts at 1.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.bookmarkIv, 1);
    sViewsWithIds.put(R.id.jumpArrowIv, 2);
    sViewsWithIds.put(R.id.jumpButton, 3);
    sViewsWithIds.put(R.id.jumpTextTv, 4);
    sViewsWithIds.put(R.id.markedForReviewIv, 5);
    sViewsWithIds.put(R.id.negativeMarksTv, 6);
    sViewsWithIds.put(R.id.optionsQuestionsWebview, 7);
    sViewsWithIds.put(R.id.optionsWebview, 8);
    sViewsWithIds.put(R.id.parentContainer, 9);
    sViewsWithIds.put(R.id.positiveMarksTv, 10);
    sViewsWithIds.put(R.id.questionNumberTv, 11);
    sViewsWithIds.put(R.id.questionScrollView, 12);
    sViewsWithIds.put(R.id.reportIv, 13);
    sViewsWithIds.put(R.id.testInfoLayout, 14);
    sViewsWithIds.put(R.id.timerTv, 15);
    sViewsWithIds.put(R.id.timerIv, 16);
  }

  /**
   * Starts with every bit set; the constructor's invalidateAll narrows it to 0x1. Any nonzero
   * value means a rebind is pending.
   */
  private long mDirtyFlags = -1;

  public FragmentTestAttemptGenericQuestionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The size 17 must be larger than the highest slot used, 16, or mapBindings has no room for
    // the timer icon.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }

  private FragmentTestAttemptGenericQuestionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts run in slot order and must match both the superclass parameter order and each view's
    // real type in the layout, or a ClassCastException is thrown. The 0 means no observable fields
    // are tracked.
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (ImageView) bindings[2]
        , (LinearLayout) bindings[3]
        , (TextView) bindings[4]
        , (ImageView) bindings[5]
        , (TextView) bindings[6]
        , (ObservableWebView) bindings[7]
        , (ObservableWebView) bindings[8]
        , (LinearLayout) bindings[9]
        , (TextView) bindings[10]
        , (TextView) bindings[11]
        , (ScrollView) bindings[12]
        , (ImageView) bindings[13]
        , (LinearLayout) bindings[14]
        , (TextView) bindings[15]
        , (ImageView) bindings[16]);
    setRootTag(root);
    // Runs after every view field is assigned, so the first scheduled pass sees a fully built
    // binding.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Written under the lock because hasPendingBindings and executeBindings read and clear the
      // same field.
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
    // No layout variables exist, so every id is refused and the caller gets false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // With nothing to bind, a pass only clears the flag, and hasPendingBindings reports false
      // until the next invalidateAll.
      mDirtyFlags = 0;
    }
  }
}
