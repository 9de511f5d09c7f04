/*
 * Gives typed access to the two TextViews of the request_new_exam_search_subtitle_item layout,
 * through static factories that either inflate that layout or bind a view already inflated from
 * it. Each factory without a component argument fills in DataBindingUtil's default component and
 * forwards to the overload that takes one, and that overload hands the layout id to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class RequestNewExamSearchSubtitleItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView x;

  @NonNull
  public final TextView y;

  /**
   * Subclasses pass in the two views after looking them up in the layout; the fields are final, so
   * the same views stay bound for the life of the binding.
   */
  protected RequestNewExamSearchSubtitleItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView x, TextView y) {
    super(_bindingComponent, _root, _localFieldCount);
    this.x = x;
    this.y = y;
  }

  @NonNull
  public static RequestNewExamSearchSubtitleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RequestNewExamSearchSubtitleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the layout and adds it under root only when attachToRoot is true;
    // when it is false, root only supplies layout params.
    return ViewDataBinding.<RequestNewExamSearchSubtitleItemBinding>inflateInternal(inflater, R.layout.request_new_exam_search_subtitle_item, root, attachToRoot, component);
  }

  @NonNull
  public static RequestNewExamSearchSubtitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RequestNewExamSearchSubtitleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the root view comes back detached, and the caller
    // must add it to a hierarchy.
    return ViewDataBinding.<RequestNewExamSearchSubtitleItemBinding>inflateInternal(inflater, R.layout.request_new_exam_search_subtitle_item, null, false, component);
  }

  public static RequestNewExamSearchSubtitleItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RequestNewExamSearchSubtitleItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so a view whose binding belongs to another class raises
    // ClassCastException here.
    return (RequestNewExamSearchSubtitleItemBinding) bind(component, view, R.layout.request_new_exam_search_subtitle_item);
  }
}
