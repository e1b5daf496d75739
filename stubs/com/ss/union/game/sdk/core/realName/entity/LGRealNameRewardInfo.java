// Stand-in for the game SDK (com.ss.union.game.sdk, served by no registry; a sign-in service, not rebuilt): the reward of a real-name success; the app reads nothing of it.
package com.ss.union.game.sdk.core.realName.entity;

public class LGRealNameRewardInfo {
}
