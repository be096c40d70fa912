/*
 * Lets a search widget report that the user cancelled or submitted a query.
 */
package in.sunny.tongchengfx.widget;

public interface SearchCallback {

    void onSearchCancel();

    void onSearchSubmit(String query);


}
