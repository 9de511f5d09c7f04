package com.dornerio.tbapp.android.practise;

import com.dornerio.tbapp.base_question.ObservableWebView;

/**
 * Re-renders the page of the callback's question in the given web view
 */
class RefreshPageTask implements Runnable {

    /**
     * Runs on the web view's thread via post, so re-rendering happens on the UI thread.
     */
    final ReportSubmitCallback callback;
    final ObservableWebView webView;

    RefreshPageTask(ReportSubmitCallback callback, ObservableWebView webView) {
        this.callback = callback;
        this.webView = webView;
    }

    @Override
    public void run() {
        callback.adapter.loadPageContent(callback.adapter.getQuestion(callback.position), webView,
                callback.position);
    }
}
