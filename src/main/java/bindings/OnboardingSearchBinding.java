/*
 * Holds direct references to the five views of the onboarding_search_fragment layout and offers
 * static factories that either inflate that layout or attach to a root already inflated from it.
 * Every factory ends in a ViewDataBinding helper keyed by R.layout.onboarding_search_fragment,
 * which builds the concrete subclass and fills the final fields through the protected constructor.
 * The overloads without a component read DataBindingUtil.getDefaultComponent() and forward to the
 * overloads that take one, so both paths share one inflation call.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public abstract class OnboardingSearchBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton closeBtn;

  @NonNull
  public final SearchView onboardingSearchSv;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView result;

  @NonNull
  public final View searchBack;

  /**
   * The subclass must pass the views in this parameter order, since each is stored once into a
   * final field and never reassigned.
   */
  protected OnboardingSearchBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton closeBtn, SearchView onboardingSearchSv, ProgressBar progressBar, RecyclerView result, View searchBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeBtn = closeBtn;
    this.onboardingSearchSv = onboardingSearchSv;
    this.progressBar = progressBar;
    this.result = result;
    this.searchBack = searchBack;
  }

  @NonNull
  public static OnboardingSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OnboardingSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<OnboardingSearchBinding>inflateInternal(inflater, R.layout.onboarding_search_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static OnboardingSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OnboardingSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the root gets no layout params from a container and is
    // not attached; the caller adds it.
    return ViewDataBinding.<OnboardingSearchBinding>inflateInternal(inflater, R.layout.onboarding_search_fragment, null, false, component);
  }

  public static OnboardingSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OnboardingSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by the layout id, so view must be the root of
    // onboarding_search_fragment; the cast narrows the ViewDataBinding result.
    return (OnboardingSearchBinding) bind(component, view, R.layout.onboarding_search_fragment);
  }
}
