/*
 * Checks RoomService against a fresh in-memory AppDatabase opened before and closed after each
 * test, so no data passes from one test to the next. Phone formats are inserted and read back with
 * their national blocks, replaced on a second insert for the same ISO code, and refused when the
 * list is null or empty. Search history is saved as pairs of places, and only the three latest
 * pairs come back, newest first. Clearing user data empties the history but keeps the phone
 * formats.
 */
package com.velnolor.idvroom.data.local.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.arch.persistence.room.Room;

import com.velnolor.idvroom.data.models.PlaceResultItem;
import com.velnolor.idvroom.data.remote.translate.models.PhoneFormat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.Pair;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RoomServiceTest {

    private AppDatabase database;
    private RoomService roomService;

    @Before
    public void openDatabase() {
        // allowMainThreadQueries is needed because the tests read results with blockingGet and
        // blockingFirst on the test thread.
        database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class)
                .allowMainThreadQueries()
                .build();
        roomService = new RoomService(database);
    }

    @After
    public void closeDatabase() {
        database.close();
    }

    /**
     * Only the ISO code, name, prefix and block lengths vary; length 10, the regex and the
     * international prefix "33" with length 11 are the same for every format. Each length becomes
     * one block, the first with an empty separator and the others with a space, so 2,2,2,2,2 gives
     * five blocks.
     */
    private static PhoneFormat format(String isoCode, String name, String prefix, int... blockLengths) {
        PhoneFormat.NationalFormat national = new PhoneFormat.NationalFormat();
        national.setPrefix(prefix);
        national.setLength(10);
        national.setRegex("0[67][0-9]{8}");
        List<PhoneFormat.Block> blocks = new ArrayList<>();
        for (int i = 0; i < blockLengths.length; i++) {
            PhoneFormat.Block block = new PhoneFormat.Block();
            block.setLength(blockLengths[i]);
            block.setSeparator(i == 0 ? "" : " ");
            blocks.add(block);
        }
        national.setBlock(blocks);
        PhoneFormat.InternationalFormat international = new PhoneFormat.InternationalFormat();
        international.setPrefix("33");
        international.setLength(11);
        return new PhoneFormat(isoCode, name, null, national, international);
    }

    /**
     * Only the label and coordinates are set; the rest of the place keeps its defaults.
     */
    private static PlaceResultItem place(String name, double latitude, double longitude) {
        PlaceResultItem place = new PlaceResultItem();
        place.nameInSearchField = name;
        place.latitude = latitude;
        place.longitude = longitude;
        return place;
    }

    @Test
    public void phoneFormatsAreStoredWithTheirBlocks() {
        // Luxembourg gets no block lengths, so its national format has an empty block list.
        assertTrue(roomService.insertPhoneFormats(Arrays.asList(format("FR", "France", "0", 2, 2, 2, 2, 2),
                format("LU", "Luxembourg", ""))).blockingGet());

        List<PhoneFormat> formats = roomService.getPhoneFormats().blockingGet();
        assertEquals(2, formats.size());
        // The read order is not assumed, so France is picked by its ISO code.
        PhoneFormat france = formats.get(0).getIsoCode().equals("FR") ? formats.get(0) : formats.get(1);
        assertEquals("France", france.getName());
        assertEquals("0", france.getNational().getPrefix());
        assertEquals("33", france.getInternational().getPrefix());
        assertEquals(5, france.getNational().getBlock().size());
        // The ten digits are cut by the five blocks of 2 and joined with the separators: "06" then
        // " 12", " 34", " 56", " 78".
        assertEquals("06 12 34 56 78", france.toNational("0612345678"));
    }

    @Test
    public void storingTheFormatsAgainReplacesThemAndTheirBlocks() {
        roomService.insertPhoneFormats(Collections.singletonList(format("FR", "France", "0", 2, 2, 2, 2, 2))).blockingGet();
        // Same ISO code with new name and blocks 4 and 6: the asserts show one format left, with
        // only the two new blocks.
        roomService.insertPhoneFormats(Collections.singletonList(format("FR", "France métropolitaine", "0", 4, 6))).blockingGet();

        List<PhoneFormat> formats = roomService.getPhoneFormats().blockingGet();
        assertEquals(1, formats.size());
        assertEquals("France métropolitaine", formats.get(0).getName());
        assertEquals(2, formats.get(0).getNational().getBlock().size());
    }

    @Test
    public void noFormatsStoresNothing() {
        // Both a null and an empty list report false, and nothing is stored.
        assertFalse(roomService.insertPhoneFormats(null).blockingGet());
        assertFalse(roomService.insertPhoneFormats(new ArrayList<PhoneFormat>()).blockingGet());
        assertTrue(roomService.getPhoneFormats().blockingGet().isEmpty());
    }

    @Test
    public void historyShowsTheThreeLatestSearchesAndARepeatedOneComesFirst() throws InterruptedException {
        // Four from/to pairs saved oldest first.
        String[][] searches = {{"Paris", "Lyon"}, {"Nantes", "Rennes"}, {"Lille", "Arras"}, {"Metz", "Nancy"}};
        for (String[] search : searches) {
            // Every pair reuses the same two coordinates, so the saved pairs differ only by their
            // labels.
            roomService.saveSearchHistory(place(search[0], 48.85, 2.35), place(search[1], 45.76, 4.83));
            // The pause puts each save at a later moment than the one before, which the
            // newest-first order below depends on.
            Thread.sleep(5);
        }

        // blockingFirst takes the history as first emitted by the observable.
        List<Pair<PlaceResultItem, PlaceResultItem>> history = roomService.observeLastSearchHistory().blockingFirst();
        // Four were saved but only three come back: Metz/Nancy first, then Lille, then Nantes, and
        // the oldest, Paris/Lyon, is left out.
        assertEquals(3, history.size());
        assertEquals("Metz", history.get(0).getFirst().nameInSearchField);
        assertEquals("Nancy", history.get(0).getSecond().nameInSearchField);
        assertEquals("Nantes", history.get(2).getFirst().nameInSearchField);

        // Saving Paris/Lyon again puts it at the head, ahead of Metz.
        roomService.saveSearchHistory(place("Paris", 48.85, 2.35), place("Lyon", 45.76, 4.83));
        history = roomService.observeLastSearchHistory().blockingFirst();
        assertEquals("Paris", history.get(0).getFirst().nameInSearchField);
        assertEquals(45.76, history.get(0).getSecond().latitude, 0);
        assertEquals("Metz", history.get(1).getFirst().nameInSearchField);
        // The repeated search was updated, not added again.
        assertEquals(4, database.query("SELECT * FROM TripSearch", null).getCount());
    }

    @Test
    public void clearingUserDataKeepsThePhoneFormats() {
        roomService.insertPhoneFormats(Collections.singletonList(format("FR", "France", "0", 2, 8))).blockingGet();
        roomService.saveSearchHistory(place("Paris", 48.85, 2.35), place("Lyon", 45.76, 4.83));

        // blockingAwait waits for the clearing to finish before the reads below.
        roomService.clearAllUserData().blockingAwait();

        assertTrue(roomService.observeLastSearchHistory().blockingFirst().isEmpty());
        // The phone format stored before clearing is still there.
        assertEquals(1, roomService.getPhoneFormats().blockingGet().size());
    }
}
