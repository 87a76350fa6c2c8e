/*
 * Callback that a list calls with the CategoryItem the user tapped.
 */
package listeners;

import models.CategoryItem;

public interface CategoryClickListener {
    void onCategoryItemClick(CategoryItem item);
}
