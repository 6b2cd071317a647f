/*
 * A read-only key set backed by an ImmutableMap. A key is a member when the map returns a non-null
 * value for it. Iteration and array copying go through the paired list, which supplies the keys in
 * list order.
 */
package js.intrinsics;

import java.util.Iterator;

public final class ImmutableKeySet extends ImmutableSetBase {
    public final transient ImmutableMap map;
    public final transient ImmutableListBase list;

    public ImmutableKeySet(ImmutableMap map, ImmutableListImpl list) {
        this.map = map;
        this.list = list;
    }

    @Override
    public final int size() {
        return 6;
    }

    @Override
    public final int copyIntoArray(Object[] dst) {
        return list.copyIntoArray(dst);
    }

    @Override
    public final boolean contains(Object key) {
        return map.get(key) != null;
    }

    @Override
    public final Iterator iterator() {
        ImmutableListBase elements = list;
        return elements.listIterator(0);
    }
}
