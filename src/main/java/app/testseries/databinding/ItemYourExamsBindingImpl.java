/*
 * Finds the eight id-bearing views of the layout once and hands them, cast to their widget types,
 * to ItemYourExamsBinding. It declares no variables and no observed fields, so every rebinding
 * hook does nothing or returns false.
 */
package app.testseries.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/** The popular test-series row's binding, over item_popular_test_series (the app's item_your_exams is another row). */
public class ItemYourExamsBindingImpl extends ItemYourExamsBinding {
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Maps each view id to its slot in the array that mapBindings fills. Slots 1 to 8 follow the
    // order of the superclass constructor's view parameters; for example, R.id.freeTestsCount goes
    // to slot 2 and becomes freeTestsCount.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.divider, 1);
    sViewsWithIds.put(R.id.freeTestsCount, 2);
    sViewsWithIds.put(R.id.languageInfo, 3);
    sViewsWithIds.put(R.id.languageTooltip, 4);
    sViewsWithIds.put(R.id.languageTooltipText, 5);
    sViewsWithIds.put(R.id.testSeriesLogo, 6);
    sViewsWithIds.put(R.id.testSeriesName, 7);
    sViewsWithIds.put(R.id.totalTestsCount, 8);
  }

  public ItemYourExamsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the view tree once into a 9-slot array, and the constructor below does not
    // read slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }

  private ItemYourExamsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (View) bindings[1], (TextView) bindings[2], (TextView) bindings[3],
        (View) bindings[4], (TextView) bindings[5], (ImageView) bindings[6], (TextView) bindings[7], (TextView) bindings[8]);
    setRootTag(root);
  }

  @Override
  public void invalidateAll() {}

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  /**
   * With no variables, every id is rejected by returning false, and there are no dirty flags to
   * reset or pending work to report.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {}
}
