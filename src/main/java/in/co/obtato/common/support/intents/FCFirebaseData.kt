/*
 * Shared holder for the notification extras that FCHandleIntent copies from a launching intent.
 */
package `in`.co.obtato.common.support.intents

object FCFirebaseData {
    var operation: String? = null
    var filter: String? = null
    var title: String? = null
    var details: String? = null
    var image: String? = null
}
