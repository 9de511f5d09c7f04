/*
 * Shows a dialog with a categories button and a do-it-later button, and reports each tap to the
 * subclass as the view ID of the tapped button.
 */
package app.blog.foryou

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.dornerio.tbapp.R

abstract class BlogForYouDialog(context: Context): Dialog(context) {

    /**
     * Receives either R.id.categories_button or R.id.doitlater_button, so one override can branch
     * on the ID.
     */
    abstract fun onButtonClicked(viewId: Int)

    private fun onCategoriesClicked(view: View) {
        onButtonClicked(R.id.categories_button)
    }

    private fun onDoItLaterClicked(view: View) {
        onButtonClicked(R.id.doitlater_button)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_blog_foryou)
        findViewById<LinearLayout>(R.id.categories_button).setOnClickListener(::onCategoriesClicked)
        findViewById<TextView>(R.id.doitlater_button).setOnClickListener(::onDoItLaterClicked)
    }
}
