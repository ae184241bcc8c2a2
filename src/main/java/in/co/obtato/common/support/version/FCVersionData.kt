/*
 * Shared mutable version numbers; the update step saves currentVersion to preferences.
 */
package `in`.co.obtato.common.support.version

object FCVersionData {
    var previousVersion = 0
    var currentVersion = 11
    var latestVersion = 11
}
