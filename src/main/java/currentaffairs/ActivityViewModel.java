package currentaffairs;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.dornerio.tbapp.base.LocaleManager;
import com.dornerio.tbapp.ca_module.model.DictionaryData;
import com.dornerio.tbapp.ca_module.model.EventApiFailed;
import com.dornerio.tbapp.network.ApiResponse;
import com.dornerio.tbapp.network.NetworkUtils;

import app.currentaffairs.network.DictionaryApi;
import retrofit2.Retrofit;
import de.greenrobot.event.EventBus;

/**
 * The dictionary popup's data source: asks the dictionary service for a word's meanings and its
 * translation into the app's language, and posts the answer on the event bus (a DictionaryData,
 * or an EventApiFailed of type {@link #TYPE_DICTIONARY}). The request lives as long as the given
 * lifecycle owner.
 */
public class ActivityViewModel implements ComposeColor {

    /** The EventApiFailed type of a failed dictionary request. */
    public static final int TYPE_DICTIONARY = 6;

    private static final String SOURCE_LANGUAGE = "en";

    private final Context context;
    private final DictionaryApi api;
    private final LifecycleOwner lifecycleOwner;

    public ActivityViewModel(Context context, Retrofit retrofit, LifecycleOwner lifecycleOwner) {
        this.context = context;
        this.api = retrofit.create(DictionaryApi.class);
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    public boolean isConnected() {
        return NetworkUtils.isNetworkAvailable(context);
    }

    @Override
    public void loadDictionary(String word) {
        String targetLanguage = new LocaleManager(context).getLanguageCode();
        api.translateWithMeaning(word, SOURCE_LANGUAGE, targetLanguage).observe(lifecycleOwner, response -> {
            if (response instanceof ApiResponse.Success) {
                DictionaryData data = ((ApiResponse.Success<DictionaryData>) response).getBody();
                EventBus.getDefault().post(data);
            } else if (response instanceof ApiResponse.Error) {
                EventBus.getDefault().post(new EventApiFailed(TYPE_DICTIONARY, ((ApiResponse.Error<DictionaryData>) response).getErrorMessage()));
            } else {
                // An empty answer carries no meaning: shown as a word that was not found.
                EventBus.getDefault().post(new DictionaryData());
            }
        });
    }
}
