/*
 * Callback that a list calls with the ScrollingGameItem the user tapped.
 */
package listeners;

import models.ScrollingGameItem;

public interface ScrollingGameClickListener {
    void onGameClick(ScrollingGameItem item);
}
