package me.welretor.ui.exhibitor.details;

import java.util.List;

/**
 * What the exhibitor details screen shows of one item.
 */
public class ExhibitorDetailsViewModel {

    /**
     * Package-private, filled directly by ExhibitorDetailsLoader. An empty model keeps nulls and
     * false.
     */
    String itemId;
    String name;
    String imageUrl;
    String listId;
    boolean hasRequestedInformation;
    boolean canRequestInformation;
    boolean canMessage;
    /**
     * Null when the loader returned early; otherwise possibly empty.
     */
    List<Category> categoryList;
    String boothIdentifier;
    String description;
    String location;
    String website;
    String email;
    String phoneNumber;
    String linkedIn;
    String twitter;
    String facebook;
    boolean linkedToBooth;

    /** Whether a booth of the floor plan carries the item's booth identifier. */
    public boolean isLinkedToBooth() {
        return linkedToBooth;
    }

    /** A filter the item is listed under. */
    public static class Category {
        String categoryId;
        String categoryName;

        Category(String categoryId, String categoryName) {
            this.categoryId = categoryId;
            this.categoryName = categoryName;
        }

        @Override
        public String toString() {
            // Adapters that display toString show the category as its name.
            return categoryName;
        }
    }
}
