/*
 * Keeps ten of the twenty-two feed values by passing them to NewGame in NewGame's order: name
 * becomes title, file becomes link, description becomes desc and publishDate becomes date.
 */
package models;

/**
 * A game of the "more" feed, read under the NewGame fields: getTitle gives the feed's name, and
 * getLink its game file, the page that plays the game. The other feed fields are not kept.
 */
public class MoreGame extends NewGame {

    public MoreGame(String id, String name, String type, String description, String control, String tags, String category, String thumb, String filetype, String file, String width, String height, String size, String ad, String copyright, String resize, String wmode_direct, String mobile, String site, String publishDate, String m_width, String m_height) {
        super(id, name, thumb, file, description, tags, width, height, size, publishDate);
    }

    /**
     * Returns the desc field under the feed's own name.
     */
    public String getDescription() {
        return getDesc();
    }

    /**
     * Returns the date field under the feed's own name.
     */
    public String getPublishDate() {
        return getDate();
    }
}
