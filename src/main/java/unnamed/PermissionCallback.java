package unnamed;

/**
 * The two buttons of PermissionDialog.
 */
public interface PermissionCallback
{
    void onAllow();

    void onDeny();
}
