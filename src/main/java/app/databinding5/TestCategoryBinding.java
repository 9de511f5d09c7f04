/*
 * Binds a category tile with an image and a title, plus a TestCategoryData variable whose setter
 * is left to a subclass.
 */
package app.databinding5;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.models.testSeries.examCategories.TestCategoryData;

public abstract class TestCategoryBinding extends ViewDataBinding {

    public final AppCompatImageView categoryImg;

    public final TextView categoryTitle;

    /**
     * Protected with no getter in this class; it is null until the subclass setter stores a value.
     */
    protected TestCategoryData mTestCategory;

    protected TestCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView categoryImg
        , TextView categoryTitle) {
        super(_bindingComponent, _root, _localFieldCount );
        this.categoryImg = categoryImg;
        this.categoryTitle = categoryTitle;
    }

    public abstract void setTestCategory(TestCategoryData TestCategory);

}
