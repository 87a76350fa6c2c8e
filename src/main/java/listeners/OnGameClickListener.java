/*
 * Callback that a list calls with the GameItem the user tapped.
 */
package listeners;

import models.GameItem;

public interface OnGameClickListener {
    void onGameClick(GameItem game);
}
