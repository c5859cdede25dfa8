/*
 * Holds text and loads content from a URL, reporting success or failure through Callback.
 */
package o;

public interface TextContentLoader {
    void setText(String text);

    String getText();

    void load(String url, Callback callback);

    boolean isEnabled();

    public interface Callback {
        void onSuccess();

        void onFailure();
    }
}
