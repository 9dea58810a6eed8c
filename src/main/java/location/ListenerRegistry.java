/*
 * Holds a list of objects and hands out the live list, which callers change directly.
 */
package location;

import java.util.ArrayList;
import java.util.List;

public final class ListenerRegistry {
    private final List<Object> items = new ArrayList<>();

    public List<Object> getItems() {
        return items;
    }
}
