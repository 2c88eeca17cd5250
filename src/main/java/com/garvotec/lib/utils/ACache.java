package com.garvotec.lib.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;

/**
 * A persistent key-value store: one file per key in a folder of the app's files named after the
 * store. It holds the lock and the vault index, so it lives where the system never clears it (not
 * in the cache). Objects go through Java serialisation and come back with their exact type.
 */
public class ACache {

    /**
     * Writes come from the main thread and from background workers alike, so every file access
     * takes this one lock.
     */
    private static final Object LOCK = new Object();

    /**
     * Each key names a file directly inside this folder, so a key must be a usable file name.
     */
    private final File directory;

    private ACache(File directory) {
        this.directory = directory;
    }

    /**
     * Each call makes a new handle on the same folder. The folder itself is created only by the
     * first put.
     */
    public static ACache get(Context context, String name) {
        return new ACache(new File(context.getFilesDir(), name));
    }

    public void put(String key, String value) {
        synchronized (LOCK) {
            // The folder may not exist yet; mkdirs does nothing when it already does.
            directory.mkdirs();
            // Truncates the file, replacing any earlier value of the key, whether it was written
            // as a string or as an object.
            try (FileOutputStream out = new FileOutputStream(new File(directory, key))) {
                out.write(value.getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void put(String key, Serializable value) {
        synchronized (LOCK) {
            directory.mkdirs();
            try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(directory, key)))) {
                out.writeObject(value);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Null when the key is absent or cannot be read.
     */
    public String getAsString(String key) {
        synchronized (LOCK) {
            File file = new File(directory, key);
            if (!file.exists()) {
                return null;
            }
            byte[] bytes = new byte[(int) file.length()];
            try (FileInputStream in = new FileInputStream(file)) {
                int read = 0;
                while (read < bytes.length) {
                    // A single read may return fewer bytes than asked for, so this loops until the
                    // buffer is full.
                    read += in.read(bytes, read, bytes.length - read);
                }
                return new String(bytes, StandardCharsets.UTF_8);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    /**
     * Null when the key is absent or cannot be read back.
     */
    public Object getAsObject(String key) {
        synchronized (LOCK) {
            File file = new File(directory, key);
            if (!file.exists()) {
                return null;
            }
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                // Comes back as the class it was written as. A class that can no longer be found
                // gives null.
                return in.readObject();
            } catch (IOException | ClassNotFoundException e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    public void remove(String key) {
        synchronized (LOCK) {
            // An absent key is no error, since delete just returns false.
            new File(directory, key).delete();
        }
    }
}
