package `in`.co.obtato.common.support.string

/**
 * Result of fcGetDoubleInput: success marks a parse, and value is 0.0 whenever it fails.
 */
class ParseDouble {
    var success = false
    var value = 0.0
}
