/*
 * Concrete toolbar binding. A static id-to-slot table lets mapBindings fill a 22-slot array: slot
 * 0 is the root ConstraintLayout and slots 1 to 21 are the views named in the table. The private
 * constructor casts each slot into the base class's fields. There are no variables or expressions,
 * so a single dirty bit only records that a rebind was requested, and executing bindings just
 * clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.dornerio.study_module.R;

public class MasterclassToolbarBindingImpl extends MasterclassToolbarBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings is given no include table.
        sIncludes = null;
        // Each id gets its own slot from 1 to 21; slot 0 is reserved for the root, which has no
        // entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_actionbar, 1);
        sViewsWithIds.put(R.id.toolbar_mcv, 2);
        sViewsWithIds.put(R.id.toolbar_cl, 3);
        sViewsWithIds.put(R.id.search_tv, 4);
        sViewsWithIds.put(R.id.search_progress, 5);
        sViewsWithIds.put(R.id.toolbar_ll, 6);
        sViewsWithIds.put(R.id.back_iv, 7);
        sViewsWithIds.put(R.id.toolbar_texts, 8);
        sViewsWithIds.put(R.id.toolbar_title_tv, 9);
        sViewsWithIds.put(R.id.toolbar_sub_ll, 10);
        sViewsWithIds.put(R.id.toolbar_sub_title, 11);
        sViewsWithIds.put(R.id.dropdown_IV, 12);
        sViewsWithIds.put(R.id.toolbar_explore_all, 13);
        sViewsWithIds.put(R.id.toolBarSuper, 14);
        sViewsWithIds.put(R.id.superLogo, 15);
        sViewsWithIds.put(R.id.goalTitle, 16);
        sViewsWithIds.put(R.id.toolBarMasterclass, 17);
        sViewsWithIds.put(R.id.liveClassTitle, 18);
        sViewsWithIds.put(R.id.mc_free_tv, 19);
        sViewsWithIds.put(R.id.groupingTagTitle, 20);
        sViewsWithIds.put(R.id.fragment_container_view, 21);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public MasterclassToolbarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the highest slot, 21, plus one. Adding a view needs a new table entry, a larger
        // count and a matching cast.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private MasterclassToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observed fields. Each cast picks its slot by id; for example backIv comes
        // from slot 7, the back_iv entry.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[12]
            , (androidx.fragment.app.FragmentContainerView) bindings[21]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[6]
            , (com.google.android.material.card.MaterialCardView) bindings[2]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root view's existing tag before setRootTag attaches this binding to it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags so the first rebind can run.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                // Reads the flags under the same lock that invalidateAll and executeBindings use
                // to write them.
                return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets the flags to the single bit 0x1L instead of combining bits, because no other
            // bits are used.
            mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings; it does not set any view values itself.
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all the work, because no view is set from data here.
            mDirtyFlags = 0x0L;
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable ids are supported, so every call returns false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so a change never triggers a rebind.
    return false;
  }
}
