-- ceapp_photos_ver_01.sqlite: the photo gallery. folder = the filter of the titles row; thumburl and
-- imageurl are file names under the gallery's web folder <folder>/.
CREATE TABLE android_metadata (locale TEXT);
INSERT INTO android_metadata VALUES ('en_US');

CREATE TABLE piping_photos (_id INTEGER PRIMARY KEY, folder TEXT, thumburl TEXT, imageurl TEXT, details TEXT);
INSERT INTO piping_photos (folder, thumburl, imageurl, details) VALUES
('bridges', 'b1_t.jpg', 'b1.jpg', 'Cable-stayed bridge'),
('bridges', 'b2_t.jpg', 'b2.jpg', 'Arch bridge');
