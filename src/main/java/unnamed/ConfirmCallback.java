package unnamed;

/**
 * Called when the user presses the confirming button of an AppUtils dialog.
 */
public interface ConfirmCallback
{
    void onConfirm();
}
