/*
 * Non-cancelable dialog with a notification section and a storage section, whose allow and cancel
 * buttons report through a PermissionCallback. showDialog sets the hide flags and the callback
 * before show, because onCreate reads the flags while the dialog is first shown. Either button
 * calls the callback first and then cancels the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.myly.kps.R;

public class PermissionDialog extends Dialog{

    private View notificationContainer;
    private View storageContainer;
    /**
     * Must be set before a button is clicked, since both click handlers call it directly and a
     * null listener throws.
     */
    protected PermissionCallback listener;
    protected boolean hideNotification;
    protected boolean hideStorage;

    public PermissionDialog(Context context) {

        super(context, R.style.TransparentProgressDialog);


        WindowManager.LayoutParams wlmp = getWindow().getAttributes();
        wlmp.gravity = Gravity.CENTER_HORIZONTAL;
        getWindow().setAttributes(wlmp);
        setTitle(null);
        // With cancelling disabled, only the two buttons close the dialog.
        setCancelable(false);
        setOnCancelListener(null);
    }

    public static void showDialog(Context context, boolean hideNotification,
                                  boolean hideStorage, PermissionCallback callback ){
        PermissionDialog dialog = new PermissionDialog(context);
        dialog.hideNotification = hideNotification;
        dialog.hideStorage = hideStorage;
        dialog.listener = callback;
        dialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_permission);
        notificationContainer = findViewById(R.id.dialog_notification_container);
        storageContainer = findViewById(R.id.dialog_storage_container);
        Button cancelBut = (Button) findViewById(R.id.dialog_cancel_button);
        Button allowBut = (Button) findViewById(R.id.dialog_allow_button);
        View divider = findViewById(R.id.divider2);

        cancelBut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onDeny();
                PermissionDialog.this.cancel();
            }
        });

        allowBut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onAllow();
                PermissionDialog.this.cancel();
            }
        });

        // Hiding either section also hides the single divider.
        if (hideNotification){
            notificationContainer.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }

        if (hideStorage){
            storageContainer.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }

    }
}
