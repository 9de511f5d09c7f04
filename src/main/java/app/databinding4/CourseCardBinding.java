/*
 * Binds a course card whose MaterialCardView root holds a ConstraintLayout, and that layout
 * includes a horizontal divider with its own binding. mapBindings fills a twelve-slot array from
 * the id table and the include table. The private constructor passes the typed views and the
 * divider binding to the parent and registers the divider as contained. Each state call is
 * forwarded to the divider: invalidateAll marks both, hasPendingBindings reports either, and
 * executeBindings clears this card's flag before running the divider.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.dornerio.tbapp.select.R;

import app.databinding6.DividerHorizontalBinding;

public class CourseCardBinding extends ItemSuggestedCourseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        // Twelve slots cover the card at 0, its inner layout at 1, the live tag at 2, the divider
        // binding at 3 and the mapped views at 4 to 11. The include is declared on slot 1, so the
        // divider sits inside that ConstraintLayout.
        includedLayouts =
                new ViewDataBinding.IncludedLayouts(
                        12);
        includedLayouts.setIncludes(
                1,
                new String[]{"divider_horizontal"},
                new int[]{3},
                new int[]{R.layout.divider_horizontal});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.includeLiveTag, 2);
        viewIdMap.put(R.id.course_logo_cv, 4);
        viewIdMap.put(R.id.courseLogoIV, 5);
        viewIdMap.put(R.id.courseLabelTv, 6);
        viewIdMap.put(R.id.courseTitleTV, 7);
        viewIdMap.put(R.id.featuresTV, 8);
        viewIdMap.put(R.id.liveClassesCountTv, 9);
        viewIdMap.put(R.id.questions_count_tv, 10);
        viewIdMap.put(R.id.notes_count_tv, 11);
    }

    @NonNull
    private final MaterialCardView cardView;
    @NonNull
    private final ConstraintLayout rootLayout;
    // holds the dirty flags
    private long dirtyFlags = -1;

    public CourseCardBinding(@Nullable androidx.databinding.DataBindingComponent bindings, @NonNull View root) {
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 12, includedLayouts, viewIdMap));
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
        // The divider runs after this card's lock is released, so its work never happens while
        // that lock is held.
        ViewDataBinding.executeBindingsOn(dividerHorizontal);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // This check is reached only when the card's own flag is 0, so a clean card still reports
        // pending work while the divider has some.
        if (dividerHorizontal.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 2 is 1 << 1, the bit just above the single local field slot passed to the parent
            // constructor.
            dirtyFlags = (long) 2;
        }
        dividerHorizontal.invalidateAll();
        requestRebind();
    }

    private CourseCardBinding(androidx.databinding.DataBindingComponent bindCompnent, @NonNull View root,
               Object[] bindings) {
        super(bindCompnent,
                root,
                1,
                (TextView) bindings[6],
                (MaterialCardView) bindings[4],
                (ImageView) bindings[5],
                (TextView) bindings[7],
                (TextView) bindings[8],
                (DividerHorizontalBinding) bindings[3],
                (View) bindings[2],
                (TextView) bindings[9],
                (TextView) bindings[11],
                (TextView) bindings[10]
                );
        // Registering the divider as contained routes its rebind requests through this card,
        // before invalidateAll forwards to it at the end.
        this.setContainedBinding(this.dividerHorizontal);
        this.cardView = (MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        // Both the card at slot 0 and the inner layout at slot 1 have their tags cleared, since
        // neither is in the id table and both were found by tag.
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        invalidateAll();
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
