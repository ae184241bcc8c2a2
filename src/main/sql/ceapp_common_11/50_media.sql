-- ceapp_common_11.sqlite: articles, videos, NPTEL lectures and the photo gallery's folders.
-- Articles: the categories screen lists the active categories; getdatabasetable.php refreshes both
-- tables (server tables amp_articles_categories and amp_articles_list).
CREATE TABLE feelcom_articles_categories (_id INTEGER PRIMARY KEY, category TEXT, white_icon TEXT, details TEXT,
  active TEXT);
INSERT INTO feelcom_articles_categories VALUES
(1, 'Concrete', 'concrete', 'Articles on concrete', 'yes'),
(2, 'Soil', 'soil', 'Articles on soil mechanics', 'yes'),
(3, 'Timber', 'timber', 'An inactive category', 'no');

CREATE TABLE civilapp_articles (_id INTEGER PRIMARY KEY, category TEXT, title TEXT, icon TEXT, details TEXT,
  html TEXT);
INSERT INTO civilapp_articles VALUES
(1, 'Concrete', 'Curing of Concrete', 'curing.jpg', 'Why curing matters', 'curing-of-concrete'),
(2, 'Concrete', 'Slump Test', 'slump.jpg', 'Workability of fresh concrete', 'slump-test'),
(3, 'Soil', 'Soil Compaction', 'compaction.jpg', 'The Proctor test', 'soil-compaction');

-- category = the filter of the titles row that opens the list
CREATE TABLE civilapp_youtube (_id INTEGER PRIMARY KEY, category TEXT, title TEXT, detail TEXT, youtube_id TEXT);
INSERT INTO civilapp_youtube VALUES
(1, 'surveying', 'Levelling basics', 'Dumpy level demo', 'abcdefghijk'),
(2, 'surveying', 'Traverse survey', 'Closing a traverse', 'lmnopqrstuv');

CREATE TABLE civilapp_nptel (_id INTEGER PRIMARY KEY, category TEXT, title TEXT, detail TEXT, youtube_id TEXT);
INSERT INTO civilapp_nptel VALUES
(1, 'rcc-design', 'Lecture 1: Limit state', 'Design philosophy', 'nptelrcc001'),
(2, 'rcc-design', 'Lecture 2: Flexure', 'Singly reinforced beams', 'nptelrcc002');

-- The titles lists' rows: videos and lectures in main titles lists (thumbnail assets
-- images/<icon_folder>/<deep_link>-thumb.<ext>), photo folders (filter = piping_photos.folder of
-- ceapp_photos_ver_01) in the simple titles list (icon assets images/whiteicons/<small_icon>.png).
INSERT INTO civilapp_contents (type, subject, title, detail, filter, deep_link, javaclass, icon_folder, small_icon, ext, pro) VALUES
('Civil Eng. Videos', 'Civil Eng. Videos', 'Surveying', 'Levelling and traverse videos', 'surveying', 'surveying-videos', 'content.youtube.JCYoutubeVideosListFragment', 'videos', 'videos', 'png', 'no'),
('NPTEL Lectures', 'NPTEL Lectures', 'Design of RCC Structures', 'NPTEL video course', 'rcc-design', 'nptel-rcc-design', 'content.nptel.JCNPTELVideosListFragment', 'nptel', 'nptel', 'png', 'no'),
('Photo Gallery', 'Photo Gallery', 'Bridges', 'Photos of bridges', 'bridges', 'photos-bridges', 'content.photos.JCPhotoGalleryGridFragment', 'photos', 'bridges', 'png', 'no');
