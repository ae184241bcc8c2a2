/*
 * A mutable record for one standard, where "NA" marks any unset field.
 */
package `in`.co.obtato.content.standards

class JCStandardsItem {

    var position: Int = 0

    var category: String = "NA"

    var number: String = "NA"

    var title: String = "NA"

    var webLink: String = "NA"

}
