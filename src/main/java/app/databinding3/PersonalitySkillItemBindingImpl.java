/*
 * Concrete binding for the personality skill item. It maps eight view ids to slots, casts each
 * slot to its view type for the parent constructor, and then tracks only a dirty flag. The three
 * progress setters store their Object argument in the parent's fields without changing the flag or
 * requesting a rebind. Because executeBindings writes nothing to the views, nothing in this class
 * pushes a stored value onto the screen.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public class PersonalitySkillItemBindingImpl extends PersonalitySkillItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Ids map to slots 1 to 8 in the same order as the constructor's arguments; slot 0 is not
    // assigned any child id.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.infoButton, 1);
    sViewsWithIds.put(R.id.progressText, 2);
    sViewsWithIds.put(R.id.skillDescription, 3);
    sViewsWithIds.put(R.id.skillInfoTooltipLl, 4);
    sViewsWithIds.put(R.id.skillTitle, 5);
    sViewsWithIds.put(R.id.progressBar1, 6);
    sViewsWithIds.put(R.id.progressBar2, 7);
    sViewsWithIds.put(R.id.progressBar3, 8);
  }

  private long mDirtyFlags = -1;

  public PersonalitySkillItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots cover indexes 0 to 8.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private PersonalitySkillItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (MaterialButton) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (LinearLayout) bindings[4]
        , (TextView) bindings[5]
        , (android.widget.ProgressBar) bindings[6]
        , (android.widget.ProgressBar) bindings[7]
        , (android.widget.ProgressBar) bindings[8]);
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
    // Returns false even for the progress variables: these are set only through their dedicated
    // setters, not by variable id.
    return false;
  }

  @Override
  public void setHighProgress(@Nullable Object highProgress) {
    // Plain assignment; the value is kept as given, including null.
    this.mHighProgress = highProgress;
  }

  @Override
  public void setLowProgress(@Nullable Object lowProgress) {
    this.mLowProgress = lowProgress;
  }

  @Override
  public void setMediumProgress(@Nullable Object mediumProgress) {
    this.mMediumProgress = mediumProgress;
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
