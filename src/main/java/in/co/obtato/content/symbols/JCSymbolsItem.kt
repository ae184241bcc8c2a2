/*
 * Holds one symbol record that getSymbolsList fills from the database; fields keep "NA" or "no"
 * until assigned.
 */
package `in`.co.obtato.content.symbols

class JCSymbolsItem {
    var docType: String = "NA"
    var filter: String = "NA"
    var title: String = "NA"
    var fileName: String = "NA"
    var position = 0
    var bigSymbolAvailable: String = "no"
}
