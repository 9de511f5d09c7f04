/*
 * Abstract binding for the select_exam_bottomsheet layout, exposing close and done MaterialButtons
 * and an exams RecyclerView. The inflate overloads without a component pass DataBindingUtil's
 * default component to the deprecated overloads. Those call inflateInternal with
 * R.layout.select_exam_bottomsheet. The single-argument inflate returns a detached view, while the
 * parent-taking form can attach it to root. bind wraps a view that is already inflated and casts
 * the result. A subclass supplies the three views through the protected constructor.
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
import com.google.android.material.button.MaterialButton;

public abstract class SelectExamBottomsheetBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton closeButton;

  @NonNull
  public final MaterialButton doneButton;

  @NonNull
  public final RecyclerView examsRecyclerView;

  /**
   * The parameter order (close, done, recycler) must match the slot casts in the subclass.
   */
  protected SelectExamBottomsheetBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton closeButton, MaterialButton doneButton, RecyclerView examsRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.doneButton = doneButton;
    this.examsRecyclerView = examsRecyclerView;
  }

  @NonNull
  public static SelectExamBottomsheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegating keeps the layout id in one overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectExamBottomsheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root or only takes layout params
    // from it.
    return ViewDataBinding.<SelectExamBottomsheetBinding>inflateInternal(inflater, R.layout.select_exam_bottomsheet, root, attachToRoot, component);
  }

  @NonNull
  public static SelectExamBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectExamBottomsheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the caller must attach the returned root itself.
    return ViewDataBinding.<SelectExamBottomsheetBinding>inflateInternal(inflater, R.layout.select_exam_bottomsheet, null, false, component);
  }

  public static SelectExamBottomsheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SelectExamBottomsheetBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from select_exam_bottomsheet.
    return (SelectExamBottomsheetBinding) bind(component, view, R.layout.select_exam_bottomsheet);
  }
}
