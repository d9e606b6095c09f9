/*
 * Non-cancelable, horizontally centred dialog with a 0–100 progress bar; show builds and displays
 * it, and updateProgress moves the bar.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.myly.kps.R;

public class LoadingDialog extends Dialog{

    private ProgressBar progressBar;
    private TextView messageView;

    public LoadingDialog(Context context) {

        super(context, R.style.TransparentProgressDialog);

        WindowManager.LayoutParams wlmp = getWindow().getAttributes();
        wlmp.gravity = Gravity.CENTER_HORIZONTAL;
        getWindow().setAttributes(wlmp);
        setTitle(null);
        // Back presses and outside touches cannot dismiss it, so the owner must call dismiss.
        setCancelable(false);
        setOnCancelListener(null);
    }

    public static LoadingDialog show(Context context){
        LoadingDialog dialog = new LoadingDialog(context);
        dialog.show();
        return dialog;
    }


    /**
     * Dialog runs this on first show, so progressBar stays null until then and updateProgress must
     * come after show; a max of 100 makes progress a percentage.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_horizontal_progress);

        progressBar = (ProgressBar) findViewById(R.id.pb);
        messageView = (TextView) findViewById(R.id.tv);
        progressBar.setMax(100);

    }

    public void updateProgress(int progress){
        progressBar.setProgress(progress);
    }

}
