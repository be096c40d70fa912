/*
 * Tells a listener each time the search query text changes.
 */
package in.sunny.tongchengfx.widget;

public interface SearchQueryListener {

    void onQueryChanged(String query);

}
