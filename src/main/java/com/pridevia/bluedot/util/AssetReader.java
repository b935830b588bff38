/*
 * Reads a whole asset file into a UTF-8 string, or returns null when opening or reading throws
 * IOException. The buffer is sized from available() and filled by a single read call.
 */
package com.pridevia.bluedot.util;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class AssetReader {
    public static String readAsset(Context context, String file) {
        String json = null;
        try {
            InputStream is = context.getAssets().open(file);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return json;
    }
}
