/*
 * Global mutable holder for one notification's fields, read by FCNotificationsFunctions.
 */
package `in`.co.obtato.common.support.notifications

object FCFirebaseData {

    var operation: String? = null
    var filter: String? = null
    var image: String? = null
    var title: String? = null
    var details: String? = null

}
