/*
 * Gives typed access to the title and meta text views of the coding assessment layout. It also
 * offers static ways to inflate that layout or bind to an existing view of it. The short overloads
 * add DataBindingUtil's default component and forward to the deprecated ones, which hand the
 * layout id to ViewDataBinding.
 */
package coursedatabinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class CodingAssessmentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView titleTv;

  @NonNull
  public final android.widget.TextView metaTv;

  /**
   * The two text views must arrive in title-then-meta order, matching how the concrete class reads
   * them from its binding array.
   */
  protected CodingAssessmentBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView titleTv, android.widget.TextView metaTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleTv = titleTv;
    this.metaTv = metaTv;
  }

  @NonNull
  public static CodingAssessmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, so callers choose only the parent and whether to
    // attach.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CodingAssessmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<CodingAssessmentBinding>inflateInternal(inflater, R.layout.coding_assessment, root, attachToRoot, component);
  }

  @NonNull
  public static CodingAssessmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CodingAssessmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root to
    // a container.
    return ViewDataBinding.<CodingAssessmentBinding>inflateInternal(inflater, R.layout.coding_assessment, null, false, component);
  }

  public static CodingAssessmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CodingAssessmentBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding resolves the binding for the given view and layout id, and the cast expects
    // it to be of this type.
    return (CodingAssessmentBinding) bind(component, view, R.layout.coding_assessment);
  }
}
