/*
 * Copies the app's local file talnevia.csv into the Contents taken from the result, then passes
 * those contents with the receiver's apiClient to whichever one of newDriveFile or
 * existingDriveFile is set. When result.b().e() is false, or the file cannot be opened, it posts a
 * backup-error notification through the AlarmReceiver and returns early. The byte copy always
 * finishes before the hand-over, and the listener attached there is given this callback.
 */
package com.valsadex.talnevia;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.drive.Contents;
import com.valsadex.locationsaverfinal.R;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

final class BackupDriveContentsCallback implements ResultCallback {
    /**
     * Supplies context, apiClient, both file fields and showNotification; the result listeners
     * created below are given this callback.
     */
    final AlarmReceiver receiver;

    BackupDriveContentsCallback(final AlarmReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void onResult(final Result rs) {
        final com.google.android.gms.drive.g result = (com.google.android.gms.drive.g) rs;
        if (!result.b().e()) {
            receiver.showNotification(receiver.context
                    .getString(R.string.backuperror));
            return;
        }
        FileInputStream fis = null;
        try {
            // If the file is missing, the user gets a notification and nothing is written.
            fis = receiver.context.openFileInput("talnevia.csv");
        } catch (final FileNotFoundException e) {
            e.printStackTrace();
            receiver.showNotification(receiver.context
                    .getString(R.string.backuperror));
            return;
        }
        final BufferedInputStream bufferedInputStream = new BufferedInputStream(
                fis);
        // With 8192-byte chunks, a 20,000-byte file takes reads of 8192, 8192 and 3616 bytes
        // before read returns -1 and the loop ends; each chunk is flushed at once.
        final byte[] buffer = new byte[1024 * 8];
        int len = 0;
        final Contents contents = result.a();
        final BufferedOutputStream bos = new BufferedOutputStream(
                contents.b());
        try {
            while ((len = bufferedInputStream.read(buffer)) > 0) {
                bos.write(buffer, 0, len);
                bos.flush();
            }
        } catch (final IOException e1) {
            // A failed read or write is only logged; the input is still closed and whatever was
            // written is still handed over.
            e1.printStackTrace();
        }

        try {
            bufferedInputStream.close();
        } catch (final IOException e1) {
            e1.printStackTrace();
        }

        // Exactly one of newDriveFile and existingDriveFile must be set; if both or neither are set, the
        // contents are never saved.
        if (receiver.newDriveFile != null && receiver.existingDriveFile == null) {
            receiver.newDriveFile.a(receiver.apiClient, contents)
                    .a(new BackupResultListener(this));
        } else if (receiver.newDriveFile == null
                && receiver.existingDriveFile != null) {
            receiver.existingDriveFile.a(receiver.apiClient, contents)
                    .a(new BackupResultCallback(this));
        }

    }
}
