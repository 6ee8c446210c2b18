// Stands in for the Android data-binding runtime (android.databinding, 3.x): an ArrayList that
// tells its callbacks which items were added or removed.
package android.databinding;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Unlike the library's class, add and addAll at an index, set and removeRange are not overridden
 * here, so they change the list without telling any callback.
 */
public class ObservableArrayList<T> extends ArrayList<T> implements ObservableList<T> {
    // transient and made on first use, like BaseObservable's callbacks
    private transient ListChangeRegistry mListeners;

    @Override
    public synchronized void addOnListChangedCallback(OnListChangedCallback<? extends ObservableList<T>> callback) {
        if (mListeners == null) {
            mListeners = new ListChangeRegistry();
        }
        mListeners.add(callback);
    }

    @Override
    public synchronized void removeOnListChangedCallback(OnListChangedCallback<? extends ObservableList<T>> callback) {
        if (mListeners != null) {
            mListeners.remove(callback);
        }
    }

    @Override
    public boolean add(T object) {
        super.add(object);
        if (mListeners != null) {
            mListeners.notifyInserted(this, size() - 1, 1);
        }
        return true;
    }

    @Override
    public boolean addAll(Collection<? extends T> collection) {
        int start = size();
        boolean added = super.addAll(collection);
        if (added && mListeners != null) {
            mListeners.notifyInserted(this, start, size() - start);
        }
        return added;
    }

    @Override
    public void clear() {
        int count = size();
        super.clear();
        if (count != 0 && mListeners != null) {
            mListeners.notifyRemoved(this, 0, count);
        }
    }

    @Override
    public T remove(int index) {
        T removed = super.remove(index);
        if (mListeners != null) {
            mListeners.notifyRemoved(this, index, 1);
        }
        return removed;
    }

    @Override
    public boolean remove(Object object) {
        int index = indexOf(object);
        if (index < 0) {
            return false;
        }
        remove(index);
        return true;
    }
}
