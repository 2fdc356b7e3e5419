/*
 * One SQLiteOpenHelper per application context wraps sounds.db. Every category loader reads the
 * whole of main_table in rowid order through query, then narrows the list in Java. bySpeaker tests
 * each resource entry name against a whole-name regex, and loadNewSounds keeps the tail of the
 * list. Favourites sit in their own table, keyed on both name and resource id.
 */
package com.jallaria.hp.soundboard99;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The sounds database: main_table holds every seeded sound in insertion order, favourites_table
 * the sounds marked as favourite, which a reseed of main_table leaves alone. The drawer's
 * categories are chosen from the seeded sounds by who speaks them: the prefix of each sound's raw
 * resource name tells the speaker, and names without a prefix are Captain Holt's.
 */
public final class SoundRepository extends SQLiteOpenHelper {

    static final String TAG = "SoundRepository";
    /**
     * onCreate and recreate both use this, so a rebuilt main_table keeps the same columns.
     */
    private static final String CREATE_MAIN_TABLE = "CREATE TABLE main_table (name TEXT, resourceID INTEGER)";
    private static SoundRepository instance;
    /** How many of the sounds seeded last the New category shows. */
    private static final int NEW_SOUNDS = 20;

    final Context context;

    private SoundRepository(Context context) {
        // The version is fixed at 1, so SQLiteOpenHelper never calls onUpgrade.
        super(context, "sounds.db", null, 1);
        this.context = context;
    }

    /**
     * @return the one repository of the application
     */
    public static synchronized SoundRepository getInstance(Context context) {
        // Keyed on the application context rather than the caller's, so all activities share one
        // helper. A different application context replaces it.
        Context application = context.getApplicationContext();
        if (instance == null || instance.context != application) {
            instance = new SoundRepository(application);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_MAIN_TABLE);
        // The composite key makes a second identical favourite a conflict, which setFavourite then
        // ignores.
        db.execSQL("CREATE TABLE favourites_table (name TEXT, resourceID INTEGER, PRIMARY KEY (name, resourceID))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Drops main_table and makes it anew, empty.
     */
    void recreate() {
        // The dropped table takes its rowids with it, so getAll's order becomes the order of the
        // next inserts.
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS main_table");
        db.execSQL(CREATE_MAIN_TABLE);
    }

    ArrayList<Sound> getAll() {
        // Here rowid order is insertion order, and loadNewSounds and the category loaders depend
        // on it.
        return query("SELECT name, resourceID FROM main_table ORDER BY rowid");
    }

    /**
     * @return the sounds whose name contains the query
     */
    ArrayList<Sound> search(String query) {
        // The query is wrapped in %, so an empty query matches every row, and a % or _ inside it
        // acts as a wildcard. SQLite's LIKE ignores ASCII case, so "cool" also finds "Cool".
        return query("SELECT name, resourceID FROM main_table WHERE name LIKE ? ORDER BY rowid", "%" + query + "%");
    }

    ArrayList<Sound> getFavourites() {
        return query("SELECT name, resourceID FROM favourites_table ORDER BY rowid");
    }

    boolean isFavourite(Sound sound) {
        // Both columns must match, so a sound counts as a favourite only with the same name and
        // the same resource id.
        return !query("SELECT name, resourceID FROM favourites_table WHERE name = ? AND resourceID = ?",
                sound.name, Integer.toString(sound.resourceId)).isEmpty();
    }

    void setFavourite(Sound sound, boolean favourite) {
        SQLiteDatabase db = getWritableDatabase();
        if (favourite) {
            ContentValues values = new ContentValues();
            values.put("name", sound.name);
            values.put("resourceID", sound.resourceId);
            // CONFLICT_IGNORE turns re-adding an existing favourite into a no-op instead of an
            // error.
            db.insertWithOnConflict("favourites_table", null, values, SQLiteDatabase.CONFLICT_IGNORE);
        } else {
            // Deleting a sound that isn't a favourite removes nothing and raises no error.
            db.delete("favourites_table", "name = ? AND resourceID = ?",
                    new String[]{sound.name, Integer.toString(sound.resourceId)});
        }
    }

    void closeDatabase() {
        close();
    }

    private ArrayList<Sound> query(String sql, String... args) {
        ArrayList<Sound> sounds = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery(sql, args);
        try {
            while (cursor.moveToNext()) {
                sounds.add(new Sound(cursor.getString(0), cursor.getInt(1)));
            }
        } finally {
            // Closed in finally, so a failing read still frees the cursor.
            cursor.close();
        }
        return sounds;
    }

    static ArrayList<Sound> loadAll(Context context) {
        return getInstance(context).getAll();
    }

    static ArrayList<Sound> loadHoltSounds(Context context) {
        // The match covers the whole name. So "bone" (R.raw.bone) lands here, and no name starting
        // with z, such as a zf_ one, does.
        return bySpeaker(context, "[^z].*");
    }

    static ArrayList<Sound> loadRosaSounds(Context context) {
        return bySpeaker(context, "zf_.*");
    }

    static ArrayList<Sound> loadBoyleSounds(Context context) {
        return bySpeaker(context, "zg_.*");
    }

    static ArrayList<Sound> loadScullySounds(Context context) {
        return bySpeaker(context, "zq_.*");
    }

    static ArrayList<Sound> loadHitchcockSounds(Context context) {
        return bySpeaker(context, "zr_.*");
    }

    static ArrayList<Sound> loadGinaSounds(Context context) {
        return bySpeaker(context, "zd_.*");
    }

    static ArrayList<Sound> loadTerrySounds(Context context) {
        return bySpeaker(context, "zc_.*");
    }

    static ArrayList<Sound> loadMiscSounds(Context context) {
        // This pattern has no underscore, so any name beginning with zz counts, with or without
        // one.
        return bySpeaker(context, "zz.*");
    }

    static ArrayList<Sound> loadAmySounds(Context context) {
        return bySpeaker(context, "ze_.*");
    }

    /** New: the sounds seeded last */
    static ArrayList<Sound> loadNewSounds(Context context) {
        ArrayList<Sound> all = loadAll(context);
        // With 329 sounds this keeps indexes 309 to 328. With fewer than NEW_SOUNDS, Math.max sets
        // the start to 0 and every sound is kept. Copying the list detaches the result from the
        // subList view of all.
        return new ArrayList<>(all.subList(Math.max(0, all.size() - NEW_SOUNDS), all.size()));
    }

    private static ArrayList<Sound> bySpeaker(Context context, String resourceName) {
        ArrayList<Sound> sounds = new ArrayList<>();
        for (Sound sound : loadAll(context)) {
            // String.matches must match the entire entry name, which is why each pattern ends in
            // .*.
            if (context.getResources().getResourceEntryName(sound.resourceId).matches(resourceName)) {
                sounds.add(sound);
            }
        }
        return sounds;
    }
}
