/*
 * Reads the host app's label, version name, long version code and package name from its
 * PackageManager, looking the package up again on every call with nothing cached.
 */
package com.elronix.core.data.data

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat

/**
 * The host app's name, version, build number and package, as its PackageManager gives them.
 */
internal object AppInfoProvider {
    private fun packageInfo(context: Context) = context.packageManager.getPackageInfo(context.packageName, 0)

    fun getAppName(context: Context): String = context.applicationInfo.loadLabel(context.packageManager).toString()

    /**
     * A null versionName comes back as an empty string.
     */
    fun getAppVersion(context: Context): String = packageInfo(context).versionName.orEmpty()

    /**
     * PackageInfoCompat gives one Long on every API level; for example, version code 42 is
     * returned as "42".
     */
    fun getAppBuildNumber(context: Context): String = PackageInfoCompat.getLongVersionCode(packageInfo(context)).toString()

    fun getAppPackageName(context: Context): String = context.packageName
}
