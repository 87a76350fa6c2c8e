/*
 * A GameItem2 with no fields of its own, passed to PopularGameClickListener2.
 */
package models;

public class PopularGame extends GameItem2 {
    public PopularGame(String id, String title, String coverImage, String related, String published, String newsViews, String category, String summary) {
        super(id, title, coverImage, related, published, newsViews, category, summary);
    }
}
