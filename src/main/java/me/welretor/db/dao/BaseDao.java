package me.welretor.db.dao;

import android.content.Context;

import java.util.List;

import me.welretor.model.BaseModel;

/**
 * A data access object for one type of cached model.
 */
public abstract class BaseDao {

    public abstract String type();

    /** Stores the items in the cache; a DAO without a cache of its own refuses. */
    public void cacheAll(Context context, List<? extends BaseModel> items, Object... args) throws Exception {
        throw new UnsupportedOperationException(type() + " items are not cached");
    }
}
