/*
 * Exposes the views of fragment_preferred_lang_dialog as final fields: a title, a text showing the
 * current preferred language, a never-ask-again CheckBox, and two answer views. The inflate
 * overloads create the tree and the bind overloads adopt an existing one. The component-free
 * overloads add DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads,
 * which call the ViewDataBinding helpers with the layout id. The abstract class relies on a
 * subclass to pass the five views to the protected constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class FragmentPreferredLangDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView currentPreferredLangTv;

  @NonNull
  public final CheckBox neverAskAgainCb;

  /**
   * Held as View, so only View calls such as setOnClickListener work without a cast; the same
   * holds for yesMb.
   */
  @NonNull
  public final View noMb;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final View yesMb;

  /**
   * The two View parameters, noMb and yesMb, cannot be told apart by type, so the subclass must
   * keep this order.
   */
  protected FragmentPreferredLangDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView currentPreferredLangTv, CheckBox neverAskAgainCb, View noMb, TextView titleTv, View yesMb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.currentPreferredLangTv = currentPreferredLangTv;
    this.neverAskAgainCb = neverAskAgainCb;
    this.noMb = noMb;
    this.titleTv = titleTv;
    this.yesMb = yesMb;
  }

  @NonNull
  public static FragmentPreferredLangDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwarding keeps one inflation path for every overload that takes a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPreferredLangDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root; when it is false, root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentPreferredLangDialogBinding>inflateInternal(inflater, R.layout.fragment_preferred_lang_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPreferredLangDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPreferredLangDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent the returned root is left unattached.
    return ViewDataBinding.<FragmentPreferredLangDialogBinding>inflateInternal(inflater, R.layout.fragment_preferred_lang_dialog, null, false, component);
  }

  public static FragmentPreferredLangDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPreferredLangDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding class the base bind builds, and the cast returns it as
    // this type.
    return (FragmentPreferredLangDialogBinding) bind(component, view, R.layout.fragment_preferred_lang_dialog);
  }
}
