/*
 * Shows vault files as item_vault_file rows: each bind sets the record and this adapter on the
 * binding, picks an icon drawable for known document and archive types, and routes taps on the
 * restore area to the listener with that row's record. No context is kept, since icons are set
 * straight from drawable resources rather than loaded through Glide.
 */
package com.garvotec.basic.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.garvotec.basic.R;
import com.garvotec.basic.databinding.ItemVaultFileBinding;
import com.garvotec.lib.adapter.BaseRecyclerViewAdapter;
import com.garvotec.lib.adapter.BaseRecyclerViewHolder;
import com.garvotec.lib.bean.FileType;
import com.garvotec.lib.bean.VaultFileBean;

public class VaultFileAdapter extends BaseRecyclerViewAdapter<VaultFileBean> {

    /**
     * May be null; restore taps then do nothing, because the click handler checks it first.
     */
    private VaultFileItemListener vaultFileItemListener;

    public VaultFileAdapter(VaultFileItemListener itemListener) {
        vaultFileItemListener = itemListener;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VaultFileViewHolder(parent, R.layout.item_vault_file);
    }

    private class VaultFileViewHolder extends BaseRecyclerViewHolder<VaultFileBean, ItemVaultFileBinding> {

        VaultFileViewHolder(ViewGroup context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        public void onBindViewHolder(final VaultFileBean object, int position) {
            // A null record is skipped, so nothing in that row is rebound.
            if (object != null) {
                binding.setFileBean(object);
                binding.setCommand(VaultFileAdapter.this);
                // document type codes: word, pdf, ppt, excel, text, zip
                switch (object.getFileType()){
                    case FileType.DOCUMENT_DOC:
                        binding.ivFileIcon.setImageResource(R.drawable.word);
                        break;
                    case FileType.DOCUMENT_PDF:
                        binding.ivFileIcon.setImageResource(R.drawable.pdf);
                        break;
                    case FileType.DOCUMENT_PPT:
                        binding.ivFileIcon.setImageResource(R.drawable.ppt);
                        break;
                    case FileType.DOCUMENT_EXCEL:
                        binding.ivFileIcon.setImageResource(R.drawable.excel);
                        break;
                    case FileType.DOCUMENT_TEXT:
                        binding.ivFileIcon.setImageResource(R.drawable.text);
                        break;
                    case FileType.ARCHIVE_ZIP:
                        binding.ivFileIcon.setImageResource(R.drawable.zip);
                        break;
                    // Any type not listed leaves ivFileIcon showing whatever image it already has,
                    // from the layout or from an earlier bind of this recycled row.
                    default:
                        break;
                }
                // Only the restore area, not the whole row, is clickable here; the handler is
                // replaced on each bind so it carries the current record.
                binding.rlRestoreVaultFile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (vaultFileItemListener != null){
                            vaultFileItemListener.onRestoreFile(object);
                        }
                    }
                });
            }
        }
    }

    public interface VaultFileItemListener{
        void onRestoreFile(VaultFileBean fileBean);
    }

}
