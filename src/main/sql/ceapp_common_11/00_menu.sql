-- ceapp_common_11.sqlite: the menus. Every screen issue adds its tables and rows in a file of its own here.
-- javaclass: class name relative to "in.co.obtato."; front_icon: drawable name;
-- location: 'all' (home grid and drawer), 'front' (grid), 'drawer', 'free' / 'paid' (one edition).
CREATE TABLE android_metadata (locale TEXT);
INSERT INTO android_metadata VALUES ('en_US');

CREATE TABLE civilapp_main_menu (_id INTEGER PRIMARY KEY, title TEXT, front_icon TEXT, type TEXT,
  javaclass TEXT, deep_link TEXT, location TEXT);
INSERT INTO civilapp_main_menu (title, front_icon, type, javaclass, deep_link, location) VALUES
('Civil Engg.\nCalculators', 'menu_calculators', 'type', 'common.mainframe.maintitleslist.JCMainTitlesFragment', 'civil-engineering-calculators', 'all'),
('Construction\nCalculator', 'menu_construction_calculator', 'type', 'civilengineering.calculators.construction.JCConstructionCalculator', 'construction-calculator', 'all'),
('Bend Shape\nCodes', 'menu_bend_shapes', 'type', 'civilengineering.calculators.rebars.JCBendShapeGridViewFragment', 'rebar-bend-shape-codes', 'all'),
('Steel Tables', 'menu_steel_tables', 'type', 'civilengineering.steeltables.JCSteelSectionsStandardSelectorFragment', 'steel-tables', 'all'),
('Civil Eng.\nTerms', 'menu_dictionary', 'type', 'content.dictionary.JCDictionaryAlphabetGridFragment', 'civil-engineering-terms', 'all'),
('Civil Eng.\nMCQs', 'menu_mcq', 'type', 'content.mcq.JCMCQCategoryFragment', 'civil-engineering-mcqs', 'all'),
('Civil Eng.\nChecklists', 'menu_checklists', 'type', 'common.mainframe.maintitleslist.JCMainTitlesFragment', 'civil-engineering-checklists', 'all'),
('Civil Eng. QA', 'menu_qa', 'type', 'common.mainframe.maintitleslist.JCMainTitlesFragment', 'civil-engineering-qa', 'all'),
('Online\nArticles', 'menu_articles', 'type', 'content.articles.JCArticlesCategoryFragment', 'online-articles', 'all'),
('Photo Gallery', 'menu_photos', 'type', 'common.mainframe.simpletitleslist.JCSimpleTitlesFragment', 'photo-gallery', 'all'),
('Civil Eng.\nVideos', 'menu_videos', 'type', 'common.mainframe.maintitleslist.JCMainTitlesFragment', 'civil-engineering-videos', 'all'),
('NPTEL\nLectures', 'menu_nptel', 'type', 'common.mainframe.maintitleslist.JCMainTitlesFragment', 'nptel-lectures', 'all'),
('Software\nShortcuts', 'menu_shortcuts', 'type', 'common.mainframe.maintitleslist.JCMainTitlesFragment', 'software-shortcuts', 'all'),
('Standards\nLists', 'menu_standards', 'type', 'common.mainframe.maintitleslist.JCMainTitlesFragment', 'standards-lists', 'all'),
('Civil Eng.\nSymbols', 'menu_symbols', 'type', 'common.mainframe.simpletitleslist.JCSimpleTitlesFragment', 'civil-engineering-symbols', 'all'),
('Abbreviations', 'menu_abbreviations', 'type', 'content.abbreviations.FCAbbreviationsFragment', 'abbreviations', 'all'),
('Units\nConverter', 'menu_units_converter', 'type', 'common.tools.unitsconverter.JCUnitsConverterFragment', 'units-converter', 'all'),
('Tip of the Day', 'menu_tip', 'type', 'common.tools.tip.FCTipOfTheDay', 'tip-of-the-day', 'all'),
('Few More Things', 'menu_separator', 'type', '', 'few-more-things', 'drawer'),
('Civil Eng. TODO', 'menu_tasks', 'type', 'common.tools.tasks.FCPendingTasksFragment', 'civil-engineering-todo', 'drawer'),
('Feedback', 'menu_feedback', 'type', 'common.tools.feedback.JCFeedBackFragment', 'feedback', 'drawer'),
('Settings', 'menu_settings', 'type', 'common.tools.settings.FCAppSettings', 'settings', 'drawer');

CREATE TABLE civilapp_contents (_id INTEGER PRIMARY KEY, type TEXT, subject TEXT, title TEXT, detail TEXT,
  filter TEXT, deep_link TEXT, javaclass TEXT, icon_folder TEXT, small_icon TEXT, ext TEXT, pro TEXT);
