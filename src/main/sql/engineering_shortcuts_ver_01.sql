-- engineering_shortcuts_ver_01.sqlite: the software shortcuts (content/shortcuts). A software's
-- categories are listed in cat_sequence order; each category lists its commands.
CREATE TABLE android_metadata (locale TEXT);
INSERT INTO android_metadata VALUES ('en_US');

CREATE TABLE engineering_shortcuts (_id INTEGER PRIMARY KEY, software TEXT, category TEXT, shortcut TEXT,
  tasktodo TEXT, cat_sequence INTEGER);
INSERT INTO engineering_shortcuts (software, category, shortcut, tasktodo, cat_sequence) VALUES
('AutoCAD', 'Draw', 'L', 'Line', 1),
('AutoCAD', 'Draw', 'C', 'Circle', 1),
('AutoCAD', 'Modify', 'M', 'Move', 2),
('Revit', 'Modify', 'MV', 'Move', 1),
('Revit', 'Modify', 'RO', 'Rotate', 1);
