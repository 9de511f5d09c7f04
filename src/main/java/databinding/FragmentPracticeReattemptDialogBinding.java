/*
 * Dialog binding for fragment_practice_reattempt_dialog that declares its own four view fields,
 * instead of inheriting them from an abstract parent as the other bindings here do. The static
 * block maps the four view ids to slots 1 to 4, mapBindings fills a five-slot array with slot 0
 * for the root, and the private constructor casts each slot into its field. Construction ends by
 * tagging the root and marking the binding dirty. The static inflate and bind helpers always use
 * the default component and cast the library result to this class.
 */
package databinding;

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
import com.google.android.material.button.MaterialButton;

public class FragmentPracticeReattemptDialogBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton agreeButton;

  @NonNull
  public final TextView agreeText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView titleText;

  /**
   * Null because the layout includes no other layouts.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // title_text maps to slot 4; the constructor stores that slot in titleText, so the Java field
    // name differs from the view id.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.agreeButton, 1);
    sViewsWithIds.put(R.id.agreeText, 2);
    sViewsWithIds.put(R.id.descriptionText, 3);
    sViewsWithIds.put(R.id.title_text, 4);
  }

  /**
   * -1 leaves every bit set, so pending bindings are reported from creation.
   */
  private long mDirtyFlags = -1;

  public FragmentPracticeReattemptDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // A size of five holds the root in slot 0 and the four mapped views in slots 1 to 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private FragmentPracticeReattemptDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The zero field count registers no observable fields, which matches onFieldChange returning
    // false.
    super(bindingComponent, root, 0);
    // Each index here must match the slot that the static block assigned to that id; a mismatch
    // would fail the cast or store the wrong view.
    this.agreeButton = (MaterialButton) bindings[1];
    this.agreeText = (TextView) bindings[2];
    this.descriptionText = (TextView) bindings[3];
    this.titleText = (TextView) bindings[4];
    // The root tag lets a later bind call on this root find this binding.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // One bit is enough to record that a full rebind is due.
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
    // No variables are declared, so every variable id is rejected.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so no change can trigger a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // A rebind updates no views and only resets the flag that hasPendingBindings checks.
      mDirtyFlags = 0;
    }
  }

  @NonNull
  public static FragmentPracticeReattemptDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot controls whether the new tree is added to root or just takes its layout
    // parameters.
    return ViewDataBinding.<FragmentPracticeReattemptDialogBinding>inflateInternal(inflater, R.layout.fragment_practice_reattempt_dialog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPracticeReattemptDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller attaches the returned root.
    return ViewDataBinding.<FragmentPracticeReattemptDialogBinding>inflateInternal(inflater, R.layout.fragment_practice_reattempt_dialog, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentPracticeReattemptDialogBinding bind(@NonNull View view) {
    // The cast relies on the base bind building this class for the practice-reattempt layout id.
    return (FragmentPracticeReattemptDialogBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_practice_reattempt_dialog);
  }
}
