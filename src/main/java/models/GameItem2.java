/*
 * Base record of eight String fields shared by CategoryItem, NamedGameItem and PopularGame. It
 * implements Serializable, so instances of it and its subclasses can travel in an Intent extra or
 * Bundle; this works because every field is a String.
 */
package models;

import java.io.Serializable;

public class GameItem2 implements Serializable {
    private String id;
    private String title;
    private String coverImage;
    private String related;
    private String published;
    private String newsViews;
    private String category;
    private String summary;

    /**
     * Fields are set only here and have no setters, so an item does not change after construction.
     */
    public GameItem2(String id, String title, String coverImage, String related, String published, String newsViews, String category, String summary) {
        this.id = id;
        this.title = title;
        this.coverImage = coverImage;
        this.related = related;
        this.published = published;
        this.newsViews = newsViews;
        this.category = category;
        this.summary = summary;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public String getRelated() {
        return related;
    }

    public String getPublished() {
        return published;
    }

    public String getNewsViews() {
        return newsViews;
    }

    public String getCategory() {
        return category;
    }

    public String getSummary() {
        return summary;
    }
}
