-- ceapp_common_11.sqlite: the dictionary, MCQ quizzes, checklists and questions & answers.
-- Dictionary (home tile 'Civil Eng.\nTerms'): the terms of a letter, or all of them for the search.
CREATE TABLE civilapp_dictionary (_id INTEGER PRIMARY KEY, letter TEXT, term TEXT, definition TEXT);
INSERT INTO civilapp_dictionary VALUES
(1, 'B', 'Beam', 'A horizontal member that carries loads across a span.'),
(2, 'B', 'Bearing', 'Support that transfers load from one member to another.'),
(3, 'C', 'Column', 'A vertical member that carries compressive loads.'),
(4, 'C', 'Curing', 'Keeping fresh concrete moist while it gains strength.');

-- MCQ categories: civilapp_contents rows of the menu 'Civil Eng. MCQs' (home tile 'Civil Eng.\nMCQs');
-- filter = civilapp_mcqs.mcq_title; pro 'yes' shows the row locked with "(Buy Pro)" in the free edition.
INSERT INTO civilapp_contents (type, subject, title, detail, filter, deep_link, javaclass, icon_folder, small_icon, ext, pro) VALUES
('Civil Eng. MCQs', '', 'Concrete Basics', '2 questions', 'concrete-basics', 'mcq-concrete-basics', 'content.mcq.JCMCQQuestionsFragment', '', '', '', 'no'),
('Civil Eng. MCQs', '', 'Steel Structures', '2 questions', 'steel-structures', 'mcq-steel-structures', 'content.mcq.JCMCQQuestionsFragment', '', '', '', 'yes');

-- option: the number ('1'..'4') of the correct option; answer: its text.
CREATE TABLE civilapp_mcqs (id INTEGER PRIMARY KEY, mcq_title TEXT, question TEXT, option1 TEXT, option2 TEXT,
  option3 TEXT, option4 TEXT, answer TEXT, option TEXT);
INSERT INTO civilapp_mcqs VALUES
(1, 'concrete-basics', 'Standard cube size', '100 mm', '150 mm', '200 mm', '50 mm', '150 mm', '2'),
(2, 'concrete-basics', 'Water-cement ratio unit', 'kg', 'none', 'm', 'N', 'none', '2'),
(3, 'steel-structures', 'Yield stress of Fe 250 steel', '250 MPa', '415 MPa', '500 MPa', '150 MPa', '250 MPa', '1'),
(4, 'steel-structures', 'Modulus of elasticity of steel', '20 GPa', '100 GPa', '200 GPa', '2 GPa', '200 GPa', '3');

-- Checklists and QA: titles-list rows of the home tiles 'Civil Eng.\nChecklists' and 'Civil Eng. QA'
-- (thumbnails: assets images/<icon_folder>/<deep_link>-thumb.<ext>); filter = the rows' category.
INSERT INTO civilapp_contents (type, subject, title, detail, filter, deep_link, javaclass, icon_folder, small_icon, ext, pro) VALUES
('Civil Eng. Checklists', '', 'Concrete Pouring', 'Before and during the pour', 'concrete-pouring', 'concrete-pouring-checklist', 'content.checklist.JCCheckListFragment', 'checklists', '', 'png', 'no'),
('Civil Eng. Checklists', '', 'Brickwork', 'Masonry walls', 'brickwork', 'brickwork-checklist', 'content.checklist.JCCheckListFragment', 'checklists', '', 'png', 'no'),
('Civil Eng. QA', '', 'Soil Mechanics', 'Index properties of soils', 'soil', 'soil-mechanics-qa', 'content.qa.JCQAListFragment', 'qa', '', 'png', 'no'),
('Civil Eng. QA', '', 'Concrete Technology', 'Fresh and hardened concrete', 'concrete', 'concrete-technology-qa', 'content.qa.JCQAListFragment', 'qa', '', 'png', 'no');

-- done: '1' ticked, '0' not; the screen writes it back.
CREATE TABLE civilapp_checklists (_id INTEGER PRIMARY KEY, category TEXT, serial TEXT, checklist_entry TEXT,
  done TEXT);
INSERT INTO civilapp_checklists VALUES
(1, 'concrete-pouring', '1', 'Check formwork alignment', '0'),
(2, 'concrete-pouring', '2', 'Check cover blocks', '1'),
(3, 'brickwork', '1', 'Soak the bricks before laying', '0'),
(4, 'brickwork', '2', 'Check the wall for plumb', '0');

CREATE TABLE civilapp_qa (_id INTEGER PRIMARY KEY, category TEXT, question TEXT, answer TEXT);
INSERT INTO civilapp_qa VALUES
(1, 'soil', 'What is void ratio?', 'Volume of voids / volume of solids.'),
(2, 'soil', 'What is porosity?', 'Volume of voids / total volume.'),
(3, 'concrete', 'What is slump?', 'The fall of fresh concrete in the slump cone test, a measure of workability.'),
(4, 'concrete', 'Why is concrete cured?', 'To keep it moist so that the cement hydrates and gains strength.');
