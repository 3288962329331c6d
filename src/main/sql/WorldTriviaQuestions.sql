-- The question database that GameActivity copies from the assets. A few facts per playable
-- country (quizCodes rows whose column 3 is "true"); every question is derived from them.
-- Questions keeps the column positions GameActivity reads: 0 ID, 2 QTYPE, 3 question, 4-7
-- choices, 8 question image, 9-12 choice images, 13 correct choice, 14 chart URL.
PRAGMA user_version = 1;

CREATE TABLE Region(abbr TEXT, name TEXT);
INSERT INTO Region VALUES ('AFRICA', 'Africa'), ('ASIAOCEANIA', 'Asia and Oceania'),
  ('EUROPE', 'Europe'), ('NAMERICA', 'North America'), ('SAMERICA', 'South America');

CREATE TABLE Country(code TEXT, name TEXT, region TEXT, capital TEXT, calling TEXT);
INSERT INTO Country VALUES
  ('CD', 'DR CONGO', 'AFRICA', 'Kinshasa', '+243'),
  ('CM', 'CAMEROON', 'AFRICA', 'Yaounde', '+237'),
  ('EG', 'EGYPT', 'AFRICA', 'Cairo', '+20'),
  ('ET', 'ETHIOPIA', 'AFRICA', 'Addis Ababa', '+251'),
  ('GH', 'GHANA', 'AFRICA', 'Accra', '+233'),
  ('LR', 'LIBERIA', 'AFRICA', 'Monrovia', '+231'),
  ('ML', 'MALI', 'AFRICA', 'Bamako', '+223'),
  ('NG', 'NIGERIA', 'AFRICA', 'Abuja', '+234'),
  ('TZ', 'TANZANIA', 'AFRICA', 'Dodoma', '+255'),
  ('UG', 'UGANDA', 'AFRICA', 'Kampala', '+256'),
  ('ZA', 'SOUTH AFRICA', 'AFRICA', 'Pretoria', '+27'),
  ('ZW', 'ZIMBABWE', 'AFRICA', 'Harare', '+263'),
  ('AU', 'AUSTRALIA', 'ASIAOCEANIA', 'Canberra', '+61'),
  ('CN', 'CHINA', 'ASIAOCEANIA', 'Beijing', '+86'),
  ('ID', 'INDONESIA', 'ASIAOCEANIA', 'Jakarta', '+62'),
  ('IN', 'INDIA', 'ASIAOCEANIA', 'New Delhi', '+91'),
  ('IR', 'IRAN', 'ASIAOCEANIA', 'Tehran', '+98'),
  ('JP', 'JAPAN', 'ASIAOCEANIA', 'Tokyo', '+81'),
  ('KH', 'CAMBODIA', 'ASIAOCEANIA', 'Phnom Penh', '+855'),
  ('KR', 'SOUTH KOREA', 'ASIAOCEANIA', 'Seoul', '+82'),
  ('KZ', 'KAZAKHSTAN', 'ASIAOCEANIA', 'Astana', '+7'),
  ('LK', 'SRI LANKA', 'ASIAOCEANIA', 'Sri Jayawardenepura Kotte', '+94'),
  ('NP', 'NEPAL', 'ASIAOCEANIA', 'Kathmandu', '+977'),
  ('RU', 'RUSSIA', 'ASIAOCEANIA', 'Moscow', '+7'),
  ('CH', 'SWITZERLAND', 'EUROPE', 'Bern', '+41'),
  ('DE', 'GERMANY', 'EUROPE', 'Berlin', '+49'),
  ('ES', 'SPAIN', 'EUROPE', 'Madrid', '+34'),
  ('FR', 'FRANCE', 'EUROPE', 'Paris', '+33'),
  ('GB', 'UNITED KINGDOM', 'EUROPE', 'London', '+44'),
  ('GR', 'GREECE', 'EUROPE', 'Athens', '+30'),
  ('IE', 'REPUBLIC OF IRELAND', 'EUROPE', 'Dublin', '+353'),
  ('IT', 'ITALY', 'EUROPE', 'Rome', '+39'),
  ('PL', 'POLAND', 'EUROPE', 'Warsaw', '+48'),
  ('RO', 'ROMANIA', 'EUROPE', 'Bucharest', '+40'),
  ('SE', 'SWEDEN', 'EUROPE', 'Stockholm', '+46'),
  ('TR', 'TURKEY', 'EUROPE', 'Ankara', '+90'),
  ('UA', 'UKRAINE', 'EUROPE', 'Kyiv', '+380'),
  ('CA', 'CANADA', 'NAMERICA', 'Ottawa', '+1'),
  ('CR', 'COSTA RICA', 'NAMERICA', 'San Jose', '+506'),
  ('CU', 'CUBA', 'NAMERICA', 'Havana', '+53'),
  ('GT', 'GUATEMALA', 'NAMERICA', 'Guatemala City', '+502'),
  ('HN', 'HONDURAS', 'NAMERICA', 'Tegucigalpa', '+504'),
  ('HT', 'HAITI', 'NAMERICA', 'Port-au-Prince', '+509'),
  ('JM', 'JAMAICA', 'NAMERICA', 'Kingston', '+1 876'),
  ('MX', 'MEXICO', 'NAMERICA', 'Mexico City', '+52'),
  ('NI', 'NICARAGUA', 'NAMERICA', 'Managua', '+505'),
  ('SV', 'EL SALVADOR', 'NAMERICA', 'San Salvador', '+503'),
  ('TT', 'TRINIDAD AND TOBAGO', 'NAMERICA', 'Port of Spain', '+1 868'),
  ('US', 'UNITED STATES OF AMERICA', 'NAMERICA', 'Washington, D.C.', '+1'),
  ('AR', 'ARGENTINA', 'SAMERICA', 'Buenos Aires', '+54'),
  ('BO', 'BOLIVIA', 'SAMERICA', 'Sucre', '+591'),
  ('BR', 'BRAZIL', 'SAMERICA', 'Brasilia', '+55'),
  ('CL', 'CHILE', 'SAMERICA', 'Santiago', '+56'),
  ('CO', 'COLOMBIA', 'SAMERICA', 'Bogota', '+57'),
  ('EC', 'ECUADOR', 'SAMERICA', 'Quito', '+593'),
  ('GY', 'GUYANA', 'SAMERICA', 'Georgetown', '+592'),
  ('PE', 'PERU', 'SAMERICA', 'Lima', '+51'),
  ('PY', 'PARAGUAY', 'SAMERICA', 'Asuncion', '+595'),
  ('SR', 'SURINAME', 'SAMERICA', 'Paramaribo', '+597'),
  ('UY', 'URUGUAY', 'SAMERICA', 'Montevideo', '+598'),
  ('VE', 'VENEZUELA', 'SAMERICA', 'Caracas', '+58');

-- Wrong choices for each country, by kind; k scatters them (61 countries, a prime).
CREATE TABLE Cand(cid INTEGER, kind TEXT, value TEXT, k INTEGER);
INSERT INTO Cand SELECT c.rowid, 'name', d.name, (d.rowid - c.rowid + 61) * 7 % 61
  FROM Country c JOIN Country d ON d.rowid <> c.rowid;
INSERT INTO Cand SELECT c.rowid, 'capital', d.capital, (d.rowid - c.rowid + 61) * 11 % 61
  FROM Country c JOIN Country d ON d.rowid <> c.rowid;
INSERT INTO Cand SELECT c.rowid, 'code', d.code, (d.rowid - c.rowid + 61) * 13 % 61
  FROM Country c JOIN Country d ON d.rowid <> c.rowid;
INSERT INTO Cand SELECT c.rowid, 'calling', d.calling, min((d.rowid - c.rowid + 61) * 17 % 61)
  FROM Country c JOIN Country d ON d.calling <> c.calling GROUP BY c.rowid, d.calling;
INSERT INTO Cand SELECT c.rowid, 'region', r.name, (r.rowid + c.rowid) % 5
  FROM Country c JOIN Region r ON r.abbr <> c.region;
INSERT INTO Cand SELECT c.rowid, 'near', d.name, (d.rowid - c.rowid + 61) * 5 % 61
  FROM Country c JOIN Country d ON d.region = c.region AND d.rowid <> c.rowid;
INSERT INTO Cand SELECT c.rowid, 'far', d.name, (d.rowid - c.rowid + 61) * 19 % 61
  FROM Country c JOIN Country d ON d.region <> c.region;
INSERT INTO Cand SELECT c.rowid, 'farcap', d.capital, (d.rowid - c.rowid + 61) * 23 % 61
  FROM Country c JOIN Country d ON d.region <> c.region;
INSERT INTO Cand SELECT c.rowid, 'nearcap', d.capital, (d.rowid - c.rowid + 61) * 3 % 61
  FROM Country c JOIN Country d ON d.region = c.region AND d.rowid <> c.rowid;

CREATE VIEW Pick AS SELECT cid, kind, max(CASE n WHEN 1 THEN value END) AS v1,
  max(CASE n WHEN 2 THEN value END) AS v2, max(CASE n WHEN 3 THEN value END) AS v3
  FROM (SELECT *, row_number() OVER (PARTITION BY cid, kind ORDER BY k) AS n FROM Cand)
  GROUP BY cid, kind;

CREATE VIEW Fact AS SELECT c.rowid AS cid, c.*, r.name AS rname, 'flag_' || lower(c.code) AS flag,
  'http://chart.apis.google.com/chart?cht=map:auto&chs=540x540&chld=' || c.code ||
  '&chco=B3BCC0|800000' AS chart
  FROM Country c JOIN Region r ON r.abbr = c.region;

CREATE TABLE Staging(category TEXT, qtype TEXT, question TEXT, answer TEXT, d1 TEXT, d2 TEXT,
  d3 TEXT, image TEXT, chart TEXT, challenge TEXT);

-- Each country's own quiz
INSERT INTO Staging SELECT f.name, t.qtype, t.question, t.answer, p.v1, p.v2, p.v3, t.image,
  t.chart, '' FROM Fact f JOIN (
    SELECT cid, 'flag' AS qtype, 'Which country does this flag belong to?' AS question,
      name AS answer, 'name' AS kind, flag AS image, '' AS chart FROM Fact
    UNION ALL SELECT cid, 'chart', 'Which country is highlighted on this map?', name, 'name', '',
      chart FROM Fact
    UNION ALL SELECT cid, 'text', 'What is the capital of ' || name || '?', capital, 'capital', '',
      '' FROM Fact
    UNION ALL SELECT cid, 'text', capital || ' is the capital of which country?', name, 'name', '',
      '' FROM Fact
    UNION ALL SELECT cid, 'text', 'In which region of the world is ' || name || '?', rname,
      'region', '', '' FROM Fact
    UNION ALL SELECT cid, 'text', 'What is the two-letter country code of ' || name || '?', code,
      'code', '', '' FROM Fact
    UNION ALL SELECT cid, 'text', 'Which country has the two-letter country code ' || code || '?',
      name, 'name', '', '' FROM Fact
    UNION ALL SELECT cid, 'text', 'What is the international calling code of ' || name || '?',
      calling, 'calling', '', '' FROM Fact
    UNION ALL SELECT f.cid, 'text', 'Which of these countries is in ' || rname || ', as '
      || name || ' is?', p.v1, 'far', '', '' FROM Fact f JOIN Pick p ON p.cid = f.cid AND p.kind = 'near'
    UNION ALL SELECT f.cid, 'text', 'Which of these countries is not in ' || rname || ', where '
      || name || ' is?', p.v1, 'near', '', '' FROM Fact f JOIN Pick p ON p.cid = f.cid AND p.kind = 'far'
    UNION ALL SELECT f.cid, 'text', 'Which of these cities is the capital of a country in '
      || rname || ', as ' || name || ' is?', p.v1, 'farcap', '', ''
      FROM Fact f JOIN Pick p ON p.cid = f.cid AND p.kind = 'nearcap'
  ) t ON t.cid = f.cid JOIN Pick p ON p.cid = f.cid AND p.kind = t.kind;

-- The region challenges: Category and Challenge are the region's name
INSERT INTO Staging SELECT f.rname, t.qtype, t.question, t.answer, p.v1, p.v2, p.v3, t.image,
  t.chart, f.rname FROM Fact f JOIN (
    SELECT cid, 'flag' AS qtype, 'Which country of ' || rname || ' does this flag belong to?'
      AS question, name AS answer, 'near' AS kind, flag AS image, '' AS chart FROM Fact
    UNION ALL SELECT cid, 'chart', 'Which country of ' || rname || ' is highlighted on this map?',
      name, 'near', '', chart FROM Fact
    UNION ALL SELECT cid, 'text', 'What is the capital of ' || name || '?', capital, 'nearcap', '',
      '' FROM Fact
    UNION ALL SELECT cid, 'text', 'Which of these countries is in ' || rname || '?', name, 'far',
      '', '' FROM Fact
  ) t ON t.cid = f.cid JOIN Pick p ON p.cid = f.cid AND p.kind = t.kind;

-- The final challenge: Category and Challenge are "Earth"
INSERT INTO Staging SELECT 'Earth', t.qtype, t.question, t.answer, p.v1, p.v2, p.v3, t.image,
  '', 'Earth' FROM Fact f JOIN (
    SELECT cid, 'flag' AS qtype, 'Which country does this flag belong to?' AS question,
      name AS answer, 'name' AS kind, flag AS image FROM Fact
    UNION ALL SELECT cid, 'text', 'In which region of the world is ' || name || '?', rname,
      'region', '' FROM Fact
    UNION ALL SELECT cid, 'text', 'What is the capital of ' || name || '?', capital, 'capital', ''
      FROM Fact
  ) t ON t.cid = f.cid JOIN Pick p ON p.cid = f.cid AND p.kind = t.kind;

CREATE TABLE Questions(ID INTEGER PRIMARY KEY, Category TEXT, QTYPE TEXT, Question TEXT,
  Choice1 TEXT, Choice2 TEXT, Choice3 TEXT, Choice4 TEXT, Image TEXT, Image1 TEXT, Image2 TEXT,
  Image3 TEXT, Image4 TEXT, Answer INTEGER, ChartURL TEXT, Challenge TEXT, ACTIVE TEXT);
-- The correct choice goes to position pos, the wrong ones fill the others in order
INSERT INTO Questions SELECT NULL, category, qtype, question,
  CASE pos WHEN 1 THEN answer ELSE d1 END,
  CASE pos WHEN 2 THEN answer WHEN 1 THEN d1 ELSE d2 END,
  CASE pos WHEN 3 THEN answer WHEN 4 THEN d3 ELSE d2 END,
  CASE pos WHEN 4 THEN answer ELSE d3 END,
  image, '', '', '', '', pos, chart, challenge, '1'
  FROM (SELECT *, rowid * 7 % 4 + 1 AS pos FROM Staging);

DROP VIEW Pick;
DROP VIEW Fact;
DROP TABLE Staging;
DROP TABLE Cand;
DROP TABLE Country;
DROP TABLE Region;
VACUUM;
