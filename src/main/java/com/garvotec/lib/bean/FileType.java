/*
 * Integer codes for document and archive kinds. Values 1991–1993 also appear in
 * IntentExtraDataKeyConfig with other meanings, so the two sets are not interchangeable.
 */
package com.garvotec.lib.bean;

public interface FileType {

    /**
     * 压缩包
     */
    int ARCHIVE_ZIP = 2001;

    /**
     * doc，docx
     */
    int DOCUMENT_DOC = 1991;

    /**
     * PDF
     */
    int DOCUMENT_PDF = 1992;

    /**
     * ppt,pptx
     */
    int DOCUMENT_PPT = 1993;

    /**
     * excel xls,xlsx
     */
    int DOCUMENT_EXCEL = 1994;

    /**
     * text
     */
    int DOCUMENT_TEXT = 1995;

}
