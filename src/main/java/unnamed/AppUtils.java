package unnamed;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.util.Base64;
import android.util.TypedValue;
import android.widget.Toast;

import com.myly.kps.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * Dialogs, toasts, unit conversion, network state and file helpers shared by the screens.
 * Dialogs and toasts may be asked for from any thread; they are shown on the UI thread.
 */
public class AppUtils {

    /**
     * Message with a single OK button that only closes it.
     */
    public static void showMessageDialog(final Context context, final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(R.string.app_name);
                builder.setMessage(message);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                show(context, builder);
            }
        });
    }

    /**
     * Message with a single OK button that runs the callback. It cannot be cancelled, so the
     * callback always runs when the dialog closes.
     */
    public static void showCallbackDialog(Context context, String message, ConfirmCallback callback) {
        showCustomButtonDialog(context, "OK", message, callback);
    }

    /**
     * As showCallbackDialog, with the button's text given.
     */
    public static void showCustomButtonDialog(final Context context, final String buttonText,
                                              final String message, final ConfirmCallback callback) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                show(context, callbackBuilder(context, buttonText, message, callback));
            }
        });
    }

    /**
     * Two buttons: the first runs the callback, the second only closes the dialog.
     */
    public static void showConfirmDialog(final Context context, final String confirmText,
                                         final String cancelText, final String message,
                                         final ConfirmCallback callback) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = callbackBuilder(context, confirmText, message, callback);
                builder.setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                show(context, builder);
            }
        });
    }

    /**
     * A dialog that cannot be cancelled, whose first button closes it and runs the callback.
     */
    private static AlertDialog.Builder callbackBuilder(Context context, String buttonText, String message,
                                                       final ConfirmCallback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.app_name);
        builder.setCancelable(false);
        builder.setMessage(message);
        builder.setPositiveButton(buttonText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                callback.onConfirm();
            }
        });
        return builder;
    }

    public static void showToast(final Context context, final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * A dialog is not shown on a finishing activity. Any other failure to show it is logged.
     */
    private static void show(Context context, AlertDialog.Builder builder) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        try {
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    /**
     * For example 8 dp on a 2x screen gives 16 pixels.
     */
    public static float dpToPixels(float dp, Resources resources) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Sets the font of the layout's floating hint and of its text field.
     */
    public static void applyTypeface(TextInputLayout textInputLayout, Typeface typeface) {
        textInputLayout.setTypeface(typeface);
        if (textInputLayout.getEditText() != null) {
            textInputLayout.getEditText().setTypeface(typeface);
        }
    }

    /**
     * The whole file as Base64 without line breaks, or null if it cannot be read.
     */
    public static String fileToBase64(String path) {
        String base64 = null;
        try {
            InputStream inputStream = new FileInputStream(new File(path));
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
            inputStream.close();
            base64 = Base64.encodeToString(outputStream.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return base64;
    }

    /**
     * File path of a picked Uri on the oldest platforms (before API 11): a file Uri is its own
     * path, a content Uri is looked up in the resolver's data column. Null when unknown.
     */
    public static String queryDataPath(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return getDataColumn(context, uri);
    }

    /**
     * The resolver's data column (the file path) for a content Uri (API 11 to 18). Null when
     * the provider has none.
     */
    public static String getDataColumn(Context context, Uri uri) {
        return getDataColumn(context, uri, null, null);
    }

    /**
     * File path of a picked Uri from API 19 on, where pickers return document Uris: external
     * storage, downloads and media documents are mapped to their files; other content Uris use
     * the data column and file Uris their own path. Null when unknown.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String documentId = DocumentsContract.getDocumentId(uri);
            String authority = uri.getAuthority();
            if ("com.android.externalstorage.documents".equals(authority)) {
                // "primary:Download/a.pdf" is a file on the primary external storage.
                String[] split = documentId.split(":");
                if ("primary".equalsIgnoreCase(split[0]) && split.length > 1) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(authority)) {
                // "raw:/storage/..." already holds the path; otherwise the id is a download id.
                if (documentId.startsWith("raw:")) {
                    return documentId.substring(4);
                }
                try {
                    Uri contentUri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), Long.parseLong(documentId));
                    return getDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    // Ids such as "msf:42" are not download ids; the document itself is queried.
                    return getDataColumn(context, uri, null, null);
                }
            } else if ("com.android.providers.media.documents".equals(authority)) {
                // "image:42" is row 42 of the images table.
                String[] split = documentId.split(":");
                Uri contentUri = null;
                if ("image".equals(split[0])) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                } else {
                    contentUri = MediaStore.Files.getContentUri("external");
                }
                return getDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            return getDataColumn(context, uri, null, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String path = null;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA},
                    selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return path;
    }
}
