/*
 * Typed view holder for the fragment_saved_question_list layout. It exposes that layout's views as
 * final fields, together with the nested binding of an included snackbar layout. The inflate and
 * bind factories mirror each other: the default-component overloads forward to the deprecated
 * ones, and those call into ViewDataBinding with this layout id.
 */
package bindings;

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

public abstract class BottomNavBinding extends ViewDataBinding {
  @NonNull
  public final View loadingView;

  @NonNull
  public final RemovedQuestionSnackbarBinding removedQuestionSnackbar;

  @NonNull
  public final TextView savedQuestionFilter;

  @NonNull
  public final RecyclerView savedQuestionsRv;

  @NonNull
  public final TextView searchResultTv;

  /**
   * Views arrive already resolved and cast by the subclass. This constructor only stores them, so
   * each field keeps the same view for the life of the binding.
   */
  protected BottomNavBinding(Object _bindingComponent, View _root, int _localFieldCount, View loadingView, RemovedQuestionSnackbarBinding removedQuestionSnackbar, TextView savedQuestionFilter, RecyclerView savedQuestionsRv, TextView searchResultTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingView = loadingView;
    this.removedQuestionSnackbar = removedQuestionSnackbar;
    this.savedQuestionFilter = savedQuestionFilter;
    this.savedQuestionsRv = savedQuestionsRv;
    this.searchResultTv = searchResultTv;
  }

  @NonNull
  public static BottomNavBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomNavBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The binding is chosen from the layout id, so this factory serves only
    // fragment_saved_question_list, whichever class name the caller uses.
    return ViewDataBinding.<BottomNavBinding>inflateInternal(inflater, R.layout.fragment_saved_question_list, root, attachToRoot, component);
  }

  @NonNull
  public static BottomNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomNavBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Detached inflation: the caller must add the returned root to a parent before it is shown.
    return ViewDataBinding.<BottomNavBinding>inflateInternal(inflater, R.layout.fragment_saved_question_list, null, false, component);
  }

  public static BottomNavBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomNavBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to be the root of fragment_saved_question_list, and the cast assumes the binder
    // built a BottomNavBinding for it.
    return (BottomNavBinding) bind(component, view, R.layout.fragment_saved_question_list);
  }
}
