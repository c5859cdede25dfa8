package o;

import android.widget.AdapterView;

/** What a list does when one of its items is clicked (ItemClickAdapter passes the list and the position). */
public interface ItemClickHandler {

    void onItemClick(AdapterView<?> adapterView, int position);

    static void handleItemClick(ItemClickHandler handler, AdapterView<?> adapterView, int position) {
        if (handler != null) {
            handler.onItemClick(adapterView, position);
        }
    }
}
