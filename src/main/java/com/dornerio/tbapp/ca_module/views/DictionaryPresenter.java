/*
 * Loads a dictionary entry for one word and passes the outcome to a Unit view. On construction it
 * hands itself to the view through setPresenter, and start then registers with the default
 * EventBus and either asks the data source for the word or reports a connection error. Results
 * come back as EventBus events delivered on the main thread: a DictionaryData response or an
 * EventApiFailed failure. stop unregisters and needs start to have run first.
 */
package com.dornerio.tbapp.ca_module.views;

import com.dornerio.tbapp.ca_module.model.DictionaryData;
import com.dornerio.tbapp.ca_module.model.EventApiFailed;

import currentaffairs.ColorKt;
import currentaffairs.ComposeColor;
import currentaffairs.Unit;

import app.currentaffairs.network.DictionaryActionListener;
import de.greenrobot.event.EventBus;

public class DictionaryPresenter implements ColorKt {

    Unit view;
    ComposeColor dataSource;
    DictionaryActionListener listener;
    private String word;

    /**
     * The view's setPresenter is called last, after every field is assigned, because it calls
     * start, which uses dataSource and word.
     */
    DictionaryPresenter(Unit view, ComposeColor dataSource, DictionaryActionListener listener, String word) {
        this.view = view;
        this.dataSource = dataSource;
        this.listener = listener;
        this.word = word;
        view.setPresenter(this);
    }

    @Override
    public void  start() {
        EventBus.getDefault().register(this);

        if(dataSource.isConnected()) {
            dataSource.loadDictionary(this.word);
        }else {
            this.view.showError("connectionError");
        }
    }

    public void onEventMainThread(DictionaryData response) {
        // A failed response, or a successful one with a null or empty dictionary, both end in
        // showWordNotFound.
        if(response.isSuccess()) {
            if(response.getData().getDictionary() != null && response.getData().getDictionary().size() > 0) {
                this.view.showDefinitions(response.getData().getDictionary());
                String translation = response.getData().getTranslation().getText();
                // The translation is shown only if it contains a character other than ASCII
                // letters, digits and spaces, so "house" counts as English and results in
                // onNoTranslation.
                boolean isEnglish =  translation.matches("[A-Za-z0-9 ]+");
                if(isEnglish) {
                    this.view.onNoTranslation();
                } else {
                    this.view.showTranslation(translation);
                }
            }else {
                this.view.showWordNotFound();
            }
        }else {
            this.view.showWordNotFound();
        }
    }
    @Override
    public void stop() {
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(EventApiFailed event) {
        // The failure message is passed straight to the view.
        this.view.showError(event.errMsg);
        if (event.type == 6) {
            event.errMsg.equals("timeoutError");
        }

    }
}
