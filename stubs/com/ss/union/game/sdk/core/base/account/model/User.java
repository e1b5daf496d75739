// Stand-in for the game SDK (com.ss.union.game.sdk, served by no registry; a sign-in service, not rebuilt): the signed-in user, with the fields that the app reads.
package com.ss.union.game.sdk.core.base.account.model;

public class User {
    public boolean is_identify_validated;
    public boolean is_adult;

    @Override
    public String toString() {
        return "User{is_identify_validated=" + is_identify_validated + ", is_adult=" + is_adult + "}";
    }
}
