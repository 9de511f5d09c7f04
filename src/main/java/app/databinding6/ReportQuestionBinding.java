/*
 * Exposes the views of the fragment_report_question_dialog layout, including a description
 * EditText, an options RecyclerView, and three nested bindings for the progress, no-network and
 * error states. The protected constructor stores each reference once, and the three getters return
 * those nested bindings under state names. Inflate overloads build the layout and bind overloads
 * wrap an existing view, with the short forms supplying the default DataBindingComponent.
 */
package app.databinding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;

public abstract class ReportQuestionBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final View divider2;

  @NonNull
  public final EditText descriptionInput;

  @NonNull
  public final EmptyStateErrorBinding errorStateBinding;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final EmptyStateNoNetworkBinding noNetworkStateBinding;

  /**
   * Holds a ProgressBarBinding, so the ProgressBar itself is reached through that binding's
   * progressBar field rather than directly from this class.
   */
  @NonNull
  public final ProgressBarBinding progressBarBinding;

  @NonNull
  public final RecyclerView optionsRecycler;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView sendIv;

  @NonNull
  public final TextView doubtBadge;

  /**
   * Twelve references are assigned in parameter order. Several share a type, such as the two View
   * dividers, the two ImageViews and the two TextViews, so a subclass passing them out of order
   * would still compile.
   */
  protected ReportQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount, View divider, View divider2, EditText descriptionInput, EmptyStateErrorBinding errorStateBinding, ImageView imageView3, EmptyStateNoNetworkBinding noNetworkStateBinding, ProgressBarBinding progressBarBinding, RecyclerView optionsRecycler, ScrollView scrollView, TextView titleText, ImageView sendIv, TextView doubtBadge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.divider2 = divider2;
    this.descriptionInput = descriptionInput;
    this.errorStateBinding = errorStateBinding;
    this.imageView3 = imageView3;
    this.noNetworkStateBinding = noNetworkStateBinding;
    this.progressBarBinding = progressBarBinding;
    this.optionsRecycler = optionsRecycler;
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.sendIv = sendIv;
    this.doubtBadge = doubtBadge;
  }

  /**
   * Returns the same instance as the progressBarBinding field; the getter only offers a state name
   * for it and does no lookup or copy.
   */
  @NonNull
  public ProgressBarBinding getLoadingState() {
    return progressBarBinding;
  }

  /**
   * Returns the noNetworkStateBinding field as is, so changes made through either reference affect
   * the same object.
   */
  @NonNull
  public EmptyStateNoNetworkBinding getNoNetworkState() {
    return noNetworkStateBinding;
  }

  /**
   * Returns the errorStateBinding field unchanged; like the other two getters, it never returns a
   * different object than its field.
   */
  @NonNull
  public EmptyStateErrorBinding getErrorState() {
    return errorStateBinding;
  }

  @NonNull
  public static ReportQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReportQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ReportQuestionBinding>inflateInternal(inflater, R.layout.fragment_report_question_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static ReportQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReportQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller is responsible for attaching
    // the returned root.
    return ViewDataBinding.<ReportQuestionBinding>inflateInternal(inflater, R.layout.fragment_report_question_dialog, null, false, component);
  }

  public static ReportQuestionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReportQuestionBinding bind(@NonNull View view, @Nullable Object component) {
    return (ReportQuestionBinding) bind(component, view, R.layout.fragment_report_question_dialog);
  }
}
