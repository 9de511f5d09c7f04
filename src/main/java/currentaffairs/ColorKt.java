package currentaffairs;

/**
 * The dictionary popup's presenter, as its view sees it: start() begins loading the word, stop()
 * releases it.
 */
public interface ColorKt {
    void start();

    void stop();
}
