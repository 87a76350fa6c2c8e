/*
 * Holds ten String values of a feed game, set once in the constructor and read through getters.
 * NewGameAdapter shows getThumb and getTitle, and MoreGame maps its feed into these fields.
 */
package models;

public class NewGame {
    private String id;
    private String title;
    private String thumb;
    private String link;
    private String desc;
    private String tags;
    private String width;
    private String height;
    /**
     * size, width and height stay text and are never parsed here.
     */
    private String size;
    private String date;

    /**
     * All parameters are Strings, so only their position decides which feed value lands in which
     * field; MoreGame depends on this order.
     */
    public NewGame(String id, String title, String thumb, String link, String desc, String tags, String width, String height, String size, String date) {
        this.id = id;
        this.title = title;
        this.thumb = thumb;
        this.link = link;
        this.desc = desc;
        this.tags = tags;
        this.width = width;
        this.height = height;
        this.size = size;
        this.date = date;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getThumb() {
        return thumb;
    }

    public String getLink() {
        return link;
    }

    public String getDesc() {
        return desc;
    }

    public String getTags() {
        return tags;
    }

    public String getWidth() {
        return width;
    }

    public String getHeight() {
        return height;
    }

    public String getSize() {
        return size;
    }

    public String getDate() {
        return date;
    }
}
