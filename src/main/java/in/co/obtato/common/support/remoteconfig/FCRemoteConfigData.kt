/*
 * Process-wide holder for remote config values, starting at these defaults until FCRemoteConfig
 * overwrites them after a fetch.
 */
package `in`.co.obtato.common.support.remoteconfig

object FCRemoteConfigData {
    var remoteMessage = "Welcome!! Please provide your feedback/suggestions using feedback form."
    var messagePaidViewable = false
    var messageFreeViewable = false
    var messageClickable = false
    var messageLink = "https://www.appsite.example/"
    var remoteFestival = "none"
    var remoteLatestVersion = "0"
}
