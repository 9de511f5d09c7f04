package currentaffairs;

/**
 * Where the dictionary popup gets a word's meaning from. loadDictionary answers on the event bus:
 * a DictionaryData on success, an EventApiFailed otherwise.
 */
public interface ComposeColor {
    boolean isConnected();

    void loadDictionary(String word);
}
