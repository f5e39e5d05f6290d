package com.hq;

import org.hq.sdk.BaseSDK;

/**
 * Stand-in for the analytics SDK of that name, which can't be had here: a plain BaseSDK that the game
 * activity creates from GameConfig.SDKs.
 */
public class TDSdk extends BaseSDK {
}
