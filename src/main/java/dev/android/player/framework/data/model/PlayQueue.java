package dev.android.player.framework.data.model;

import java.io.Serializable;

/** Marks the play queue as the source of a song selection. */
public class PlayQueue implements Serializable {
}
