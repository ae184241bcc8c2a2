-- feelcom_units_ver_01.sqlite: the units converter's multipliers (common/tools/unitsconverter),
-- read-only. A row (fromunit, tounit, multiplier) for every pair of units of one category,
-- itself included: value in tounit = value in fromunit * multiplier. The unit names are those of
-- res/values/tools.xml. Temperature is converted by formula in the code and has no rows. Fuel
-- Economy's units are all volume per distance (fuel used), so that one factor converts each pair.
CREATE TABLE android_metadata (locale TEXT);
INSERT INTO android_metadata VALUES ('en_US');

-- multiplier is text (15 significant digits): the code reads it with getString, which gives a REAL
-- value only to 6 digits.
CREATE TABLE units_converter_table (_id INTEGER PRIMARY KEY, fromunit TEXT NOT NULL, tounit TEXT NOT NULL,
  multiplier TEXT NOT NULL);

-- Each unit's size in its category's base unit; the rows are made from it.
CREATE TEMP TABLE unit_size (category TEXT, unit TEXT, size REAL);
INSERT INTO unit_size VALUES
('Area', 'Square Kilometer', 1000000), ('Area', 'Square Meter', 1), ('Area', 'Square Mile', 2589988.110336),
('Area', 'Square Yard', 0.83612736), ('Area', 'Square Foot', 0.09290304), ('Area', 'Square Inch', 0.00064516),
('Area', 'Hectare', 10000), ('Area', 'Acre', 4046.8564224),
('Data Transfer', 'Bit per Second', 1), ('Data Transfer', 'Kilobyte per Second', 8000),
('Data Transfer', 'Kilobit per Second', 1000), ('Data Transfer', 'Megabit per Second', 1000000),
('Data Transfer', 'Megabyte per Second', 8000000), ('Data Transfer', 'Gigabit per Second', 1000000000),
('Data Storage', 'Byte', 1), ('Data Storage', 'Kilobyte', 1000), ('Data Storage', 'Megabyte', 1000000),
('Data Storage', 'Gigabyte', 1000000000), ('Data Storage', 'Terabyte', 1000000000000),
('Energy', 'Joule', 1), ('Energy', 'Kilojoule', 1000), ('Energy', 'Gram Calorie', 4.184),
('Energy', 'Kilocalorie', 4184), ('Energy', 'Watt Hour', 3600), ('Energy', 'Kilowatt Hour', 3600000),
('Energy', 'British Thermal Unit', 1055.05585262),
('Frequency', 'Hertz', 1), ('Frequency', 'Kilohertz', 1000), ('Frequency', 'Megahertz', 1000000),
('Frequency', 'Gigahertz', 1000000000),
('Fuel Economy', 'Liter per 100 Kilometers', 1), ('Fuel Economy', 'Liter per Kilometer', 100),
('Fuel Economy', 'Gallon (US) per Mile', 378.5411784 / 1.609344),
('Fuel Economy', 'Gallon (Imperial) per Mile', 454.609 / 1.609344),
('Length', 'Kilometer', 1000), ('Length', 'Meter', 1), ('Length', 'Centimeter', 0.01), ('Length', 'Millimeter', 0.001),
('Length', 'Mile', 1609.344), ('Length', 'Yard', 0.9144), ('Length', 'Foot', 0.3048), ('Length', 'Inch', 0.0254),
('Mass', 'Tonne', 1000), ('Mass', 'Kilogram', 1), ('Mass', 'Gram', 0.001), ('Mass', 'Milligram', 0.000001),
('Mass', 'Pound', 0.45359237), ('Mass', 'Ounce', 0.028349523125),
('Plane Angle', 'Degree', 1), ('Plane Angle', 'Gradian', 0.9), ('Plane Angle', 'Milliradian', 0.18 / 3.14159265358979),
('Plane Angle', 'Minute of Arc', 1 / 60.0), ('Plane Angle', 'Radian', 180 / 3.14159265358979),
('Plane Angle', 'Second of Arc', 1 / 3600.0),
('Pressure', 'Atmosphere', 101325), ('Pressure', 'Bar', 100000), ('Pressure', 'Pascal', 1),
('Pressure', 'Pound per Square Inch', 6894.75729), ('Pressure', 'Torr', 101325 / 760.0),
('Speed', 'Foot per Second', 0.3048), ('Speed', 'Mile per Hour', 0.44704), ('Speed', 'Meter per Second', 1),
('Speed', 'Kilometer per Hour', 1 / 3.6), ('Speed', 'Knot', 1852 / 3600.0),
('Time', 'Microsecond', 0.000001), ('Time', 'Millisecond', 0.001), ('Time', 'Second', 1), ('Time', 'Minute', 60),
('Time', 'Hour', 3600), ('Time', 'Day', 86400), ('Time', 'Week', 604800), ('Time', 'Year', 31536000),
('Volume', 'Cubic Foot', 0.028316846592), ('Volume', 'Cubic Meter', 1), ('Volume', 'Liter', 0.001),
('Volume', 'Milliliter', 0.000001), ('Volume', 'US Gallon', 0.003785411784), ('Volume', 'Imperial Gallon', 0.00454609);

INSERT INTO units_converter_table (fromunit, tounit, multiplier)
SELECT a.unit, b.unit, a.size / b.size FROM unit_size a JOIN unit_size b ON a.category = b.category;
