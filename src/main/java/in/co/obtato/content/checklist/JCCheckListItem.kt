/*
 * Plain mutable holder for one checklist row, with every database column kept as a string and
 * defaults of empty string or zero.
 */
package `in`.co.obtato.content.checklist

class JCCheckListItem {

    private var id: String = ""
    private var serial: String = ""
    private var task: String = ""
    private var done: String = ""
    /**
     * The row loader sets this to the loop counter, not to a database value, so it is the row's
     * zero-based order in the query result.
     */
    private var position: Int = 0

    fun getDone(): String {
        return done
    }

    fun getID(): String {
        return id
    }

    fun getPosition(): Int {
        return position
    }

    fun getSerial(): String {
        return serial
    }

    fun getTask(): String {
        return task
    }

    fun setDone(mDone: String) {
        done = mDone
    }

    fun setID(mID: String) {
        id = mID
    }

    fun setPosition(mPosition: Int) {
        position = mPosition
    }

    fun setSerial(mSerial: String) {
        serial = mSerial
    }

    fun setTask(mTask: String) {
        task = mTask
    }
}
