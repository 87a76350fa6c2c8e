/*
 * A local game entry: an int drawable resource id for the picture, plus title, related and summary
 * strings, all set once.
 */
package models;

/**
 * summary is the game's page, the one the game web view loads.
 */
public class ScrollingGameItem {
    /**
     * A resource id, not an address, so it can be set on a view directly instead of loaded.
     */
    private int image;
    private String title;
    private String related;
    private String summary;

    public ScrollingGameItem(int image, String title, String related, String summary) {
        this.image = image;
        this.title = title;
        this.related = related;
        this.summary = summary;
    }

    public int getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getRelated() {
        return related;
    }

    public String getSummary() {
        return summary;
    }
}
