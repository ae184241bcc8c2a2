-- feelcom_tasks_08.sqlite: the tasks (common/tools/tasks), opened read-write; it ships empty.
-- done: 1 pending, 3 completed; starred, all_day: 1 or 0; creation_date and due_date in epoch
-- milliseconds, due_date 0 when none is set; category: the task list ('miscellaneous').
CREATE TABLE android_metadata (locale TEXT);
INSERT INTO android_metadata VALUES ('en_US');

CREATE TABLE todo (_id INTEGER PRIMARY KEY, category TEXT NOT NULL, title TEXT NOT NULL,
  note TEXT NOT NULL DEFAULT '', starred INTEGER NOT NULL DEFAULT 0, creation_date INTEGER NOT NULL,
  due_date INTEGER NOT NULL DEFAULT 0, done INTEGER NOT NULL DEFAULT 1, all_day INTEGER NOT NULL DEFAULT 1);
