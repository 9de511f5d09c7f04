/*
 * Binds a layout of eighteen registered views: four ConstraintLayouts, four ImageViews, nine
 * TextViews and one plain View. All of them go to VelviRaOverviewBinding in slot order. Nothing is
 * bound to data, so setVariable and onFieldChange return false and a rebind only clears
 * mDirtyFlags.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public class VelviRaCourseOverviewLandBinding extends VelviRaOverviewBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.divider, 1);
    sViewsWithIds.put(R.id.live_class, 2);
    sViewsWithIds.put(R.id.live_class_count_tv, 3);
    sViewsWithIds.put(R.id.live_class_iv, 4);
    sViewsWithIds.put(R.id.live_class_tv, 5);
    sViewsWithIds.put(R.id.mock_tests, 6);
    sViewsWithIds.put(R.id.mock_tests_count_tv, 7);
    sViewsWithIds.put(R.id.mock_tests_iv, 8);
    sViewsWithIds.put(R.id.mock_tests_tv, 9);
    sViewsWithIds.put(R.id.question, 10);
    sViewsWithIds.put(R.id.question_iv, 11);
    // Slots do not follow one pattern per group. For mock_tests the count text comes before the
    // icon (7, then 8), while for question the icon comes first (11, then questions_count_tv at
    // 12). The constructor follows these numbers, so each cast must be checked against its put.
    sViewsWithIds.put(R.id.questions_count_tv, 12);
    sViewsWithIds.put(R.id.questions_tv, 13);
    sViewsWithIds.put(R.id.study_notes, 14);
    // drariRoTv takes slot 15 and drariRoCountTv slot 17, with study_notes_iv at 16 between them.
    sViewsWithIds.put(R.id.drariRoTv, 15);
    sViewsWithIds.put(R.id.study_notes_iv, 16);
    sViewsWithIds.put(R.id.drariRoCountTv, 17);
    sViewsWithIds.put(R.id.title_text, 18);
  }

  private long mDirtyFlags = -1;

  public VelviRaCourseOverviewLandBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Nineteen slots: the root at 0 and the eighteen registered views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }

  private VelviRaCourseOverviewLandBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // divider, at slot 1, is cast only to View, so any view type works there. The other slots need
    // their exact widget types.
    super(bindingComponent, root, 0
        , (View) bindings[1]
        , (ConstraintLayout) bindings[2]
        , (TextView) bindings[3]
        , (ImageView) bindings[4]
        , (TextView) bindings[5]
        , (ConstraintLayout) bindings[6]
        , (TextView) bindings[7]
        , (ImageView) bindings[8]
        , (TextView) bindings[9]
        , (ConstraintLayout) bindings[10]
        , (ImageView) bindings[11]
        , (TextView) bindings[12]
        , (TextView) bindings[13]
        , (ConstraintLayout) bindings[14]
        , (TextView) bindings[15]
        , (ImageView) bindings[16]
        , (TextView) bindings[17]
        , (TextView) bindings[18]);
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
