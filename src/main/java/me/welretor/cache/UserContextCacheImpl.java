package me.welretor.cache;

import java.util.HashSet;
import java.util.Set;

/**
 * What the app knows of the signed-in user's choices: the items they marked as favourites.
 */
public class UserContextCacheImpl {

    private static final UserContextCacheImpl sInstance = new UserContextCacheImpl();

    /**
     * Kept in memory only, so favourites start empty in each process. All access is synchronized
     * on the single instance.
     */
    private final Set<String> mFavoriteItemIds = new HashSet<>();

    public static UserContextCacheImpl getInstance() {
        return sInstance;
    }

    public synchronized boolean isFavorite(String itemId) {
        return mFavoriteItemIds.contains(itemId);
    }

    /** Flips the item's favourite state and returns the new one. */
    public synchronized boolean toggleFavorite(String itemId) {
        // remove returns false when the id was absent, so one call decides both directions.
        if (!mFavoriteItemIds.remove(itemId)) {
            mFavoriteItemIds.add(itemId);
            return true;
        }
        return false;
    }
}
