// Stand-in for PLDroidPlayer: options handed to PLMediaPlayer. The stand-in player has no decoder
// to tune, so they are not kept.
package com.pili.pldroid.player;

public class AVOptions {
    public void setInteger(String key, int value) {
    }
}
