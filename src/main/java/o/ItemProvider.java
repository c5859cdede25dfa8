/*
 * Abstract source whose subclasses supply a list of Item objects.
 */
package o;

import java.util.List;

public abstract class ItemProvider {

    public abstract List<Item> getItems();

}
