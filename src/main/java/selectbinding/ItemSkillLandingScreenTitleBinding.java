/*
 * Binding for the item_skill_landing_screen_title layout. It holds its only view field itself
 * rather than in an abstract parent, and it offers its own inflate and bind methods. Construction
 * maps skill_landing_title_text into titleText, tags the root and schedules a binding pass. With
 * no variables, that pass only clears the dirty flag. All its factories use the default
 * DataBindingComponent.
 */
package selectbinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public class ItemSkillLandingScreenTitleBinding extends ViewDataBinding {
  /**
   * Filled from the view with id skill_landing_title_text, not title_text.
   */
  @NonNull
  public final TextView titleText;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The title view lands in slot 1, which the constructor casts into titleText.
    sViewsWithIds.put(R.id.skill_landing_title_text, 1);
  }

  private long mDirtyFlags = -1;

  public ItemSkillLandingScreenTitleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots, enough for the title at index 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ItemSkillLandingScreenTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // The layout must declare this id as a TextView, or the cast throws.
    this.titleText = (TextView) bindings[1];
    setRootTag(root);
    // invalidateAll runs last, after the field and root tag are set, so the pass it schedules sees
    // a finished binding.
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

  @NonNull
  public static ItemSkillLandingScreenTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the new tree is added to root; either way root supplies layout
    // params.
    return ViewDataBinding.<ItemSkillLandingScreenTitleBinding>inflateInternal(inflater, R.layout.item_skill_landing_screen_title, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSkillLandingScreenTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the caller places the returned root itself.
    return ViewDataBinding.<ItemSkillLandingScreenTitleBinding>inflateInternal(inflater, R.layout.item_skill_landing_screen_title, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemSkillLandingScreenTitleBinding bind(@NonNull View view) {
    // Wraps a view tree already inflated from this layout; the library's result is cast to this
    // class.
    return (ItemSkillLandingScreenTitleBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_skill_landing_screen_title);
  }
}
