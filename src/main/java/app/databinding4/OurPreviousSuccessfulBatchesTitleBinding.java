/*
 * Holds the single title text view of the previous-successful-batches title section layout. It
 * also gives static factories to inflate that layout or bind an existing view of it. Every factory
 * resolves to the library with item_our_previous_successful_batches_title_section, using
 * DataBindingUtil's default component unless a component is passed in.
 */
package app.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class OurPreviousSuccessfulBatchesTitleBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView titleText;

  /**
   * The title view is stored once as a final field; the local field count passes straight to
   * ViewDataBinding.
   */
  protected OurPreviousSuccessfulBatchesTitleBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
  }

  @NonNull
  public static OurPreviousSuccessfulBatchesTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the view is added to root; with false, root only lends layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OurPreviousSuccessfulBatchesTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<OurPreviousSuccessfulBatchesTitleBinding>inflateInternal(inflater, R.layout.item_our_previous_successful_batches_title_section, root, attachToRoot, component);
  }

  @NonNull
  public static OurPreviousSuccessfulBatchesTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OurPreviousSuccessfulBatchesTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, with no parent and attachToRoot false, so the caller places the view
    // itself.
    return ViewDataBinding.<OurPreviousSuccessfulBatchesTitleBinding>inflateInternal(inflater, R.layout.item_our_previous_successful_batches_title_section, null, false, component);
  }

  public static OurPreviousSuccessfulBatchesTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OurPreviousSuccessfulBatchesTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // The non-deprecated bind forwards here with the default component; the result is cast to this
    // type.
    return (OurPreviousSuccessfulBatchesTitleBinding) bind(component, view, R.layout.item_our_previous_successful_batches_title_section);
  }
}
