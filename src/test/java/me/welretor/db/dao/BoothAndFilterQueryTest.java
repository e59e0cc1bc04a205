/*
 * Seeds items, booths, filters and filter references, then queries the content provider by URI
 * path. Each answer is compared as rows of columns joined by ":". It checks that BoothDAO.cacheAll
 * stores booths, notifies observers and records the newest modified date, and that
 * FilterDAO.cacheAll throws. It also covers booths by level, all booths, booth search with level
 * and exclusion, booths of given items and of one item, filters by list, group and item, and an
 * item update.
 */
package me.welretor.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.welretor.TestSupport;
import me.welretor.db.WelreTorDatabase;
import me.welretor.db.tables.BoothTable;
import me.welretor.model.BaseModel;
import me.welretor.model.Booth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class BoothAndFilterQueryTest extends TestSupport {

    @Before
    public void seedEvent() {
        // Item 4 has no booth, and item 5 names X9, which matches no booth_name. The lowercase
        // "apple Co" exercises name sorting.
        seed("INSERT INTO items (id, name, booth_identifier) VALUES ('1', 'Robot Arm', 'B1'), ('2', 'apple Co', 'B2'),"
                        + " ('3', 'Zeta', 'B3'), ('4', 'Alpha', NULL), ('5', 'Orphan', 'X9')",
                "INSERT INTO booth (id, booth_name, level_id) VALUES ('b1', 'B1', 'L1'), ('b2', 'B2', 'L1'), ('b3', 'B3', 'L2')",
                "INSERT INTO filter VALUES ('f1', 'exhibitors', 'g1', 'Robotics'), ('f2', 'exhibitors', 'g1', 'Logistics'),"
                        + " ('f3', 'speakers', 'g2', 'Robots Talk')",
                "INSERT INTO filter_reference VALUES ('f1', '1'), ('f1', '2'), ('f2', '1'), ('f3', '3')");
    }

    /** Each row of the provider's answer as its columns joined by ":". */
    private List<String> query(String path, String sort, String... projection) {
        // String.valueOf and append both write a null column as "null", which is how a missing
        // booth appears in boothOfOneItem.
        List<String> rows = new ArrayList<>();
        try (Cursor cursor = app.getContentResolver().query(Uri.parse("content://me.welretor.provider/" + path),
                projection, null, null, sort)) {
            while (cursor.moveToNext()) {
                StringBuilder row = new StringBuilder(String.valueOf(cursor.getString(0)));
                for (int i = 1; i < cursor.getColumnCount(); i++) {
                    row.append(':').append(cursor.getString(i));
                }
                rows.add(row.toString());
            }
        }
        return rows;
    }

    @Test
    public void cacheAllStoresBoothsNotifiesAndRecordsNewestDate() throws Exception {
        // A one-element array lets the anonymous observer set a flag that the test reads
        // afterwards.
        boolean[] notified = {false};
        app.getContentResolver().registerContentObserver(BoothTable.CONTENT_URI, false, new ContentObserver(null) {
            @Override
            public void onChange(boolean selfChange) {
                notified[0] = true;
            }
        });
        // Modified dates are 100, 300 and 200, so the recorded sync date must be the largest
        // (300), not the last (200).
        new BoothDAO().cacheAll(app, Arrays.asList(new Booth("n1", "N1", "L1", 100), new Booth("n2", "N2", "L3", 300),
                new Booth("n3", "N3", "L3", 200)));

        try (Cursor cursor = new WelreTorDatabase(app).getReadableDatabase()
                .rawQuery("SELECT id || booth_name || level_id || modified_date FROM booth WHERE id LIKE 'n%' ORDER BY id", null)) {
            assertEquals(3, cursor.getCount());
            cursor.moveToLast();
            assertEquals("n3N3L3200", cursor.getString(0));
        }
        assertTrue(notified[0]);
        // The default of 0 makes a missing "booths/" preference fail the check.
        assertEquals(300, app.getSharedPreferences(BaseModel.SYNC_DATES_PREFERENCES, Context.MODE_PRIVATE).getLong("booths/", 0));

        try {
            // Even an empty list must raise UnsupportedOperationException; fail() runs only if
            // nothing is thrown.
            new FilterDAO().cacheAll(app, new ArrayList<BaseModel>());
            fail();
        } catch (UnsupportedOperationException expected) {
        }
    }

    @Test
    public void boothsByLevel() {
        // L1 holds b1 and b2; b3 is on L2.
        assertEquals(Arrays.asList("b1", "b2"), query("booth/level/L1", "booth.id", "booth.id"));
    }

    @Test
    public void allBoothsOnlyItemsWithABooth() {
        // Items 4 and 5 are absent because item 4 has no booth_identifier and item 5's X9 matches
        // no booth_name.
        assertEquals(Arrays.asList("1:b1", "2:b2", "3:b3"), query("booth", "items.id", "items.id", "booth.id"));
    }

    @Test
    public void boothSearchHonoursLevelAndExclusion() {
        // "a" with level L1 matches items 1 and 2, and excluding b2 leaves item 1. A single-space
        // term filters nothing, so every item with a booth returns.
        assertEquals(Arrays.asList("1"), query("booth/search/a?BoothLevel=L1&BoothExcludedId=b2", "items.id", "items.id"));
        assertEquals(Arrays.asList("1", "2", "3"), query("booth/search/%20", "items.id", "items.id"));
    }

    @Test
    public void boothsOfSeveralItemsSortByNameByDefault() {
        // Item 4 drops out for lack of a booth. With no sort, rows are ordered by name, and "apple
        // Co" precedes "Zeta", so the ordering ignores case ('Z' precedes 'a' in byte order).
        assertEquals(Arrays.asList("2", "3"), query("booth/items/3,4,2", null, "items.id"));
    }

    @Test
    public void boothOfOneItem() {
        assertEquals(Arrays.asList("b1"), query("booth/item/1", null, "booth.id"));
        // Item 4 still gives one row, with a null booth id, so this path keeps items without a
        // booth.
        assertEquals(Arrays.asList("null"), query("booth/item/4", null, "booth.id"));
    }

    @Test
    public void filtersOfList() {
        // f3 belongs to the speakers list.
        assertEquals(Arrays.asList("f1", "f2"), query("filter/list/exhibitors", "filter_id", "filter_id"));
    }

    @Test
    public void itemCountPerFilterOfGroup() {
        // f1 is referenced by items 1 and 2, and f2 by item 1 alone, giving counts 2 and 1.
        assertEquals(Arrays.asList("f1:2", "f2:1"),
                query("filter/group/g1", "filter.filter_id", "filter.filter_id", "count(filter_reference.item_id)"));
    }

    @Test
    public void filterGroupSearchTrimsText() {
        // " robo " is trimmed to "robo", which matches Robotics despite the capital R but not
        // Logistics.
        assertEquals(Arrays.asList("f1:2"),
                query("filter/group/g1/search/%20robo%20", null, "filter.filter_id", "count(filter_reference.item_id)"));
    }

    @Test
    public void filtersOfItem() {
        // Item 1 has f1 and f2; sorting by filter_name puts Logistics before Robotics.
        assertEquals(Arrays.asList("f2", "f1"), query("filter/item/1", "filter_name", "filter.filter_id"));
    }

    @Test
    public void itemQueryAndUpdate() {
        ContentValues values = new ContentValues();
        values.put("has_requested_information", 1);
        assertEquals(1, app.getContentResolver().update(Uri.parse("content://me.welretor.provider/items/2"), values, null, null));
        assertEquals(Arrays.asList("2:apple Co:1"), query("items/2", null, "id", "name", "has_requested_information"));
        // Item 1 was never updated, so it reads as 0.
        assertEquals(Arrays.asList("0"), query("items/1", null, "has_requested_information"));
    }
}
