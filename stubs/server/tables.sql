-- Data of the server stand-in (StubServer.java): the server tables that getdatabasetable.php answers,
-- standing in for the app's backend database. One statement a line; rows marked "(server)" are not
-- in the app's bundled data, so a refresh that copied them shows them.
CREATE TABLE amp_articles_categories (_id INTEGER PRIMARY KEY, category TEXT, white_icon TEXT, details TEXT, active TEXT);
INSERT INTO amp_articles_categories VALUES (1, 'Concrete', 'concrete', 'Articles on concrete', 'yes');
INSERT INTO amp_articles_categories VALUES (2, 'Steel (server)', 'steel', 'Articles on steel, from the server', 'yes');
INSERT INTO amp_articles_categories VALUES (3, 'Timber (server)', 'timber', 'An inactive category', 'no');
CREATE TABLE amp_articles_list (_id INTEGER PRIMARY KEY, category TEXT, title TEXT, icon TEXT, details TEXT, html TEXT);
INSERT INTO amp_articles_list VALUES (1, 'Concrete', 'Curing of Concrete', 'curing.jpg', 'Why curing matters', 'curing-of-concrete');
INSERT INTO amp_articles_list VALUES (2, 'Concrete', 'Concrete Mix Design (server)', 'mix-design.jpg', 'Choosing the proportions of a mix', 'concrete-mix-design');
INSERT INTO amp_articles_list VALUES (3, 'Steel (server)', 'Corrosion of Rebars (server)', 'rebar-corrosion.jpg', 'How rust weakens a bar''s bond', 'corrosion-of-rebars');
