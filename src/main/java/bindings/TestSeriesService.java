/*
 * Abstract binding for the course_practice_drawer_fragment layout, exposing seven views as final
 * fields set once in the protected constructor. Instances come from inflate for a new tree or bind
 * for an existing one. Overloads without a component pass DataBindingUtil's default component and
 * forward to the deprecated forms. A nested Builder holds a page label and derives two strings
 * from it. It shares no state with the binding.
 */
package bindings;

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
import com.google.android.material.button.MaterialButton;

public abstract class TestSeriesService extends ViewDataBinding {
  @NonNull
  public final RecyclerView B;

  @NonNull
  public final TextView C;

  @NonNull
  public final TextView E;

  @NonNull
  public final View F;

  @NonNull
  public final TextView J;

  @NonNull
  public final TextView x;

  @NonNull
  public final MaterialButton z;

  /**
   * The arguments must follow the order B, C, E, F, J, x, z. Four of them are TextViews, so a swap
   * among those compiles but binds the wrong field.
   */
  protected TestSeriesService(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView B, TextView C, TextView E, View F, TextView J, TextView x, MaterialButton z) {
    super(_bindingComponent, _root, _localFieldCount);
    this.B = B;
    this.C = C;
    this.E = E;
    this.F = F;
    this.J = J;
    this.x = x;
    this.z = z;
  }

  @NonNull
  public static TestSeriesService inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, equal to the four-argument form for that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TestSeriesService inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates under root, attaching only when attachToRoot is true, and returns the typed
    // binding.
    return ViewDataBinding.<TestSeriesService>inflateInternal(inflater, R.layout.course_practice_drawer_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static TestSeriesService inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TestSeriesService inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The null parent and false attach return a detached tree.
    return ViewDataBinding.<TestSeriesService>inflateInternal(inflater, R.layout.course_practice_drawer_fragment, null, false, component);
  }

  public static TestSeriesService bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TestSeriesService bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view that roots a course_practice_drawer_fragment tree.
    return (TestSeriesService) bind(component, view, R.layout.course_practice_drawer_fragment);
  }

  /**
   * The source names that the practice pages report for their Pass Pro entry points: the page's
   * own button ({@link #build()}) and its pitch strip ({@link #buildPitch()}).
   */
  public static final class Builder {
    /**
     * Immutable once set, so each Builder always returns the same two strings.
     */
    private final String page;

    public Builder() {
      // The no-argument form uses "Practice All Groups", so build() returns that text unchanged.
      this("Practice All Groups");
    }

    public Builder(String page) {
      // Null is accepted as given. build() would then return null, and buildPitch() would return
      // "null - Pitch Component" through string concatenation.
      this.page = page;
    }

    public String build() {
      return page;
    }

    public String buildPitch() {
      // Appends a fixed suffix to the page. For example, new Builder("Mock").buildPitch() yields
      // "Mock - Pitch Component".
      return page + " - Pitch Component";
    }
  }
}
