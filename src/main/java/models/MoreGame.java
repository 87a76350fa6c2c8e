package models;

/**
 * getTitle gives the feed's name, and getLink its game file, the page that plays the game.
 */
public class MoreGame {
    private String id;
    private String name;
    private String type;
    private String description;
    private String control;
    private String tags;
    private String category;
    private String thumb;
    private String filetype;
    private String file;
    private String width;
    private String height;
    private String size;
    private String ad;
    private String copyright;
    private String resize;
    private String wmode_direct;
    private String mobile;
    private String site;
    private String publishDate;
    private String m_width;
    private String m_height;

    public MoreGame(String id, String name, String type, String description, String control, String tags, String category, String thumb, String filetype, String file, String width, String height, String size, String ad, String copyright, String resize, String wmode_direct, String mobile, String site, String publishDate, String m_width, String m_height) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.description = description;
        this.control = control;
        this.tags = tags;
        this.category = category;
        this.thumb = thumb;
        this.filetype = filetype;
        this.file = file;
        this.width = width;
        this.height = height;
        this.size = size;
        this.ad = ad;
        this.copyright = copyright;
        this.resize = resize;
        this.wmode_direct = wmode_direct;
        this.mobile = mobile;
        this.site = site;
        this.publishDate = publishDate;
        this.m_width = m_width;
        this.m_height = m_height;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return name;
    }

    public String getThumb() {
        return thumb;
    }

    public String getLink() {
        return file;
    }

    public String getDescription() {
        return description;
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

    public String getPublishDate() {
        return publishDate;
    }
}
