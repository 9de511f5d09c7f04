/*
 * Binds a hub layout whose root is a ConstraintLayout holding a divider, a title and four groups.
 * Each group is a ConstraintLayout with an ImageView and two TextViews. The layout holds no
 * variables or expressions. Construction maps 19 slots, hands every child to the base class, keeps
 * the root and schedules one pass, which only clears the dirty mark.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.select.R;

public class StudyHubBinding extends VelviRaOverviewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds;
    static {
        // Groups occupy consecutive slots: 3 to 6, 7 to 10, 11 to 14 and 15 to 18. The divider is
        // slot 1 and the title slot 2.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.divider, 1);
        viewIds.put(R.id.title_text, 2);
        viewIds.put(R.id.live_class, 3);
        viewIds.put(R.id.live_class_iv, 4);
        viewIds.put(R.id.live_class_count_tv, 5);
        viewIds.put(R.id.live_class_tv, 6);
        viewIds.put(R.id.mock_tests, 7);
        viewIds.put(R.id.mock_tests_iv, 8);
        viewIds.put(R.id.mock_tests_tv, 9);
        viewIds.put(R.id.mock_tests_count_tv, 10);
        viewIds.put(R.id.question, 11);
        viewIds.put(R.id.question_iv, 12);
        viewIds.put(R.id.questions_tv, 13);
        viewIds.put(R.id.questions_count_tv, 14);
        viewIds.put(R.id.study_notes, 15);
        viewIds.put(R.id.study_notes_iv, 16);
        viewIds.put(R.id.study_notes_tv, 17);
        viewIds.put(R.id.study_notes_count_tv, 18);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout hubLayout;
    private long pendingFlags = -1L;

    public StudyHubBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, includes, viewIds));
    }
    private StudyHubBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order within a group differs between groups. The first group passes slots 3, 5, 4,
        // 6, the second 7, 10, 8, 9, the third 11, 12, 14, 13 and the fourth 15, 18, 16, 17. The
        // title, slot 2, goes last. Each cast must match the base parameter at that position.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[2]
            );
        // The root stays private, and its tag is cleared after mapping.
        this.hubLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.hubLayout.setTag(null);
        setRootTag(root);
        // Replaces the initial all-ones flags with 0x1 and requests the first pass.
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so the pass only marks the binding clean.
            this.pendingFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.pendingFlags = 0x1L;
        }
        requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variables are declared, so every id returns false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields exist, so this never requests a rebind.
    return false;
  }
}
