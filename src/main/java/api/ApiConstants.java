/*
 * String constants for the game feed endpoints. They differ only in the get parameter, which picks
 * the feed: new, more, games, tophot, popular, populargames or trending. Nothing here adds paging
 * or other parameters to a request.
 */
package api;

/**
 * Addresses of the game feeds. None of them takes a page: each screen picks its own index window
 * from the whole reply.
 */
public class ApiConstants {
    public static final String NEW_GAMES_URL = "http://games.example/api.php?get=new";
    public static final String MORE_GAMES_URL = "http://games.example/api.php?get=more";
    public static final String GAMES_URL = "http://games.example/api.php?get=games";
    public static final String TOP_HOT_URL = "http://games.example/api.php?get=tophot";
    public static final String POPULAR_URL = "http://games.example/api.php?get=popular";
    public static final String POPULAR_GAMES_URL = "http://games.example/api.php?get=populargames";
    public static final String TRENDING_GAMES_URL = "http://games.example/api.php?get=trending";
}
