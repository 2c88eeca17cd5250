/*
 * Lists local document files with an icon chosen by file type and a checkbox per row. A tick is
 * written straight into the bean's checked flag, so the beans themselves hold the selection and
 * callers read it from them; the adapter keeps no list of its own.
 */
package com.garvotec.basic.adapter;

import android.support.annotation.LayoutRes;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.garvotec.basic.R;
import com.garvotec.basic.databinding.ItemLocalFileBinding;
import com.garvotec.lib.adapter.BaseRecyclerViewAdapter;
import com.garvotec.lib.adapter.BaseRecyclerViewHolder;
import com.garvotec.lib.bean.FileBean;
import com.garvotec.lib.bean.FileType;

public class LocalFileAdapter extends BaseRecyclerViewAdapter<FileBean> {
    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FileViewHolder(parent, R.layout.item_local_file);
    }
    private class FileViewHolder extends BaseRecyclerViewHolder<FileBean, ItemLocalFileBinding> {
        FileViewHolder(ViewGroup context, @LayoutRes int layoutId) {
            super(context, layoutId);
        }
        @Override
        public void onBindViewHolder(final FileBean object, int position) {
            // A null item leaves the recycled view showing whatever it last displayed.
            if(object!=null){
                binding.setFileBean(object);
                binding.setCommand(LocalFileAdapter.this);
                // file type codes: word, pdf, excel, ppt, text, compressed
                switch (object.getFileType()){
                    case FileType.DOCUMENT_DOC:
                        binding.ivFileIcon.setImageResource(R.drawable.word);
                        break;
                    case FileType.DOCUMENT_PDF:
                        binding.ivFileIcon.setImageResource(R.drawable.pdf);
                        break;
                    case FileType.DOCUMENT_EXCEL:
                        binding.ivFileIcon.setImageResource(R.drawable.excel);
                        break;
                    case FileType.DOCUMENT_PPT:
                        binding.ivFileIcon.setImageResource(R.drawable.ppt);
                        break;
                    case FileType.DOCUMENT_TEXT:
                        binding.ivFileIcon.setImageResource(R.drawable.text);
                        break;
                    case FileType.ARCHIVE_ZIP:
                        binding.ivFileIcon.setImageResource(R.drawable.zip);
                        break;
                        // An unlisted type sets no icon, so the view keeps the image it already
                        // had, possibly one from a previously bound item.
                        default:break;
                }
                // The listener is replaced on every bind, so it always writes to the bean
                // currently shown rather than a recycled row's earlier bean.
                binding.checkboxItemApp.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            object.setChecked(true);
                        } else {
                            object.setChecked(false);
                        }
                    }
                });
            }
        }
    }

}
