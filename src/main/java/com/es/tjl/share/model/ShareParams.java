package com.es.tjl.share.model;

/**
 * What a share carries: a title, a line of text, a picture address and the page address.
 */
public class ShareParams {

    public String title;
    public String content;
    public String imageUrl;
    public String targetUrl;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }
}
