/*
 * Exposes the views of the request_new_exam_fragment layout: cancel and postNewExamRequest as
 * plain Views, and examNameEt as an EditText. Callers get an instance from one of the inflate
 * overloads or from bind on an existing view. The overloads without a component supply
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones, which call
 * inflateInternal or bind with this layout id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class RequestNewExamFragmentBinding extends ViewDataBinding {
  @NonNull
  public final View cancel;

  @NonNull
  public final EditText examNameEt;

  @NonNull
  public final View postNewExamRequest;

  /**
   * Only subclasses create instances; they pass in the views found in the layout.
   */
  protected RequestNewExamFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, View cancel, EditText examNameEt, View postNewExamRequest) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.examNameEt = examNameEt;
    this.postNewExamRequest = postNewExamRequest;
  }

  @NonNull
  public static RequestNewExamFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RequestNewExamFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<RequestNewExamFragmentBinding>inflateInternal(inflater, R.layout.request_new_exam_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static RequestNewExamFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RequestNewExamFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With parent null and attachToRoot false, the inflated root stays detached.
    return ViewDataBinding.<RequestNewExamFragmentBinding>inflateInternal(inflater, R.layout.request_new_exam_fragment, null, false, component);
  }

  public static RequestNewExamFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RequestNewExamFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the binding returned for this layout id to be of this type.
    return (RequestNewExamFragmentBinding) bind(component, view, R.layout.request_new_exam_fragment);
  }
}
