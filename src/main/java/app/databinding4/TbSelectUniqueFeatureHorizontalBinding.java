package app.databinding4;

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
import com.dornerio.tbapp.models.testbookSelect.uniqueFeature.TBSelectUniqueFeatures;
import com.google.android.material.card.MaterialCardView;

/**
 * Exposes the four views of a horizontal unique feature card, plus a features variable: the
 * description and title texts, the card itself and its image. The variable is kept in mFeatures
 * and read back through getFeatures. setFeatures is abstract, so a subclass decides how a new
 * value is stored and applied. Static inflate and bind methods target
 * item_tbselect_unique_feature_horizontal.
 */
public abstract class TbSelectUniqueFeatureHorizontalBinding extends ViewDataBinding {
  @NonNull
  public final TextView uniqueFeatureDescTv;

  @NonNull
  public final TextView uniqueFeatureTitleTv;

  @NonNull
  public final MaterialCardView uniqueFeatureCard;

  @NonNull
  public final ImageView featureImage;

  /**
   * Views are assigned by position. The two TextViews share a type, so passing them in the wrong
   * order compiles but swaps description and title.
   */
  protected TbSelectUniqueFeatureHorizontalBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView uniqueFeatureDescTv, TextView uniqueFeatureTitleTv, MaterialCardView uniqueFeatureCard, ImageView featureImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.uniqueFeatureDescTv = uniqueFeatureDescTv;
    this.uniqueFeatureTitleTv = uniqueFeatureTitleTv;
    this.uniqueFeatureCard = uniqueFeatureCard;
    this.featureImage = featureImage;
  }

  /**
   * Null until written, and may be set back to null; getFeatures returns whatever is currently
   * here.
   */
  @Nullable
  protected TBSelectUniqueFeatures mFeatures;

  /**
   * getFeatures sees a new value only if the implementation writes mFeatures.
   */
  public abstract void setFeatures(@Nullable TBSelectUniqueFeatures features);

  @Nullable
  public TBSelectUniqueFeatures getFeatures() {
    return mFeatures;
  }

  @NonNull
  public static TbSelectUniqueFeatureHorizontalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TbSelectUniqueFeatureHorizontalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true the card is added to root at once; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<TbSelectUniqueFeatureHorizontalBinding>inflateInternal(inflater, R.layout.item_tbselect_unique_feature_horizontal, root, attachToRoot, component);
  }

  @NonNull
  public static TbSelectUniqueFeatureHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TbSelectUniqueFeatureHorizontalBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and attachToRoot false return the card detached, without parent layout
    // parameters.
    return ViewDataBinding.<TbSelectUniqueFeatureHorizontalBinding>inflateInternal(inflater, R.layout.item_tbselect_unique_feature_horizontal, null, false, component);
  }

  public static TbSelectUniqueFeatureHorizontalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TbSelectUniqueFeatureHorizontalBinding bind(@NonNull View view, @Nullable Object component) {
    // Accepts only a view inflated from item_tbselect_unique_feature_horizontal; the cast narrows
    // the base result.
    return (TbSelectUniqueFeatureHorizontalBinding) bind(component, view, R.layout.item_tbselect_unique_feature_horizontal);
  }
}
