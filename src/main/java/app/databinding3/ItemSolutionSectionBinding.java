/*
 * Abstract binding for the item_solution_section layout that holds its two TextViews and offers
 * static factories. The inflate overloads inflate that layout through inflateInternal, and the
 * bind overloads wrap a view that is already inflated. The forms without a component argument fill
 * in DataBindingUtil's default component and delegate to the deprecated overloads that take it
 * explicitly.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class ItemSolutionSectionBinding extends ViewDataBinding {
  @NonNull
  public final TextView sectionDetails;

  @NonNull
  public final TextView sectionName;

  /**
   * A concrete subclass supplies the views already looked up, and _localFieldCount is passed
   * straight to ViewDataBinding.
   */
  protected ItemSolutionSectionBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView sectionDetails, TextView sectionName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sectionDetails = sectionDetails;
    this.sectionName = sectionName;
  }

  @NonNull
  public static ItemSolutionSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSolutionSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSolutionSectionBinding>inflateInternal(inflater, R.layout.item_solution_section, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSolutionSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSolutionSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false for attach, so the returned root is not added to any
    // ViewGroup.
    return ViewDataBinding.<ItemSolutionSectionBinding>inflateInternal(inflater, R.layout.item_solution_section, null, false, component);
  }

  public static ItemSolutionSectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSolutionSectionBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls ViewDataBinding's static bind with this layout's id, then narrows the result to this
    // type.
    return (ItemSolutionSectionBinding) bind(component, view, R.layout.item_solution_section);
  }
}
