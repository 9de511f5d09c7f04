/*
 * Abstract binding for add_comment_fragment. It exposes seven views: a comments RecyclerView, an
 * ImageView, a heading TextView and four views typed only as View. All are final and set once by
 * the protected constructor, which AddCommentBindingImpl calls with views from its mapped array.
 * The static inflate and bind overloads use DataBindingUtil's default component when none is
 * passed, and call ViewDataBinding with the add_comment_fragment layout id.
 */
package app.doubt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class AddCommentBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView commentsContainer;

  @NonNull
  public final ImageView ivAddImage;

  /**
   * Typed as plain View, so callers can set listeners or visibility, but they need a cast for
   * widget-specific calls.
   */
  @NonNull
  public final View ivAttachment;

  @NonNull
  public final View ivBack;

  @NonNull
  public final TextView tvHeading;

  @NonNull
  public final View tvSeeExample;

  @NonNull
  public final View tvSubmit;

  /**
   * Views are passed by position, so this order must match the slots 1 to 7 that
   * AddCommentBindingImpl reads.
   */
  protected AddCommentBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView commentsContainer, ImageView ivAddImage, View ivAttachment, View ivBack, TextView tvHeading, View tvSeeExample, View tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentsContainer = commentsContainer;
    this.ivAddImage = ivAddImage;
    this.ivAttachment = ivAttachment;
    this.ivBack = ivBack;
    this.tvHeading = tvHeading;
    this.tvSeeExample = tvSeeExample;
    this.tvSubmit = tvSubmit;
  }

  @NonNull
  public static AddCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The type argument fixes the return type, so callers get an AddCommentBinding with no cast of
    // their own.
    return ViewDataBinding.<AddCommentBinding>inflateInternal(inflater, R.layout.add_comment_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static AddCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false returns a tree that is not attached; it shows only
    // once the caller adds getRoot() to a container.
    return ViewDataBinding.<AddCommentBinding>inflateInternal(inflater, R.layout.add_comment_fragment, null, false, component);
  }

  public static AddCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddCommentBinding bind(@NonNull View view, @Nullable Object component) {
    return (AddCommentBinding) bind(component, view, R.layout.add_comment_fragment);
  }
}
