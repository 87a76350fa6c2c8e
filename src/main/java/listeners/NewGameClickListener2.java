/*
 * Callback that a list calls, as onGameClick, with the tapped NewGameItem.
 */
package listeners;

import models.NewGameItem;

public interface NewGameClickListener2 {
    void onGameClick(NewGameItem game);
}
