package `in`.co.obtato.common.tools.tasks

/** GlobalData built to hold task related data throughout the tasks section */
object FCTasksData {
    /** A boolean value indicating whether the current activity mode is in edit mode or new task mode */
    internal var isEditMode = false
    /** The task record being edited */
    internal var editTaskRecord = FCTaskRecord()
}
