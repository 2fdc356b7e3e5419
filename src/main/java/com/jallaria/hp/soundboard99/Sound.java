/*
 * An immutable value with no equals override, so two instances compare by identity even when their
 * fields match.
 */
package com.jallaria.hp.soundboard99;

/**
 * One clip of the board: its display name and the raw resource that plays it.
 */
public final class Sound {
    public final String name;
    public final int resourceId;

    public Sound(String name, int resourceId) {
        this.name = name;
        this.resourceId = resourceId;
    }
}
