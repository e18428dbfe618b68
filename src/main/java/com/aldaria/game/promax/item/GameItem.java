/*
 * Holds one game's cover image location, name, page URL and like state. Only the like state and
 * count have setters, so a card can toggle them, while the other fields are fixed when the object
 * is built.
 */
package com.aldaria.game.promax.item;

/**
 * One game card. The like state and count live only in this object.
 */
public class GameItem {
    private static final String ASSET_URL_PREFIX = "file:///android_asset/";

    private String imageUrl;
    private String gameName;
    private String webUrl;
    private boolean liked;
    private int likeCount;

    public GameItem(String imageUrl, String gameName, String webUrl, boolean liked, int likeCount) {
        this.imageUrl = imageUrl;
        this.gameName = gameName;
        this.webUrl = webUrl;
        this.liked = liked;
        this.likeCount = likeCount;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getGameName() {
        return gameName;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    // 图片不是http(s)地址时，即为assets中的路径
    public boolean isImageLocal() {
        return !imageUrl.startsWith("http://") && !imageUrl.startsWith("https://");
    }

    // 游戏页面是否在assets中
    public boolean isLocalAsset() {
        return webUrl.startsWith(ASSET_URL_PREFIX);
    }
}
