/*
 * Immutable record of one feed game, set once through the nineteen-argument constructor. Every
 * field except screens is a String, including width, height, rating and plays, so callers must
 * parse them. Only image, name, url, category, rating, gamePlays and description can be read back.
 */
package models;

import java.util.ArrayList;

/**
 * getViews gives the game's plays count.
 */
public class GameItem {
    private String code;
    private String url;
    private String name;
    /**
     * isPortrait is text, not a boolean.
     */
    private String isPortrait;
    private String description;
    private String gamePreviews;
    private String image;
    private String background;
    private String splash;
    /**
     * Stored as passed, so later changes the caller makes to the list show through.
     */
    private ArrayList<String> screens;
    private String category;
    private String tags;
    private String width;
    private String height;
    private String colorMuted;
    private String colorVibrant;
    private String privateAllowed;
    private String rating;
    private String gamePlays;

    /**
     * Argument order is the only guard: all parameters but screens are Strings, so swapping two of
     * them compiles and mislabels the data.
     */
    public GameItem(String code, String url, String name, String isPortrait, String description, String gamePreviews, String image, String background, String splash, ArrayList<String> screens, String category, String tags, String width, String height, String colorMuted, String colorVibrant, String privateAllowed, String rating, String gamePlays) {
        this.code = code;
        this.url = url;
        this.name = name;
        this.isPortrait = isPortrait;
        this.description = description;
        this.gamePreviews = gamePreviews;
        this.image = image;
        this.background = background;
        this.splash = splash;
        this.screens = screens;
        this.category = category;
        this.tags = tags;
        this.width = width;
        this.height = height;
        this.colorMuted = colorMuted;
        this.colorVibrant = colorVibrant;
        this.privateAllowed = privateAllowed;
        this.rating = rating;
        this.gamePlays = gamePlays;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getCategory() {
        return category;
    }

    public String getRating() {
        return rating;
    }

    public String getViews() {
        return gamePlays;
    }

    public String getDescription() {
        return description;
    }
}
