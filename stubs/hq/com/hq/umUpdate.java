package com.hq;

import org.hq.sdk.BaseSDK;

/**
 * Stand-in for the update SDK of that name, which can't be had here: a plain BaseSDK that the game
 * activity creates from GameConfig.SDKs.
 */
public class umUpdate extends BaseSDK {
}
