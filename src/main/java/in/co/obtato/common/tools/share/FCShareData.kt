/*
 * Shared state read when sharing: pending text and link package name.
 */
package `in`.co.obtato.common.tools.share

object FCShareData {

    internal var textToShare = ""

    internal var currentPackageName: String = "in.co.obtato.civilengineering.free"

}
