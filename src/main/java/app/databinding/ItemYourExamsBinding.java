/*
 * Declares the typed binding for the item_your_exams layout: a CardView, an icon ImageView, and
 * three TextViews for the name, free test count and paid test count. The class is abstract, and
 * ItemYourExamsBindingImpl supplies the concrete constructor chain and rebinding state. The
 * inflate and bind methods pass the layout id to ViewDataBinding, which builds or looks up the
 * binding. The overloads without a component use DataBindingUtil's default component and delegate
 * to the deprecated overloads.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class ItemYourExamsBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  /**
   * freeTestCount and paidTestCount are TextViews, so counts must be turned into text before they
   * are shown, for example setText(String.valueOf(3)).
   */
  @NonNull
  public final TextView freeTestCount;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView paidTestCount;

  /**
   * freeTestCount, name and paidTestCount share the TextView type, so this argument order must
   * match what ItemYourExamsBindingImpl passes, or the wrong text views get filled.
   */
  protected ItemYourExamsBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView cardView, TextView freeTestCount, ImageView icon, TextView name, TextView paidTestCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.freeTestCount = freeTestCount;
    this.icon = icon;
    this.name = name;
    this.paidTestCount = paidTestCount;
  }

  @NonNull
  public static ItemYourExamsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemYourExamsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ItemYourExamsBinding>inflateInternal(inflater, R.layout.item_your_exams, root, attachToRoot, component);
  }

  @NonNull
  public static ItemYourExamsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemYourExamsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemYourExamsBinding>inflateInternal(inflater, R.layout.item_your_exams, null, false, component);
  }

  /**
   * Wraps an existing item_your_exams view tree rather than inflating a new one.
   */
  public static ItemYourExamsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemYourExamsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemYourExamsBinding) bind(component, view, R.layout.item_your_exams);
  }
}
