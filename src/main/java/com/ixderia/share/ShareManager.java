/*
 * Share picker for an image file. Once the file is confirmed to exist, a dialog lists every
 * SHARE_MEDIA name. A pick sends an ACTION_SEND intent with the file URI and reports that platform
 * to the UMShareListener. The cancel button or cancelling the dialog reports onCancel(null). The
 * intent names no target package, so the chosen platform only labels the result.
 */
package com.ixderia.share;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.soul.sdk.utils.SGDebug;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * 分享面板: lists the SHARE_MEDIA platforms; a pick sends the image with ACTION_SEND.
 */
public class ShareManager {

    private static final String TAG = "ShareManager";

    public static void shareActionBoard(final Activity pActivity, final String pImagePath, final UMShareListener pListener) {
        final File file = pImagePath == null ? null : new File(pImagePath);
        // A null path or a missing file reports onError with no platform and shows nothing;
        // pListener must be non-null here and in every callback.
        if (file == null || !file.exists()) {
            SGDebug.w(TAG, "share image not found: " + pImagePath);
            pListener.onError(null, new FileNotFoundException(pImagePath));
            return;
        }

        // Item positions follow the enum order, so which indexes platforms directly.
        final SHARE_MEDIA[] platforms = SHARE_MEDIA.values();
        String[] names = new String[platforms.length];
        for (int i = 0; i < platforms.length; i++) {
            names[i] = platforms[i].name();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(pActivity);
        builder.setTitle("分享到");
        builder.setItems(names, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                SHARE_MEDIA platform = platforms[which];
                SGDebug.d(TAG, "share to " + platform + " image=" + pImagePath);
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                try {
                    // onResult is reported once the intent starts, not when sharing completes.
                    pActivity.startActivity(intent);
                } catch (Exception e) { // ActivityNotFoundException: nothing can share
                    pListener.onError(platform, e);
                    // Returning here keeps onResult from following the error.
                    return;
                }
                pListener.onResult(platform);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The negative button dismisses rather than cancels the dialog, so this listener
                // and the cancel listener below do not both fire for one tap.
                pListener.onCancel(null);
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                pListener.onCancel(null);
            }
        });
        builder.show();
    }
}
