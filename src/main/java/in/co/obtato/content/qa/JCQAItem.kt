package `in`.co.obtato.content.qa

/**
 * One question and its answer; position is the index in the list.
 */
class JCQAItem {
    var position = 0
    var question = "NA"
    var answer = "NA"
}
