/*
 * Keeps bitmaps in a SparseArray keyed by list position. Removing one shifts every later entry
 * down one key, so the keys stay contiguous from 0.
 */
package app.zalletix.presenter.order;

import android.graphics.Bitmap;
import android.util.SparseArray;

public class CertificateBitmapContainer {
    private SparseArray<Bitmap> container;

    public CertificateBitmapContainer() {
        container = new SparseArray<>();
    }

    public void put(int position, Bitmap bitmap) {
        container.put(position, bitmap);
    }

    public void remove(int position) {
        int size = container.size();
        container.remove(position);
        // The shift assumes the keys are exactly 0..size-1. Example: with keys 0, 1, 2, remove(1)
        // copies key 2 into key 1 and then deletes key 2, leaving keys 0 and 1.
        for (int tempPosition = position; (size - 1)  > tempPosition; tempPosition++) {
            container.put(tempPosition, container.get(tempPosition + 1));
        }
        if ((size - 1) > position){
            container.remove(size - 1);
        }
    }

    public void clear() {
        container.clear();
    }

    public int size() {
        return container.size();
    }

    public Bitmap get(int position) {
        return container.get(position);
    }
}
