-- civilapp_steel_sections_04.sqlite: one table per steel section type (ceapp_common_11's
-- steel_sections_data.table_name). The list, the dimensions and the properties are matched by row
-- order, so the rows go in display order. Sample rows (kg/m, cm², mm, degrees, cm⁴, cm, cm³).
CREATE TABLE android_metadata (locale TEXT);
INSERT INTO android_metadata VALUES ('en_US');

CREATE TABLE is_808_beam_sections (_id INTEGER PRIMARY KEY, designation TEXT, mass REAL, sectional_area REAL,
  depth REAL, breadth REAL, web_thickness REAL, flange_thickness REAL, flange_slope REAL, r1 REAL, r2 REAL,
  ix REAL, iy REAL, rx REAL, ry REAL, zx REAL, zy REAL);
INSERT INTO is_808_beam_sections VALUES
(1, 'ISMB 100', 11.5, 14.6, 100, 75, 4.0, 7.2, 98, 9.0, 4.5, 257.5, 40.8, 4.20, 1.67, 51.5, 10.9),
(2, 'ISMB 125', 13.0, 16.6, 125, 75, 4.4, 7.6, 98, 9.0, 4.5, 449.0, 43.7, 5.20, 1.62, 71.8, 11.7);

CREATE TABLE is_1732_round_bars (_id INTEGER PRIMARY KEY, designation TEXT, diameter REAL,
  weight_per_meter REAL, sectional_area REAL);
INSERT INTO is_1732_round_bars VALUES
(1, 'ISRO 10', 10, 0.617, 0.785),
(2, 'ISRO 12', 12, 0.888, 1.131);

CREATE TABLE bs_4_universal_beams (_id INTEGER PRIMARY KEY, designation TEXT, mass REAL, sectional_area REAL,
  depth REAL, width REAL, web_thickness REAL, flange_thickness REAL, root_radius REAL,
  ix REAL, iy REAL, rx REAL, ry REAL, zx REAL, zy REAL);
INSERT INTO bs_4_universal_beams VALUES
(1, 'UB 203x102x23', 23.1, 29.4, 203.2, 101.8, 5.4, 9.3, 7.6, 2105, 164, 8.46, 2.36, 207, 32.2),
(2, 'UB 254x102x22', 22.0, 28.0, 254.0, 101.6, 5.7, 6.8, 7.6, 2841, 119, 10.1, 2.06, 224, 23.5);
