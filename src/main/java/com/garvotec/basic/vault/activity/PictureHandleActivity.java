/*
 * Shows a folder's pictures in a ViewPager that opens at the passed position. Edit and send always
 * act on the page that is current at that moment. The layout rows and the ReboundButton images
 * both lead to onAction, which first consults ViewUtils.isFastClick. Send copies the vault file to
 * a fresh temp file and shares that copy. Edit gives EditImageActivity the vault file and a temp
 * output path kept in editedPath. onActivityResult then copies the output over the vault file and
 * deletes the temp file.
 */
package com.garvotec.basic.vault.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.garvotec.basic.R;
import com.garvotec.basic.adapter.PictureHandleAdapter;
import com.garvotec.basic.databinding.ActivityPictureHandleBinding;
import com.garvotec.lib.ToolbarActivity;
import com.garvotec.lib.bean.VaultPictureBean;
import com.garvotec.lib.config.ActivityCodeConfig;
import com.garvotec.lib.config.IntentExtraDataKeyConfig;
import com.garvotec.lib.event.VaultPictureChangeEvent;
import com.garvotec.lib.utils.EventUtils;
import com.garvotec.lib.utils.FileUtil;
import com.garvotec.lib.utils.ViewUtils;
import com.garvotec.lib.widget.ReboundButton;
import com.yjing.imageeditlibrary.EditImageActivity;

import java.io.File;
import java.util.List;

/**
 * The pictures of a vault folder full screen, from the tapped one on; the current one can be
 * sent, or edited, which writes the edited picture over the vault file.
 */
public class PictureHandleActivity extends ToolbarActivity<ActivityPictureHandleBinding>
        implements IntentExtraDataKeyConfig, ActivityCodeConfig, View.OnClickListener, ReboundButton.BoundListener {

    /**
     * The same list backs the pager adapter and currentPicture, so a pager position indexes it
     * directly.
     */
    private List<VaultPictureBean> pictures;
    private PictureHandleAdapter adapter;
    /**
     * This is the output path of the edit in progress. It stays null until editImage first runs,
     * and onActivityResult checks it before copying.
     */
    private String editedPath;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_handle);
        // The cast is unchecked, so the extra must be a serializable List holding only
        // VaultPictureBean.
        pictures = (List<VaultPictureBean>) getIntent().getSerializableExtra(EXTRA_DIRECTORY_PICTURES);
        adapter = new PictureHandleAdapter(pictures);
        bindingView.vpPictures.setAdapter(adapter);
        // Without EXTRA_CURRENT_POSITION the pager starts at the first picture.
        bindingView.vpPictures.setCurrentItem(getIntent().getIntExtra(EXTRA_CURRENT_POSITION, 0));

        bindingView.rlEditImage.setOnClickListener(this);
        bindingView.rlSendImage.setOnClickListener(this);
        bindingView.imgEditImage.setBoundListener(this);
        bindingView.imgSendImage.setBoundListener(this);
    }

    @Override
    public void onClick(View v) {
        onAction(v.getId());
    }

    @Override
    public void onReboundClick(View v) {
        onAction(v.getId());
    }

    private void onAction(int id) {
        if (ViewUtils.isFastClick()) {
            return;
        }
        // Each action answers to both its row and the image inside the row.
        if (id == R.id.rlEditImage || id == R.id.imgEditImage) {
            editImage();
        } else if (id == R.id.rlSendImage || id == R.id.imgSendImage) {
            sendImage();
        }
    }

    private VaultPictureBean currentPicture() {
        return pictures.get(bindingView.vpPictures.getCurrentItem());
    }

    private static String suffixOf(VaultPictureBean picture) {
        // An empty or null origin path falls back to ".jpg". Otherwise the extension comes from
        // the origin name, so the temp copy keeps the picture's own type.
        return TextUtils.isEmpty(picture.getOriginPath()) ? ".jpg" : FileUtil.getSuffixName(picture.getOriginPath());
    }

    /**
     * Shares a temporary copy under the picture's own extension, not the vault file.
     */
    private void sendImage() {
        String tempPath = FileUtil.getNewTempImage(suffixOf(currentPicture()));
        // If the copy fails, nothing is shared and the user gets no message.
        if (!FileUtil.copyFile(currentPicture().getVaultPath(), tempPath)) {
            return;
        }
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(tempPath));
        startActivity(Intent.createChooser(shareIntent, "Share image to"));
    }

    private void editImage() {
        // Each edit gets a new temp path. It is recorded so the result handler knows which file
        // the editor wrote.
        editedPath = FileUtil.getNewTempImage(suffixOf(currentPicture()));
        Intent intent = new Intent(this, EditImageActivity.class);
        intent.putExtra(EditImageActivity.EXTRA_SOURCE_PATH, currentPicture().getVaultPath());
        intent.putExtra(EditImageActivity.EXTRA_OUTPUT_PATH, editedPath);
        startActivityForResult(intent, REQUEST_EDIT_IMAGE);
    }

    /**
     * The folder screens beneath reload on VaultPictureChangeEvent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three checks must hold: another request code, a cancelled edit or a missing path
        // skip the copy and leave the temp file alone.
        if (requestCode == REQUEST_EDIT_IMAGE && resultCode == RESULT_OK && editedPath != null) {
            // The copy targets the picture on the current page when the result arrives.
            if (FileUtil.copyFile(editedPath, currentPicture().getVaultPath())) {
                adapter.notifyDataSetChanged();
                EventUtils.post(new VaultPictureChangeEvent());
            }
            // The temp output is deleted whether or not the copy succeeded.
            new File(editedPath).delete();
        }
    }
}
