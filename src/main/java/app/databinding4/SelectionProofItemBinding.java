/*
 * Wraps R.layout.tbselect_download_selection_proof_item with typed fields for two TextViews, a
 * plain View, a ConstraintLayout and a StudentsImgsCircleView. Static inflate and bind factories
 * return the binding. Overloads without a component pass the default one to deprecated versions
 * that call the data binding library with the layout id. A concrete subclass supplies the views
 * through the protected constructor.
 */
package app.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.dornerio.tbapp.customviews.StudentsImgsCircleView;

public abstract class SelectionProofItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView countText;

  /**
   * Typed as plain View, so only View methods are reachable without a cast.
   */
  @NonNull
  public final View linear1;

  @NonNull
  public final ConstraintLayout selectedCl;

  @NonNull
  public final TextView selectionsText;

  /**
   * Held as the custom view type itself, so callers can use its own methods directly.
   */
  @NonNull
  public final StudentsImgsCircleView studentsImages;

  /**
   * countText and selectionsText are both TextViews and are passed by position, so swapping them
   * compiles but mislabels the views.
   */
  protected SelectionProofItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView countText, View linear1, ConstraintLayout selectedCl, TextView selectionsText, StudentsImgsCircleView studentsImages) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countText = countText;
    this.linear1 = linear1;
    this.selectedCl = selectedCl;
    this.selectionsText = selectionsText;
    this.studentsImages = studentsImages;
  }

  @NonNull
  public static SelectionProofItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectionProofItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // A non-null root with attachToRoot false only provides layout params.
    return ViewDataBinding.<SelectionProofItemBinding>inflateInternal(inflater, R.layout.tbselect_download_selection_proof_item, root, attachToRoot, component);
  }

  @NonNull
  public static SelectionProofItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectionProofItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false give a detached root.
    return ViewDataBinding.<SelectionProofItemBinding>inflateInternal(inflater, R.layout.tbselect_download_selection_proof_item, null, false, component);
  }

  public static SelectionProofItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SelectionProofItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Only a view inflated from tbselect_download_selection_proof_item casts to this type here.
    return (SelectionProofItemBinding) bind(component, view, R.layout.tbselect_download_selection_proof_item);
  }
}
