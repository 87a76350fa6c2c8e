/*
 * SuggestedGamesAdapter calls this with the SuggestedGame of the tapped row.
 */
package listeners;

import models.SuggestedGame;

public interface SuggestedGameListener {
    void onGameClick(SuggestedGame game);
}
