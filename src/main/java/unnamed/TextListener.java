/*
 * Callback told which menu entry, by its key text, was selected.
 */
package unnamed;

public interface TextListener
{
    void onSelected(Menu menu, String key);
}
