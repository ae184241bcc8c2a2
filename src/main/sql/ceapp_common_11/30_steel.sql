-- The steel tables (civilengineering/steeltables): one row per section type of a standard. The type
-- list reads _id, section, detail, section_icon, deep_link, pro WHERE standard = 'Indian' | 'British';
-- the designations list reads the rest for standard and section. table_name is a table of
-- civilapp_steel_sections_04.sqlite. The column lists start with the designation; x/y_locations,
-- anchor_locations (1 left, 2 centre, 3 right), dim_unit and directions (1 vertical) hold one entry
-- per dimension column, the first (designation, drawn at a fixed place) ignored. header_image is the
-- drawable the values are drawn on (and assets images/dimheaders/<header_image>_sp.png);
-- properties_columns_titles_array the string-array of the property titles (steel.xml).
CREATE TABLE steel_sections_data (_id INTEGER PRIMARY KEY, standard TEXT, section TEXT, detail TEXT,
  section_icon TEXT, deep_link TEXT, pro TEXT, table_name TEXT, dim_columns_list TEXT,
  properties_columns_list TEXT, properties_columns_titles_array TEXT, header_image TEXT,
  x_locations TEXT, y_locations TEXT, anchor_locations TEXT, dim_unit TEXT, directions TEXT,
  text_size TEXT, has_section_properties INTEGER);
INSERT INTO steel_sections_data VALUES
(1, 'Indian', 'Beams', 'IS 808 medium weight beams (ISMB)', 'is_beam_sections', 'indian-steel-beams', 'no',
 'is_808_beam_sections',
 'designation,mass,sectional_area,depth,breadth,web_thickness,flange_thickness,flange_slope,r1,r2',
 'designation,ix,iy,rx,ry,zx,zy', 'is_beam_sections_properties', 'is_beam_sections',
 '0,230,273,470,259,335,343,15,149,130', '0,546,591,270,476,322,98,231,307,353', '2,1,1,3,2,2,1,1,3,3',
 'na,na,na,mm,mm,mm,mm,deg,mm,mm', '0,0,0,1,0,0,0,0,0,0', '14', 1),
(2, 'Indian', 'Round Bars', 'IS 1732 round bars (ISRO)', 'is_round_bars', 'indian-steel-round-bars', 'no',
 'is_1732_round_bars', 'designation,diameter,weight_per_meter,sectional_area', 'designation', '', 'is_round_bars',
 '0,128,230,273', '0,355,545,590', '2,2,1,1', 'na,mm,na,na', '0,0,0,0', '14', 0),
(3, 'British', 'Universal Beams', 'BS 4-1 universal beams (UB)', 'bs_universal_beams', 'british-universal-beams', 'no',
 'bs_4_universal_beams',
 'designation,mass,sectional_area,depth,width,web_thickness,flange_thickness,root_radius',
 'designation,ix,iy,rx,ry,zx,zy', 'bs_universal_beams_properties', 'bs_universal_beams',
 '0,230,273,470,259,335,343,149', '0,546,591,270,476,322,98,307', '2,1,1,3,2,2,1,3',
 'na,na,na,mm,mm,mm,mm,mm', '0,0,0,1,0,0,0,0', '14', 1);
