/*
 * Gives typed access to the two views of fragment_preparation_exam: a RecyclerView and a loading
 * view. The inflate overloads create the layout, and the bind overloads attach to an inflated
 * root. Both forward through the deprecated overloads to ViewDataBinding static helpers keyed by
 * R.layout.fragment_preparation_exam. Because the class is abstract, the returned object is a
 * subclass whose constructor supplies both views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;

public abstract class FragmentPreparationExamBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Plain View type: callers can toggle visibility, but a specific widget API needs a cast.
   */
  @NonNull
  public final View loadingView;

  /**
   * Subclasses pass the RecyclerView before the loading view, matching the declared field order.
   */
  protected FragmentPreparationExamBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, View loadingView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.loadingView = loadingView;
  }

  @NonNull
  public static FragmentPreparationExamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component, then follows the same inflation path as the explicit-component
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPreparationExamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // attachToRoot chooses whether the new tree joins root or only borrows its layout parameters.
    return ViewDataBinding.<FragmentPreparationExamBinding>inflateInternal(inflater, R.layout.fragment_preparation_exam, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPreparationExamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPreparationExamBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // There is no parent, so the caller must attach the returned root.
    return ViewDataBinding.<FragmentPreparationExamBinding>inflateInternal(inflater, R.layout.fragment_preparation_exam, null, false, component);
  }

  public static FragmentPreparationExamBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPreparationExamBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind is keyed by the preparation-exam layout id, and the cast narrows its result.
    return (FragmentPreparationExamBinding) bind(component, view, R.layout.fragment_preparation_exam);
  }
}
