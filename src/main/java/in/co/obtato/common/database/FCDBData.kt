/*
 * Process-wide flags, a record ID string and a table counter for database results; each starts at
 * false, an empty string or zero, and lasts until the process ends.
 */
package `in`.co.obtato.common.database

internal object FCDBData
{
    internal var recordsFound = false
    internal var recordIDofTheDay: String = ""
    internal var addRecordSuccess: Boolean = false
    internal var deleteRecordSuccess: Boolean = false
    internal var updateRecordSuccess: Boolean = false
    internal var dbOperationSuccess: Boolean = false
    internal var updateTableCount = 0
}
