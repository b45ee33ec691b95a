// Stand-in for PLDroidPlayer: the DNS pre-resolve service. The stand-in player opens no streams,
// so there is nothing to pre-resolve; the call does nothing.
package com.pili.pldroid.player;

import android.content.Context;

import java.net.UnknownHostException;

public class PLNetworkManager {
    private static final PLNetworkManager INSTANCE = new PLNetworkManager();

    public static PLNetworkManager getInstance() {
        return INSTANCE;
    }

    public void startDnsCacheService(Context context, String[] domains) throws UnknownHostException {
    }
}
