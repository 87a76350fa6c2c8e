/*
 * Callback that a list calls with the MoreGame the user tapped.
 */
package listeners;

import models.MoreGame;

public interface MoreGameListener {
    void onGameClick(MoreGame game);
}
