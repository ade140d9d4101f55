/*
 * Read-only value, with no setters, that pairs a video link, a picture link, a single image and an
 * image array with a flag telling whether the item is a video.
 */
package com.bribevan.qiaob.entity;

public class VideoUrl {

    private boolean isVideo;

    public boolean isVideo() {
        return isVideo;
    }

    private String videoUrl;

    private String picUrl;

    /**
     * getImagesArray hands back this same array reference rather than a copy.
     */
    private String[] imagesArray;
    private String image;

    public VideoUrl(String videoUrl, String picUrl, String image, String[] imagesArray, boolean isVideo) {
        this.videoUrl = videoUrl;
        this.picUrl = picUrl;
        this.image = image;
        this.imagesArray=imagesArray;
        this.isVideo = isVideo;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String[] getImagesArray() {
        return imagesArray;
    }

    public String getImage() {
        return image;
    }
}
