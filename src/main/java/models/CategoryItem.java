package models;

import java.io.Serializable;

public class CategoryItem implements Serializable {
    private String id;
    private String title;
    private String coverImage;
    private String related;
    private String published;
    private String newsViews;
    private String category;
    private String summary;
    private String adStatus;
    private String adPosition;

    public CategoryItem(String id, String title, String coverImage, String related, String published, String newsViews, String category, String summary, String adStatus, String adPosition) {
        this.id = id;
        this.title = title;
        this.coverImage = coverImage;
        this.related = related;
        this.published = published;
        this.newsViews = newsViews;
        this.category = category;
        this.summary = summary;
        this.adStatus = adStatus;
        this.adPosition = adPosition;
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

    public String getAdStatus() {
        return adStatus;
    }

    public String getAdPosition() {
        return adPosition;
    }
}
