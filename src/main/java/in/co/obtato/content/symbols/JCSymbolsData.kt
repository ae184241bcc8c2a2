/*
 * Holds mutable symbol search settings shared through one process-wide singleton object.
 */
package `in`.co.obtato.content.symbols

object JCSymbolsData {
    internal var searchMode = false
    internal var symbolToSearch = "Valve"
    internal var searchTerm = "Piping"
    internal var fromSymbolSearch = false
}
