/*
 * Handles the result of the comment dialog for one page. It records the submission as new reports
 * on that page's ReportedQuestion and then redraws the page. The adapter, pager and position it
 * holds are used to find the page view by its tag and to reach the question and the questionMap.
 * The redraw is posted to the web view as a RefreshPageTask, so it runs on the UI thread after the
 * current work.
 */
package com.dornerio.tbapp.android.practise;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.shared.ResultCallback;

import com.dornerio.tbapp.base_question.ObservableWebView;
import com.dornerio.tbapp.models.misc.ReportedQuestion;
import com.dornerio.tbapp.test.R;

import java.util.ArrayList;
import java.util.HashMap;

class ReportSubmitCallback extends ResultCallback<HashMap<String, ?>, Boolean> {
    final QuestionPagerAdapter adapter;
    final ViewPager pager;
    final int position;

    ReportSubmitCallback(QuestionPagerAdapter adapter, String key, Boolean defaultValue,
                         ViewPager pager, int position) {
        super(key, defaultValue);
        this.adapter = adapter;
        this.pager = pager;
        this.position = position;
    }

    @Override
    public void onMapResult(HashMap<String, ?> result) {

        // The result map must carry a list under "types" and a string under "value"; both are cast
        // without checks.
        ArrayList<Integer> types = (ArrayList<Integer>) result.get("types");
        String value = (String) result.get("value");

        View contentView = pager.findViewWithTag(adapter.getPageTag(position));
        // If the page is no longer in the pager there is nothing to update, and the method returns
        // before touching the question.
        if (contentView == null) {
            return;
        }

        ObservableWebView webView = contentView.findViewById(R.id.complete_webview);

        if (null == types || null == value || adapter.getQuestion(position) == null
                || !(adapter.getQuestion(position) instanceof ReportedQuestion)) {
            return;
        }

        // Adds one report per entry in types, each put at the front. Each one copies type and
        // addedOn from the current first report, so every added report keeps the type that report
        // had before the loop; e.g. two types add two reports. The reports list must not be empty.
        for (int i = 0; i < types.size(); i++) {
            ReportedQuestion q1 = (ReportedQuestion) adapter.getQuestion(position);
            ReportedQuestion.Report r = new ReportedQuestion.Report();
            r.type = q1.reports.get(0).type;
            r.value = value;
            r.stage = "reported";
            r.addedOn = q1.reports.get(0).addedOn;
            q1.reports.add(0, r);
            adapter.questionMap.put(adapter.getQuestionId(position), q1);
        }

        RefreshPageTask refreshTask = new RefreshPageTask(this, webView);

        webView.post(refreshTask);
    }
}
