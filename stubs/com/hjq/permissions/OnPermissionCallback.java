// Replacement for the permission library com.hjq.permissions (served by no registry): the answer of
// XXPermissions.request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /** all: every permission asked for is granted; else permissions are the granted part. */
    void onGranted(List<String> permissions, boolean all);

    /** never: a denied permission can no longer be asked for, only granted in the settings. */
    void onDenied(List<String> permissions, boolean never);
}
