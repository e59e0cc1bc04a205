/*
 * Maps each fetched Booth to one insert on the booth table's content URI, copying its id, name,
 * level id and modified date into the columns of those names. The operations are only built here,
 * and applying them is up to the caller. An empty input list gives an empty list.
 */
package me.welretor.cache.service;

import android.content.ContentProviderOperation;

import java.util.ArrayList;
import java.util.List;

import me.welretor.db.tables.BoothTable;
import me.welretor.model.Booth;

/**
 * Turns models fetched from the API into the content provider operations that cache them.
 */
public class RemoteContentHandler {

    public ArrayList<ContentProviderOperation> parseBooths(List<Booth> booths) {
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        for (Booth booth : booths) {
            operations.add(ContentProviderOperation.newInsert(BoothTable.CONTENT_URI)
                    .withValue("id", booth.getId())
                    .withValue("booth_name", booth.getBoothName())
                    .withValue("level_id", booth.getLevelId())
                    .withValue("modified_date", booth.getModifiedDate())
                    .build());
        }
        return operations;
    }
}
