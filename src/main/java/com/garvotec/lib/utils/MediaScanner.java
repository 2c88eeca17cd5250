package com.garvotec.lib.utils;

import android.content.Context;
import android.media.MediaScannerConnection;

/**
 * Gets the media store to index a file put back in a public folder, so galleries show it again.
 */
public class MediaScanner {

    private final Context context;

    public MediaScanner(Context context) {
        this.context = context;
    }

    /**
     * An empty mime type, or an extension such as "jpg", is passed on as unknown.
     */
    public void scanFile(String path, String mimeType) {
        // Only a value shaped like type/subtype is kept. With null, the scanner works the type out
        // from the extension.
        String type = mimeType != null && mimeType.contains("/") ? mimeType : null;
        // There is no callback: the scan runs in the background and is not awaited.
        MediaScannerConnection.scanFile(context, new String[]{path}, new String[]{type}, null);
    }
}
