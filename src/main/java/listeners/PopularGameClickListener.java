/*
 * Takes a GameItem2, so any of its subclasses can be passed in.
 */
package listeners;

import models.GameItem2;

public interface PopularGameClickListener {
    void onGameClick(GameItem2 game);
}
