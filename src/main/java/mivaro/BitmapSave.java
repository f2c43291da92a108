/*
 * A single-method callback that hands a Bitmap to its implementer.
 */
package mivaro;

import android.graphics.Bitmap;

public interface BitmapSave {
    void createBitmapSave(Bitmap bitmap);
}
