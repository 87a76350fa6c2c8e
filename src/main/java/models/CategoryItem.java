/*
 * A GameItem2 with two more strings, adStatus and adPosition, which are kept unchanged after the
 * eight shared fields. Because it is a GameItem2, it is also Serializable.
 */
package models;

public class CategoryItem extends GameItem2 {
    private String adStatus;
    private String adPosition;

    public CategoryItem(String id, String title, String coverImage, String related, String published, String newsViews, String category, String summary, String adStatus, String adPosition) {
        super(id, title, coverImage, related, published, newsViews, category, summary);
        this.adStatus = adStatus;
        this.adPosition = adPosition;
    }

    public String getAdStatus() {
        return adStatus;
    }

    public String getAdPosition() {
        return adPosition;
    }
}
