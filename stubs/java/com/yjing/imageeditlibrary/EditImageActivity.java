/*
 * Plain stand-in for the image-edit library (com.yjing.imageeditlibrary), which no registry here
 * serves and whose full editor would outgrow its one caller: it shows the picture and, when the
 * user confirms, saves it to the output path it was given and returns RESULT_OK. Back cancels.
 */
package com.yjing.imageeditlibrary;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.FileOutputStream;
import java.io.IOException;

public class EditImageActivity extends Activity {

    public static final String EXTRA_SOURCE_PATH = "source_path";
    public static final String EXTRA_OUTPUT_PATH = "output_path";

    private Bitmap picture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        picture = BitmapFactory.decodeFile(getIntent().getStringExtra(EXTRA_SOURCE_PATH));
        ImageView image = new ImageView(this);
        image.setImageBitmap(picture);
        Button save = new Button(this);
        save.setText(android.R.string.ok);
        save.setOnClickListener(v -> save());
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(save);
        setContentView(root);
    }

    private void save() {
        if (picture != null) {
            try (FileOutputStream out = new FileOutputStream(getIntent().getStringExtra(EXTRA_OUTPUT_PATH))) {
                picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
                setResult(RESULT_OK);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        finish();
    }
}
