/*
 * Provides the message text, undo icon and undo text views of removed_question_snackbar as final
 * fields. The static methods either inflate that layout or attach to an existing root of it,
 * forwarding through ViewDataBinding with R.layout.removed_question_snackbar. That call creates
 * the concrete binding, which fills the fields through the protected constructor.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class RemovedQuestionSnackbarBinding extends ViewDataBinding {
  @NonNull
  public final TextView messageTv;

  @NonNull
  public final ImageView undoIv;

  @NonNull
  public final TextView undoTv;

  protected RemovedQuestionSnackbarBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView messageTv, ImageView undoIv, TextView undoTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageTv = messageTv;
    this.undoIv = undoIv;
    this.undoTv = undoTv;
  }

  @NonNull
  public static RemovedQuestionSnackbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Resolves the default component here, so callers without one share the four-argument path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RemovedQuestionSnackbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<RemovedQuestionSnackbarBinding>inflateInternal(inflater, R.layout.removed_question_snackbar, root, attachToRoot, component);
  }

  @NonNull
  public static RemovedQuestionSnackbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RemovedQuestionSnackbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null root and false, the view is created detached and the caller places it into a
    // container.
    return ViewDataBinding.<RemovedQuestionSnackbarBinding>inflateInternal(inflater, R.layout.removed_question_snackbar, null, false, component);
  }

  public static RemovedQuestionSnackbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RemovedQuestionSnackbarBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root inflated from removed_question_snackbar, since the lookup matches
    // on that layout id.
    return (RemovedQuestionSnackbarBinding) bind(component, view, R.layout.removed_question_snackbar);
  }
}
