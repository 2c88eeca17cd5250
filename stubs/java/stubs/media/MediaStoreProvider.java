/*
 * Stand-in for the device's media store (content authority "media"), which Robolectric, the host
 * here, does not have. It indexes the files under external storage in SQLite, brought up to date
 * before each query as a device's media scanner keeps it, and answers the image, video, audio and
 * file queries with their selection, arguments and sort order, and deletes by selection. The host
 * registers it, as a device has it: Robolectric.setupContentProvider(MediaStoreProvider.class,
 * "media").
 */
package stubs.media;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore.Files.FileColumns;
import android.provider.MediaStore.MediaColumns;
import android.provider.MediaStore.Audio.AudioColumns;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class MediaStoreProvider extends ContentProvider {

    private static final Map<String, String> MIME_TYPES = new HashMap<>();

    static {
        MIME_TYPES.put("jpg", "image/jpeg");
        MIME_TYPES.put("jpeg", "image/jpeg");
        MIME_TYPES.put("png", "image/png");
        MIME_TYPES.put("gif", "image/gif");
        MIME_TYPES.put("mp4", "video/mp4");
        MIME_TYPES.put("3gp", "video/3gpp");
        MIME_TYPES.put("mp3", "audio/mpeg");
        MIME_TYPES.put("m4a", "audio/mp4");
        MIME_TYPES.put("wav", "audio/x-wav");
        MIME_TYPES.put("doc", "application/msword");
        MIME_TYPES.put("pdf", "application/pdf");
        MIME_TYPES.put("ppt", "application/vnd.ms-powerpoint");
        MIME_TYPES.put("xls", "application/vnd.ms-excel");
        MIME_TYPES.put("zip", "application/zip");
        MIME_TYPES.put("txt", "text/plain");
    }

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        // Only these columns exist, so a projection or selection naming another platform column,
        // such as date_added or bucket_display_name, fails with an SQLite error here, while the
        // platform's media store has them.
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT UNIQUE, _display_name TEXT,"
                + " title TEXT, mime_type TEXT, media_type INTEGER, _size INTEGER, date_modified INTEGER,"
                + " width INTEGER, height INTEGER, duration INTEGER, artist TEXT, album TEXT)");
        return true;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        scan();
        String[] where = where(uri, selection, selectionArgs);
        return db.query("files", projection, where[0], whereArgs(where, selectionArgs), null, null, sortOrder);
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        String[] where = where(uri, selection, selectionArgs);
        // Only the rows go. The files stay on disk, and the next query's scan indexes them again,
        // whereas deleting through the platform's media store removes the files too.
        return db.delete("files", where[0], whereArgs(where, selectionArgs));
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Inserts are ignored and give null, and update below changes nothing, unlike the
        // platform's store.
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * content://media/external/images/media and its video and audio twins hold one media type;
     * content://media/external/file holds every file.
     */
    private static int mediaType(Uri uri) {
        switch (uri.getPathSegments().get(1)) {
            case "images":
                return FileColumns.MEDIA_TYPE_IMAGE;
            case "video":
                return FileColumns.MEDIA_TYPE_VIDEO;
            case "audio":
                return FileColumns.MEDIA_TYPE_AUDIO;
            default:
                return FileColumns.MEDIA_TYPE_NONE;
        }
    }

    /**
     * The caller's selection, limited to the media type of the uri: the clause and, when a type
     * applies, its value, which goes first among the arguments.
     */
    private static String[] where(Uri uri, String selection, String[] selectionArgs) {
        int type = mediaType(uri);
        if (type == FileColumns.MEDIA_TYPE_NONE) {
            return new String[]{selection};
        }
        return new String[]{FileColumns.MEDIA_TYPE + " = ?" + (selection == null ? "" : " AND (" + selection + ")"), String.valueOf(type)};
    }

    private static String[] whereArgs(String[] where, String[] selectionArgs) {
        if (where.length == 1) {
            return selectionArgs;
        }
        int count = selectionArgs == null ? 0 : selectionArgs.length;
        String[] args = new String[count + 1];
        args[0] = where[1];
        for (int i = 0; i < count; i++) {
            args[i + 1] = selectionArgs[i];
        }
        return args;
    }

    /**
     * Adds the files that appeared under external storage and drops the rows of files that are
     * gone.
     */
    private void scan() {
        Set<String> present = new HashSet<>();
        collect(Environment.getExternalStorageDirectory(), present);
        Set<String> indexed = new HashSet<>();
        try (Cursor cursor = db.query("files", new String[]{MediaColumns.DATA}, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                indexed.add(cursor.getString(0));
            }
        }
        for (String path : indexed) {
            if (!present.contains(path)) {
                db.delete("files", MediaColumns.DATA + " = ?", new String[]{path});
            }
        }
        for (String path : present) {
            if (!indexed.contains(path)) {
                db.insert("files", null, describe(new File(path)));
            }
        }
    }

    private static void collect(File directory, Set<String> paths) {
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                collect(file, paths);
            } else {
                paths.add(file.getAbsolutePath());
            }
        }
    }

    private static ContentValues describe(File file) {
        String name = file.getName();
        String extension = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase() : "";
        // An extension outside the list gives a null MIME type and media type none, where the
        // platform recognises far more formats.
        String mimeType = MIME_TYPES.get(extension);
        ContentValues values = new ContentValues();
        values.put(MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaColumns.DISPLAY_NAME, name);
        values.put(MediaColumns.TITLE, name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
        values.put(MediaColumns.MIME_TYPE, mimeType);
        values.put(MediaColumns.SIZE, file.length());
        values.put(MediaColumns.DATE_MODIFIED, file.lastModified() / 1000);
        int type = FileColumns.MEDIA_TYPE_NONE;
        if (mimeType != null && mimeType.startsWith("image/")) {
            type = FileColumns.MEDIA_TYPE_IMAGE;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            values.put(MediaColumns.WIDTH, Math.max(options.outWidth, 0));
            values.put(MediaColumns.HEIGHT, Math.max(options.outHeight, 0));
        } else if (mimeType != null && (mimeType.startsWith("video/") || mimeType.startsWith("audio/"))) {
            type = mimeType.startsWith("video/") ? FileColumns.MEDIA_TYPE_VIDEO : FileColumns.MEDIA_TYPE_AUDIO;
            readMetadata(file, values);
        }
        values.put(FileColumns.MEDIA_TYPE, type);
        return values;
    }

    /**
     * Duration, title, artist and album where the file gives them.
     */
    private static void readMetadata(File file, ContentValues values) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getAbsolutePath());
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            values.put(MediaColumns.DURATION, duration == null ? 0 : Long.parseLong(duration));
            String title = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
            if (title != null) {
                values.put(MediaColumns.TITLE, title);
            }
            values.put(AudioColumns.ARTIST, retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST));
            values.put(AudioColumns.ALBUM, retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM));
        } catch (RuntimeException e) {
            values.put(MediaColumns.DURATION, 0);
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing more to free
            }
        }
    }
}
