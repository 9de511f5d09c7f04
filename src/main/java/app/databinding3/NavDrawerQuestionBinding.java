/*
 * Exposes the bookmark ImageView and two TextViews of the item_nav_drawer_question layout as final
 * fields, together with static inflate and bind factories. Every factory resolves to either
 * inflateInternal or the base bind call with that layout id. The base class then constructs the
 * concrete subclass, which supplies the three views to the protected constructor.
 */
package app.databinding3;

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

public abstract class NavDrawerQuestionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bookmarkIv;

  @NonNull
  public final TextView questionContentTv;

  @NonNull
  public final TextView questionNumberTv;

  protected NavDrawerQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView bookmarkIv, TextView questionContentTv, TextView questionNumberTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookmarkIv = bookmarkIv;
    this.questionContentTv = questionContentTv;
    this.questionNumberTv = questionNumberTv;
  }

  @NonNull
  public static NavDrawerQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NavDrawerQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // root and attachToRoot go straight to the inflater; with attachToRoot true the view is added
    // to root as part of inflation.
    return ViewDataBinding.<NavDrawerQuestionBinding>inflateInternal(inflater, R.layout.item_nav_drawer_question, root, attachToRoot, component);
  }

  @NonNull
  public static NavDrawerQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NavDrawerQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Uses a null parent, so the inflater has no parent from which to derive layout params, and
    // the view stays detached.
    return ViewDataBinding.<NavDrawerQuestionBinding>inflateInternal(inflater, R.layout.item_nav_drawer_question, null, false, component);
  }

  public static NavDrawerQuestionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NavDrawerQuestionBinding bind(@NonNull View view, @Nullable Object component) {
    // Binding an existing view reuses it instead of inflating a new one; the cast requires the
    // view to come from item_nav_drawer_question.
    return (NavDrawerQuestionBinding) bind(component, view, R.layout.item_nav_drawer_question);
  }
}
