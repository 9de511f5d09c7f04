/*
 * Shows a question's HTML in a WebView and opens a zoom dialog when the user quick-taps it and the
 * raw data mentions a PNG. Text without any '<' is first formatted as plain text, then wrapped by
 * ToolbarUtils.getHtmlData before loading. On Android 10 and later, a stored theme value of 1
 * forces dark rendering in the WebView. The touch listener times each press from down to up and
 * never consumes the event, so scrolling still reaches the WebView.
 */
package singlepage

import android.annotation.SuppressLint
import android.os.Build
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.AsmTestSingleQuestionBinding
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.base.utils.testContent.ZoomTestContentDialogFragment
import com.dornerio.tbapp.models.tests.asm.customClasses.CompTestQuestion
import com.dornerio.tbapp.test.R
import com.dornerio.tbapp.test.asm.activity.ASMTestQuestionActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.goal.state.AppPrefs
import java.util.Calendar

class SinglePageQuestionViewHolder(private val binding: AsmTestSingleQuestionBinding) :
    RecyclerView.ViewHolder(binding.root) {
    @SuppressLint("SetJavaScriptEnabled", "ClickableViewAccessibility")
    fun bindQuestion(item: CompTestQuestion) {
        binding.run {
            // Any '<' makes the text count as markup, which passes through unchanged; otherwise it
            // is formatted as plain text first.
            val currentQuestion: String = if (!item.question.contains("<")) {
                ToolbarUtils.formatPlainText(item.question).toString()
            } else {
                item.question
            }
            ToolbarUtils.getHtmlData(
                itemView.context,
                currentQuestion,
            ).also {
                // Loads the content inline as UTF-8 HTML, with empty base and history URLs.
                questionWebView.loadDataWithBaseURL(
                    "", it, "text/html", "UTF-8", ""
                )
                // WebSettings.forceDark exists only from API 29 (Q), hence the version guard.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (AppPrefs.getTheme() == 1) {
                        // Force dark mode on the WebView
                        questionWebView.settings.forceDark = 2
                    }
                }
            }

            questionWebView.setOnTouchListener(object : View.OnTouchListener {
                // Per-listener state: the time of the last ACTION_DOWN, read on the next
                // ACTION_UP.
                private var lastTouchTime: Long = 0
                private val tapTimeoutMs = 200
                override fun onTouch(v: View, event: MotionEvent): Boolean {
                    if (event.action == MotionEvent.ACTION_DOWN) {
                        lastTouchTime = Calendar.getInstance().timeInMillis
                    } else if (event.action == MotionEvent.ACTION_UP) {
                        val now = Calendar.getInstance().timeInMillis
                        // Example: down at 1000 ms and up at 1150 ms gives 150 < 200, so it counts
                        // as a tap; an up at 1250 ms is ignored.
                        if (now - lastTouchTime < tapTimeoutMs) {
                            // On a quick tap on a PNG image, open it in the zoom dialog
                            if (item.rawData.contains(".png") || item.rawData.contains(".PNG")) {
                                CoroutineScope(Dispatchers.Main).launch {
                                    val dialogTestContent =
                                        ZoomTestContentDialogFragment.newInstance(
                                            item.rawData.replace("https:", ""), true
                                        )
                                    // Requires the holder's context to be ASMTestQuestionActivity;
                                    // any other context throws ClassCastException here.
                                    dialogTestContent.show(
                                        (itemView.context as ASMTestQuestionActivity).supportFragmentManager,
                                        "ZoomTestContentDialogFragment"
                                    )
                                }
                            }
                        }
                    }
                    // to not capture scroll on the webview.
                    return false
                }
            })
        }
    }

    companion object {

        val layoutRes = R.layout.asm_test_single_page_comp_question

        /**
         * Inflates without attaching to the parent, since RecyclerView attaches the view itself.
         */
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): SinglePageQuestionViewHolder {
            val viewDataBinding =
                DataBindingUtil.inflate<AsmTestSingleQuestionBinding>(
                    inflater,
                    layoutRes,
                    viewGroup,
                    false
                )
            return SinglePageQuestionViewHolder(viewDataBinding)
        }
    }
}
