/*
 * Holds one multiple-choice question with its four options, answer and position.
 */
package `in`.co.obtato.content.mcq

class JCMCQQuestionItem {
    var position = 0
    var question = "NA"
    var option1 = "NA"
    var option2 = "NA"
    var option3 = "NA"
    var option4 = "NA"
    var answer = "NA"
    var correctOption = "NA"
}
