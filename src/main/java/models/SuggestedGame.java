/*
 * A local game entry built from drawables: two resource ids and six strings. Only background,
 * image, title and summary have getters; rating, size, views and description cannot be read back.
 */
package models;

/**
 * summary is the game's page, the one the game web view loads.
 */
public class SuggestedGame {
    /**
     * background and image are drawable ids that SuggestedGamesAdapter passes to setImageResource.
     */
    private int background;
    private int image;
    private String summary;
    private String title;
    private String rating;
    private String size;
    private String views;
    private String description;

    public SuggestedGame(int background, int image, String summary, String title, String rating, String size, String views, String description) {
        this.background = background;
        this.image = image;
        this.summary = summary;
        this.title = title;
        this.rating = rating;
        this.size = size;
        this.views = views;
        this.description = description;
    }

    public int getBackground() {
        return background;
    }

    public int getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }
}
