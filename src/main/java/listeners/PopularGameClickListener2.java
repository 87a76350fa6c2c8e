/*
 * Callback that a list calls with the PopularGame the user tapped.
 */
package listeners;

import models.PopularGame;

public interface PopularGameClickListener2 {
    void onGameClick(PopularGame game);
}
