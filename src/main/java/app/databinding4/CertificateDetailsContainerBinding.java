/*
 * Abstract binding for the certificate_details_container_layout layout with two view fields, an
 * ImageView and a RecyclerView. The inflate overloads inflate that layout through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a view already made from it. The
 * component is DataBindingUtil's default unless one is given. A concrete subclass supplies both
 * views through the protected constructor, in the order image first, list second.
 */
package app.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class CertificateDetailsContainerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView courseCertificateIv;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView detailsRecyclerView;

  /**
   * The parameter order, image then list, must match the order the subclass passes mapped slots
   * in. The assignment order below does not matter because each final field is set exactly once.
   */
  protected CertificateDetailsContainerBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView courseCertificateIv, androidx.recyclerview.widget.RecyclerView detailsRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailsRecyclerView = detailsRecyclerView;
    this.courseCertificateIv = courseCertificateIv;
  }

  @NonNull
  public static CertificateDetailsContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // A nullable root with attachToRoot chooses between attached and detached inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CertificateDetailsContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<CertificateDetailsContainerBinding>inflateInternal(inflater, R.layout.certificate_details_container_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CertificateDetailsContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CertificateDetailsContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Detached inflation: no parent and no attach, so the returned root has no layout params from
    // a container.
    return ViewDataBinding.<CertificateDetailsContainerBinding>inflateInternal(inflater, R.layout.certificate_details_container_layout, null, false, component);
  }

  public static CertificateDetailsContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CertificateDetailsContainerBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for a view from certificate_details_container_layout and narrows it to
    // this type.
    return (CertificateDetailsContainerBinding) bind(component, view, R.layout.certificate_details_container_layout);
  }
}
