/*
 * Stand-in for the PictureSelector library: lists the device's pictures or videos from the media
 * store, lets the user tick up to the maximum and hands the ticked ones back. Back, or OK with
 * nothing ticked, gives RESULT_CANCELED.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PickerActivity extends Activity {

    static final String EXTRA_MIME_TYPE = "mime_type";
    static final String EXTRA_THEME = "theme";
    static final String EXTRA_MAX_SELECT = "max_select";

    private final List<LocalMedia> media = new ArrayList<>();
    private ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int theme = getIntent().getIntExtra(EXTRA_THEME, 0);
        if (theme != 0) {
            setTheme(theme);
        }
        super.onCreate(savedInstanceState);
        boolean video = getIntent().getIntExtra(EXTRA_MIME_TYPE, PictureMimeType.ofImage()) == PictureMimeType.ofVideo();
        // Without a maximum, any number of rows may be ticked here; the library's own default
        // limit is nine.
        int max = getIntent().getIntExtra(EXTRA_MAX_SELECT, Integer.MAX_VALUE);
        List<String> names = new ArrayList<>();
        Uri uri = video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] columns = {MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE,
                MediaStore.MediaColumns.WIDTH, MediaStore.MediaColumns.HEIGHT, MediaStore.Video.VideoColumns.DURATION};
        try (Cursor cursor = getContentResolver().query(uri, columns, null, null, MediaStore.MediaColumns.DATE_MODIFIED + " desc")) {
            while (cursor != null && cursor.moveToNext()) {
                media.add(new LocalMedia(cursor.getString(0), cursor.getString(1), cursor.getInt(2), cursor.getInt(3), video ? cursor.getLong(4) : 0));
                names.add(new File(cursor.getString(0)).getName());
            }
        }

        list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (list.getCheckedItemCount() > max) {
                list.setItemChecked(position, false);
            }
        });
        Button ok = new Button(this);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> confirm());
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(ok);
        setContentView(root);
    }

    private void confirm() {
        ArrayList<LocalMedia> selected = new ArrayList<>();
        SparseBooleanArray checked = list.getCheckedItemPositions();
        for (int i = 0; i < media.size(); i++) {
            if (checked.get(i)) {
                selected.add(media.get(i));
            }
        }
        if (selected.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(PictureSelector.EXTRA_RESULT, selected));
        }
        finish();
    }
}
