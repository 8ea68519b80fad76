/*
 * Holds one permission name and whether the request granted it.
 */
package com.jalvivo.bettermeditation.appcore.permission

data class PermissionResult(val permission: String, val isGranted: Boolean) {

    override fun toString(): String = "PermissionResult(permission=$permission, isGranted=$isGranted)"
}
