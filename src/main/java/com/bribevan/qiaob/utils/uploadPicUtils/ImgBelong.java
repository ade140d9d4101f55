package com.bribevan.qiaob.utils.uploadPicUtils;

/**
 * What an uploaded picture is for: the multipart name of the file (fileKey) and, where the server
 * needs it, a field (belongKey = belongValue) saying where the picture belongs. The meeting
 * pictures go as file1..file4 (ID card, passport, photo one, photo two).
 */
public enum ImgBelong {
    QYQPhoto("", "", "file"),
    EditNewsPics("", "", "file"),
    HeadImg("type", "headImg", "file"),
    QYQBackground("type", "background", "file"),
    ID_CARD("", "", "file1"),
    PASS_CARD("", "", "file2"),
    PASS_ONE_CARD("", "", "file3"),
    PASS_TWO_CARD("", "", "file4");

    public final String belongKey;
    public final String belongValue;
    public final String fileKey;

    ImgBelong(String belongKey, String belongValue, String fileKey) {
        this.belongKey = belongKey;
        this.belongValue = belongValue;
        this.fileKey = fileKey;
    }
}
