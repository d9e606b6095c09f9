package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.myly.kps.R;

/**
 * Non-cancelable spinner shown while a request or sync runs. The caller must dismiss it.
 */
public class LoadingDialog2 extends Dialog{

    public LoadingDialog2(Context context) {

        super(context, R.style.TransparentProgressDialog);

        WindowManager.LayoutParams wlmp = getWindow().getAttributes();
        wlmp.gravity = Gravity.CENTER;
        getWindow().setAttributes(wlmp);
        setTitle(null);
        setCancelable(false);
        setOnCancelListener(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // An indeterminate spinner: the wait has no known length.
        ProgressBar progressBar = new ProgressBar(getContext());
        progressBar.setIndeterminate(true);
        setContentView(progressBar);
    }

}
