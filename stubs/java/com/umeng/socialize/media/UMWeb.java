package com.umeng.socialize.media;

/**
 * Stand-in for com.umeng.socialize (the Umeng share SDK, not served): a web page to share.
 */
public class UMWeb {
    private final String url;
    private String title;
    private String description;

    public UMWeb(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /** The share sheet sends text only: the picture is not used. */
    public void setThumb(UMImage thumb) {
    }
}
