/*
 * A single-method callback that passes an int mode to its implementer.
 */
package mivaro;

public interface ButtonListener {
    void isCheck(int aMode);
}
