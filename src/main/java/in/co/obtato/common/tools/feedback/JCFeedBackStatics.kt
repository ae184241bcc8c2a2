/*
 * Shared mutable feedback settings; the view model reads the name, email, subject and both dialog
 * messages from here.
 */
package `in`.co.obtato.common.tools.feedback

object JCFeedBackStatics {
    var profileImageSet = false
    var subjectSet = false

    var commentSubject = "Civil Engineering"

    var userName = ""
    var userEmail = ""

    var thankYouMessage = ""
    var errorMessage = ""
}
