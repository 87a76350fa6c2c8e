/*
 * Eight String values of a feed game. Only name, description, thumb and file have getters;
 * control, code, width and height are stored but not read back.
 */
package models;

/**
 * getTitle gives the feed's name.
 */
public class NewGameItem {
    private String name;
    private String description;
    private String control;
    private String thumb;
    private String file;
    private String code;
    private String width;
    private String height;

    /**
     * Argument order differs from NewGame: name and description come first, and thumb and file sit
     * in the middle.
     */
    public NewGameItem(String name, String description, String control, String thumb, String file, String code, String width, String height) {
        this.name = name;
        this.description = description;
        this.control = control;
        this.thumb = thumb;
        this.file = file;
        this.code = code;
        this.width = width;
        this.height = height;
    }

    public String getTitle() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getThumb() {
        return thumb;
    }

    public String getFile() {
        return file;
    }
}
