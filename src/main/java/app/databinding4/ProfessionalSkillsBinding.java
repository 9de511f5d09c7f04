/*
 * Binds a card layout that shows a model's title in a text view and contains two included
 * horizontal-divider layouts. The model arrives through setProfessionalSkills, which sets a dirty
 * bit and schedules a pass. executeBindings then writes the title and runs both divider bindings.
 * Invalidation and pending checks reach both dividers as well, so the card and its dividers act as
 * one unit.
 */
package app.databinding4;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.bindingids.DataBindingIds;

import com.dornerio.tbapp.ui.R;

public class ProfessionalSkillsBinding extends ProfessionalSkillsBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIds;
    static {
        // Sized to the same ten slots given to mapBindings.
        includes = new ViewDataBinding.IncludedLayouts(
            10);
        // Both included dividers sit under slot 1, the content layout, and their bindings land in
        // slots 3 and 4. The name, slot and layout arrays line up by position, so each entry must
        // stay aligned with the others.
        includes.setIncludes(
            1
            , new String[] {"divider_horizontal", "divider_horizontal"}
            , new int[] {3, 4}
            , new int[] {R.layout.divider_horizontal, R.layout.divider_horizontal});
        viewIds = new SparseIntArray();
        viewIds.put(com.dornerio.tbapp.select.R.id.unique_feature_card, 5);
        viewIds.put(com.dornerio.tbapp.select.R.id.baseIv, 6);
        viewIds.put(com.dornerio.tbapp.select.R.id.classRatingTv, 7);
        viewIds.put(com.dornerio.tbapp.select.R.id.classEnrolledTv, 8);
        viewIds.put(com.dornerio.tbapp.select.R.id.guideline2, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout cardLayout;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    // 0x4: professional skills changed, 0x8: full rebind
    private long pendingFlags = -1L;

    public ProfessionalSkillsBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includes, viewIds));
    }
    private ProfessionalSkillsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 0, 1 and 2 are absent from viewIds; mapBindings finds them by their binding tags.
        // Slot 2, the title text, is the only view whose content this class writes.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (app.databinding6.DividerHorizontalBinding) bindings[3]
            , (app.databinding6.DividerHorizontalBinding) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (com.google.android.material.card.MaterialCardView) bindings[5]
            );
        // Links each divider's binding to this one, so their rebind requests go through this
        // binding, which runs them from executeBindings.
        this.setContainedBinding(firstDivider);
        this.setContainedBinding(secondDivider);
        this.cardLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.cardLayout.setTag(null);
        this.contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter call during the pass sets a fresh
            // bit instead of being lost.
            dirtyFlags = this.pendingFlags;
            this.pendingFlags = 0;
        }
        // Reading the model once keeps the null check and getTitle on the same object.
        com.dornerio.tbapp.models.testbookSelect.professionalSkills.TbSelectProfessionalSkills professionalSkills = this.professionalSkills;
        java.lang.String professionalSkillsTitle = null;

        // 0xc covers both 0x4 and 0x8. After only setProfessionalSkills the flags are 0x4, and 0x4
        // & 0xc is 0x4, so the title is read. A null model leaves the title null.
        if ((dirtyFlags & 0xcL) != 0) {



                if (professionalSkills != null) {
                    // read professionalSkills.title
                    professionalSkillsTitle = professionalSkills.getTitle();
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // TextViewBindingAdapter.setText skips the write when the text is unchanged; a null
            // title clears the view.
            TextViewBindingAdapter.setText(this.titleText, professionalSkillsTitle);
        }
        // The dividers run after this binding's own view, within the same pass.
        ViewDataBinding.executeBindingsOn(firstDivider);
        ViewDataBinding.executeBindingsOn(secondDivider);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.pendingFlags != 0) {
                return true;
            }
        }
        // A pending divider counts as pending here too, so callers see the state of the whole
        // card.
        if (firstDivider.hasPendingBindings()) {
            return true;
        }
        if (secondDivider.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Plain assignment is enough, since 0x8 alone selects every expression here.
            this.pendingFlags = 0x8L;
        }
        firstDivider.invalidateAll();
        secondDivider.invalidateAll();
        requestRebind();
    }
    @Override
    public void setProfessionalSkills(@Nullable com.dornerio.tbapp.models.testbookSelect.professionalSkills.TbSelectProfessionalSkills professionalSkills) {
        this.professionalSkills = professionalSkills;
        synchronized(this) {
            // OR keeps any full-rebind bit that is already set.
            pendingFlags |= 0x4L;
        }
        // Property listeners are told first; the requested pass then copies the new title into the
        // view.
        notifyPropertyChanged(DataBindingIds.professionalSkills);
        super.requestRebind();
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
