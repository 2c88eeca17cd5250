package com.garvotec.lib.bean;

/**
 * A document found on the device: url is its path, modify its DATE_MODIFIED in seconds and
 * fileType one of the FileType codes; checked marks it for the move into the vault.
 */
public class FileBean {

    private String url;
    private long size;
    private long modify;
    private int fileType;
    private boolean checked;

    public FileBean(String url, long size, long modify, int fileType) {
        this.url = url;
        this.size = size;
        this.modify = modify;
        this.fileType = fileType;
    }

    public String getUrl() {
        return url;
    }

    /**
     * The file name, taken from the path.
     */
    public String getTitle() {
        // "/music/a.pdf" gives "a.pdf". A path without a slash is returned whole, since
        // lastIndexOf gives -1.
        return url == null ? null : url.substring(url.lastIndexOf('/') + 1);
    }

    public long getSize() {
        return size;
    }

    public int getFileType() {
        return fileType;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
