/*
 * NewGameAdapter calls this with the NewGame of the tapped row.
 */
package listeners;

import models.NewGame;

public interface NewGameClickListener {
    void onNewGameClick(NewGame game);
}
