/*
 * Abstract binding for the skill_academy_certificate_header_layout layout that exposes a
 * RecyclerView of certificate details and two TextViews. The inflate overloads produce the layout
 * through ViewDataBinding.inflateInternal, and the bind overloads wrap a view that already exists.
 * Each overload without a component supplies DataBindingUtil.getDefaultComponent() and delegates
 * to its deprecated twin. A concrete subclass finds the three views and passes them to the
 * protected constructor in the order RecyclerView, earnCertificateTv, getCertifiedTv.
 */
package app.databinding4;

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

public abstract class CalveDexCertificateHeaderBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView certificateDetailsRv;

  @NonNull
  public final TextView earnCertificateTv;

  @NonNull
  public final TextView getCertifiedTv;

  /**
   * The argument order must match the field order: the RecyclerView first, then the two TextViews.
   */
  protected CalveDexCertificateHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView certificateDetailsRv, TextView earnCertificateTv, TextView getCertifiedTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.certificateDetailsRv = certificateDetailsRv;
    this.earnCertificateTv = earnCertificateTv;
    this.getCertifiedTv = getCertifiedTv;
  }

  @NonNull
  public static CalveDexCertificateHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; attachToRoot controls whether the view joins root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CalveDexCertificateHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // All inflate and bind paths in this class use skill_academy_certificate_header_layout.
    return ViewDataBinding.<CalveDexCertificateHeaderBinding>inflateInternal(inflater, R.layout.skill_academy_certificate_header_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CalveDexCertificateHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CalveDexCertificateHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false give a detached root.
    return ViewDataBinding.<CalveDexCertificateHeaderBinding>inflateInternal(inflater, R.layout.skill_academy_certificate_header_layout, null, false, component);
  }

  public static CalveDexCertificateHeaderBinding bind(@NonNull View view) {
    // Wraps an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CalveDexCertificateHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // Cast needed because the static bind returns ViewDataBinding.
    return (CalveDexCertificateHeaderBinding) bind(component, view, R.layout.skill_academy_certificate_header_layout);
  }
}
