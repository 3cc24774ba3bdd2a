/* Stand-in for razerdp PhotoContents (razerdp.github.com.widget, not served by any registry here): only the members this app calls. */
package razerdp.github.com.widget.util;

/** A fixed-size pool of reusable objects. */
public class SimpleObjectPool<T> {
    private final Object[] pool;
    private int count;

    public SimpleObjectPool(int size) {
        pool = new Object[size];
    }

    /** Takes an object out of the pool; null when the pool is empty. */
    @SuppressWarnings("unchecked")
    public synchronized T get() {
        if (count == 0) {
            return null;
        }
        T object = (T) pool[--count];
        pool[count] = null;
        return object;
    }

    /** Gives an object back to the pool; false when it is null, already pooled or the pool is full. */
    public synchronized boolean put(T object) {
        if (object == null || count == pool.length) {
            return false;
        }
        for (int i = 0; i < count; i++) {
            if (pool[i] == object) {
                return false;
            }
        }
        pool[count++] = object;
        return true;
    }
}
