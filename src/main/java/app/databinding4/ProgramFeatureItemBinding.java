/*
 * Abstract binding that adds its own programFeaturesRv field on top of
 * CalveDexProgramFeatureItemBinding. It passes the same RecyclerView to the parent constructor,
 * keeps a reference here and declares no factory methods.
 */
package app.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;

public abstract class ProgramFeatureItemBinding extends CalveDexProgramFeatureItemBinding {
  @NonNull
  public final RecyclerView programFeaturesRv;

  protected ProgramFeatureItemBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView programFeaturesRv) {
    super(_bindingComponent, _root, _localFieldCount, programFeaturesRv);
    this.programFeaturesRv = programFeaturesRv;
  }

}
