/*
 * Exposes the add-answer fragment layout's views: five material buttons, a recycler view and a
 * title text. A subclass provides them through the protected constructor, where each is stored
 * once as a final field. The static inflate and bind helpers without a component forward to
 * deprecated overloads using DataBindingUtil.getDefaultComponent(). Those overloads call
 * ViewDataBinding with add_answer_fragment and cast the result.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public abstract class AddAnswerFragmentBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton addImageButton;

  /**
   * List view for answers; an adapter and layout manager must be set by the caller, since this
   * class sets neither.
   */
  @NonNull
  public final RecyclerView answersRecyclerView;

  @NonNull
  public final MaterialButton attachButton;

  @NonNull
  public final MaterialButton backButton;

  @NonNull
  public final MaterialButton cameraButton;

  @NonNull
  public final MaterialButton postButton;

  @NonNull
  public final TextView titleTextView;

  /**
   * Arguments match the fields one to one, so a subclass must pass them in this exact order;
   * _localFieldCount reserves observable slots in ViewDataBinding.
   */
  protected AddAnswerFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton addImageButton, RecyclerView answersRecyclerView, MaterialButton attachButton, MaterialButton backButton, MaterialButton cameraButton, MaterialButton postButton, TextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addImageButton = addImageButton;
    this.answersRecyclerView = answersRecyclerView;
    this.attachButton = attachButton;
    this.backButton = backButton;
    this.cameraButton = cameraButton;
    this.postButton = postButton;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public static AddAnswerFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Suits fragment use, where the container is usually passed with attachToRoot false so the
    // fragment manager can attach the view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddAnswerFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<AddAnswerFragmentBinding>inflateInternal(inflater, R.layout.add_answer_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static AddAnswerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddAnswerFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Parent null and attachToRoot false, so the returned root is detached and has no container
    // layout parameters.
    return ViewDataBinding.<AddAnswerFragmentBinding>inflateInternal(inflater, R.layout.add_answer_fragment, null, false, component);
  }

  public static AddAnswerFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddAnswerFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view that must come from add_answer_fragment, since this layout id selects
    // the binding that is cast.
    return (AddAnswerFragmentBinding) bind(component, view, R.layout.add_answer_fragment);
  }
}
