package com.jallaria.hp.soundboard99;

import android.content.Context;

import java.util.ArrayList;

/**
 * The drawer's categories, chosen from the seeded sounds by who speaks them: the prefix of each
 * sound's raw resource name tells the speaker, and names without a prefix are Captain Holt's.
 */
final class SoundRepository2 {

    /** How many of the sounds seeded last the New category shows. */
    private static final int NEW_SOUNDS = 20;

    private SoundRepository2() {
    }

    static ArrayList<Sound> loadAll(Context context) {
        return SoundRepository.getInstance(context).getAll();
    }

    /** Holt */
    static ArrayList<Sound> loadCategoryB(Context context) {
        return bySpeaker(context, "[^z].*");
    }

    /** Rosa */
    static ArrayList<Sound> loadCategoryC(Context context) {
        return bySpeaker(context, "zf_.*");
    }

    /** Boyle */
    static ArrayList<Sound> loadCategoryD(Context context) {
        return bySpeaker(context, "zg_.*");
    }

    /** Scully */
    static ArrayList<Sound> loadCategoryE(Context context) {
        return bySpeaker(context, "zq_.*");
    }

    /** Hitchcock */
    static ArrayList<Sound> loadCategoryF(Context context) {
        return bySpeaker(context, "zr_.*");
    }

    /** Gina */
    static ArrayList<Sound> loadCategoryG(Context context) {
        return bySpeaker(context, "zd_.*");
    }

    /** Terry */
    static ArrayList<Sound> loadCategoryH(Context context) {
        return bySpeaker(context, "zc_.*");
    }

    /** Miscellaneous */
    static ArrayList<Sound> loadCategoryI(Context context) {
        return bySpeaker(context, "zz.*");
    }

    /** Amy */
    static ArrayList<Sound> loadCategoryJ(Context context) {
        return bySpeaker(context, "ze_.*");
    }

    /** New: the sounds seeded last */
    static ArrayList<Sound> loadCategoryK(Context context) {
        ArrayList<Sound> all = loadAll(context);
        return new ArrayList<>(all.subList(Math.max(0, all.size() - NEW_SOUNDS), all.size()));
    }

    private static ArrayList<Sound> bySpeaker(Context context, String resourceName) {
        ArrayList<Sound> sounds = new ArrayList<>();
        for (Sound sound : loadAll(context)) {
            if (context.getResources().getResourceEntryName(sound.resourceId).matches(resourceName)) {
                sounds.add(sound);
            }
        }
        return sounds;
    }
}
