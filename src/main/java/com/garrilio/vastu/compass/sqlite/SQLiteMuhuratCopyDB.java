/*
 * Copies the bundled calendar database from the assets into the app's databases folder, once, so
 * the muhurat queries can open it.
 */
package com.garrilio.vastu.compass.sqlite;

import android.content.Context;

import com.garrilio.vastu.compass.AppConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SQLiteMuhuratCopyDB {

    public SQLiteMuhuratCopyDB(Context context) throws IOException {
        File db_file = context.getDatabasePath(AppConstants.DATABASE_NAME);
        if (db_file.exists()) {
            return;
        }
        db_file.getParentFile().mkdirs();
        try (InputStream input = context.getAssets().open(AppConstants.DATABASE_NAME);
             OutputStream output = new FileOutputStream(db_file)) {
            byte[] buffer = new byte[8192];
            int length;
            while ((length = input.read(buffer)) > 0) {
                output.write(buffer, 0, length);
            }
        }
    }
}
