/*
 * A static consume method whose body does nothing with the listener it is given.
 */
package app.ads;

final public class DialogActions {

    public static void consume(DialogActionListener callback) {
    }

}
