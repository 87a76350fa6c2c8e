/*
 * Callback that a list calls with the NamedGameItem the user tapped.
 */
package listeners;

import models.NamedGameItem;

public interface NamedGameClickListener {
    void onNamedGameItemClick(NamedGameItem item);
}
