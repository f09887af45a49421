/*
 * The three callbacks that the dialog click listeners in this package call.
 */
package app.ads;

public interface DialogActionListener {

    public abstract void onCancel();
    public abstract void onConfirm();
    public abstract void onNeutral();

}
