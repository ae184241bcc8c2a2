-- Reference screens (content/standards, content/symbols, content/abbreviations) and the titles rows
-- that reach them and the software shortcuts (whose own rows are in engineering_shortcuts_ver_01).
-- The titles lists read civilapp_contents WHERE type = the menu title (its "\n" read as a space).

-- Standards: JCStandardsListFragment lists the rows WHERE standard_category = the titles row's title;
-- web_link 'NA' = no link icon.
CREATE TABLE civilapp_standards (_id INTEGER PRIMARY KEY, standard_category TEXT, standard_number TEXT,
  standard_title TEXT, web_link TEXT);
INSERT INTO civilapp_standards (standard_category, standard_number, standard_title, web_link) VALUES
('IS Codes', 'IS 456:2000', 'Plain and Reinforced Concrete', 'https://www.standards.example/is456'),
('IS Codes', 'IS 800:2007', 'General Construction in Steel', 'NA'),
('ASTM Standards', 'ASTM C150', 'Specification for Portland Cement', 'NA'),
('ASTM Standards', 'ASTM A615', 'Deformed Carbon-Steel Bars for Concrete Reinforcement', 'NA');

-- Symbols: JCSymbolsListFragment lists the rows WHERE filter = the titles row's filter; each row's
-- thumbnail is assets/symbols/<filter>/<title, spaces as _, lower case>.jpg; bigsymbolavailable 'yes'
-- opens the large image.
CREATE TABLE civilapp_symbols (_id INTEGER PRIMARY KEY, doctype TEXT, filter TEXT, title TEXT,
  bigsymbolavailable TEXT);
INSERT INTO civilapp_symbols (doctype, filter, title, bigsymbolavailable) VALUES
('ISO 10628', 'valves', 'Gate Valve', 'yes'),
('ISO 10628', 'valves', 'Check Valve', 'no'),
('ISO 14617', 'pumps', 'Centrifugal Pump', 'no'),
('ISO 14617', 'pumps', 'Gear Pump', 'no');

-- Abbreviations: FCAbbreviationsFragment (a home-grid tile) lists all rows.
CREATE TABLE civilapp_abbreviations (_id INTEGER PRIMARY KEY, short TEXT, long TEXT);
INSERT INTO civilapp_abbreviations (_id, short, long) VALUES
(1, 'RCC', 'Reinforced Cement Concrete'),
(2, 'PCC', 'Plain Cement Concrete'),
(3, 'BOQ', 'Bill of Quantities');

-- Titles rows. Thumbnails: main list assets/images/<icon_folder>/<deep_link>-thumb.<ext>, simple list
-- assets/images/whiteicons/<small_icon>.png. Shortcuts: title = filter = the software name in
-- engineering_shortcuts (the category list reads the filter, the commands the title).
INSERT INTO civilapp_contents (type, subject, title, detail, filter, deep_link, javaclass, icon_folder,
  small_icon, ext, pro) VALUES
('Software Shortcuts', 'Software Shortcuts', 'AutoCAD', 'Drawing and editing commands', 'AutoCAD',
  'autocad-shortcuts', 'content.shortcuts.JCShortcutsCategoryListFragment', 'shortcuts', 'NA', 'jpg', 'no'),
('Software Shortcuts', 'Software Shortcuts', 'Revit', 'Modelling commands', 'Revit',
  'revit-shortcuts', 'content.shortcuts.JCShortcutsCategoryListFragment', 'shortcuts', 'NA', 'jpg', 'no'),
('Standards Lists', 'Standards Lists', 'IS Codes', 'Indian Standard codes', 'IS Codes',
  'is-codes', 'content.standards.JCStandardsListFragment', 'standards', 'NA', 'jpg', 'no'),
('Standards Lists', 'Standards Lists', 'ASTM Standards', 'ASTM specifications', 'ASTM Standards',
  'astm-standards', 'content.standards.JCStandardsListFragment', 'standards', 'NA', 'jpg', 'no'),
('Civil Eng. Symbols', 'Civil Eng. Symbols', 'Valves', 'Valve symbols', 'valves',
  'valve-symbols', 'content.symbols.JCSymbolsListFragment', 'NA', 'symbols_valves', 'jpg', 'no'),
('Civil Eng. Symbols', 'Civil Eng. Symbols', 'Pumps', 'Pump symbols', 'pumps',
  'pump-symbols', 'content.symbols.JCSymbolsListFragment', 'NA', 'symbols_pumps', 'jpg', 'no');
