/*
 * Abstract binding for doubt_actions that exposes four final views: an answer-count TextView, a
 * ConstraintLayout, a count TextView and an ImageView. DoubtActionsBindingImpl passes them in from
 * slots 1 to 4 of its mapped array. The static inflate and bind overloads default to
 * DataBindingUtil's component and use the doubt_actions layout id.
 */
package app.doubt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class DoubtActionsBinding extends ViewDataBinding {
  @NonNull
  public final TextView answerCountTv;

  /**
   * Typed as ConstraintLayout, so the subclass's cast fails with ClassCastException if the view
   * with this id in doubt_actions is a different type.
   */
  @NonNull
  public final ConstraintLayout upvoteCl;

  @NonNull
  public final TextView upvoteCountTv;

  @NonNull
  public final ImageView upvoteIv;

  /**
   * Views are passed by position, so this order must match the slot order that
   * DoubtActionsBindingImpl casts: 1 answer count, 2 container, 3 count text, 4 image.
   */
  protected DoubtActionsBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView answerCountTv, ConstraintLayout upvoteCl, TextView upvoteCountTv, ImageView upvoteIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answerCountTv = answerCountTv;
    this.upvoteCl = upvoteCl;
    this.upvoteCountTv = upvoteCountTv;
    this.upvoteIv = upvoteIv;
  }

  @NonNull
  public static DoubtActionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DoubtActionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root. False uses root only to build layout
    // params.
    return ViewDataBinding.<DoubtActionsBinding>inflateInternal(inflater, R.layout.doubt_actions, root, attachToRoot, component);
  }

  @NonNull
  public static DoubtActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DoubtActionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root element's layout_ attributes are ignored until the caller
    // places getRoot() in a container.
    return ViewDataBinding.<DoubtActionsBinding>inflateInternal(inflater, R.layout.doubt_actions, null, false, component);
  }

  public static DoubtActionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DoubtActionsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id chooses which binding class is built for the view, and the result is cast to
    // this type.
    return (DoubtActionsBinding) bind(component, view, R.layout.doubt_actions);
  }
}
