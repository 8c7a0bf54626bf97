/*
 * Describes one reader font for a font list: file name and extension, download URL, size text,
 * display state text, an image value, a progress number and the numeric state. All values come
 * through the constructor. Only state can change afterwards, through setState, so progress keeps
 * its construction value.
 */
package com.sollalix.zhuishushenqi.model;

/**
 * A reader font as the font list shows it. state: 1 not downloaded, 2 downloaded, 3 downloading,
 * 4 in use.
 */
public class FontDataModel {
    private String fileName;
    private int state;
    private String downUrl;
    private int draweImage;
    private String size;
    private String showState;
    private String fileNameExt;
    private int progress;

    public FontDataModel(String fileName, int state, String downUrl, int draweImage, String size, String showState,
                         String fileNameExt, int progress) {
        this.fileName = fileName;
        // Expected to be one of the codes 1 to 4 from the class comment; nothing here checks the
        // range.
        this.state = state;
        this.downUrl = downUrl;
        this.draweImage = draweImage;
        this.size = size;
        this.showState = showState;
        this.fileNameExt = fileNameExt;
        this.progress = progress;
    }

    public String getFileName() {
        return fileName;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getDownUrl() {
        return downUrl;
    }

    /** The picture of the font's name. */
    public int getDraweImage() {
        return draweImage;
    }

    public String getSize() {
        return size;
    }

    public String getShowState() {
        return showState;
    }

    public String getFileNameExt() {
        return fileNameExt;
    }

    /** The file the font is saved as in the font folder. */
    public String getSaveName() {
        // No separator is added, so the extension must bring its own dot: "kai" with ".ttf" gives
        // "kai.ttf".
        return fileName + fileNameExt;
    }

    public int getProgress() {
        return progress;
    }
}
