-- ceapp_common_11.sqlite: the tools' rows. A pro row of the 'Software Shortcuts' titles list: the free edition
-- opens the buy-pro screen (JCBuyProFragment) for it, the paid edition its shortcuts page
-- (FCWebViewShortcuts: assets html/<deep_link>.html; thumbnail images/<icon_folder>/<deep_link>-thumb.<ext>).
INSERT INTO civilapp_contents (type, subject, title, detail, filter, deep_link, javaclass, icon_folder, small_icon, ext, pro) VALUES
('Software Shortcuts', 'Software Shortcuts', 'STAAD.Pro', 'Analysis and design commands', 'STAAD.Pro',
  'staad-pro-shortcuts', 'common.html.FCWebViewShortcuts', 'tools', 'NA', 'png', 'yes');
