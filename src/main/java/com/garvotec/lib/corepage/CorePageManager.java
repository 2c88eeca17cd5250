package com.garvotec.lib.corepage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Opens pages by name. The names and the activity classes they stand for come from a JSON array
 * in the app's assets, each entry {"name": ..., "class": ...}.
 */
public class CorePageManager {

    /**
     * One shared instance. Its page map is filled only by init.
     */
    private static final CorePageManager INSTANCE = new CorePageManager();

    private final Map<String, String> pages = new HashMap<>();

    public static CorePageManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String assetName) {
        // try-with-resources closes the asset stream on failure too.
        try (InputStream in = context.getAssets().open(assetName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // All bytes are gathered before decoding, so a UTF-8 character split across two
            // 4096-byte reads still decodes correctly.
            JSONArray array = JSON.parseArray(out.toString("UTF-8"));
            for (int i = 0; i < array.size(); i++) {
                JSONObject page = array.getJSONObject(i);
                // A later entry with the same name replaces the earlier one.
                pages.put(page.getString("name"), page.getString("class"));
            }
        } catch (IOException e) {
            // A missing or unreadable asset leaves the map unchanged; openPage then logs and
            // returns for any name.
            e.printStackTrace();
        }
    }

    /**
     * Starts the activity registered under the name, with the bundle as extras and the flags
     * added to the Intent.
     */
    public void openPage(Context context, String nameAlias, Bundle bundle, int flags) {
        String className = pages.get(nameAlias);
        if (className == null) {
            Log.w("CorePageManager", "No page is registered as " + nameAlias);
            return;
        }
        Intent intent = new Intent();
        // The class is looked up in the calling context's package.
        intent.setClassName(context, className);
        // Passing 0 adds no flags. A non-activity context needs FLAG_ACTIVITY_NEW_TASK here.
        intent.addFlags(flags);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }
}
