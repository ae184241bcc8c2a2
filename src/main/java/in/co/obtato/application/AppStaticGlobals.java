/*
 * Holds the app's fixed settings: display names, links, database file names, table names, fragment
 * class names and remote message keys. It also holds mutable static fields that fragments use to
 * share navigation and selection state. One fragment writes these fields before loading another by
 * class name. For example, the bend-shape grid sets shapeCode, currentDeepLink and entryPoint,
 * then loads the length calculator. Nothing here synchronizes or resets the mutable fields, so a
 * value stays until some code overwrites it.
 */
package in.co.obtato.application;

@SuppressWarnings("ALL")
public class AppStaticGlobals {

    /**
     * These are compile-time constants, so Java copies them into every class that uses them;
     * changing one means recompiling those classes, not just this one.
     */
    public static final String appName="Civil Engineering",
            defaultSubject="Civil Engineering Android App",
            dictionaryTitle="Civil Engineering Terms",
            twitterUrl="No twitter account", twitterID="00",
            facebookPageUrl="https://www.facebook.com/examplepage/",
            facebookGroupUrl="https://www.facebook.com/groups/000000000000000/",
            blogUrl="https://www.appsite.example", dynamicLinkDomain="your-prefix.app.goo.gl";

    /**
     * currentPackageName further down starts out equal to freePackageName, so code comparing the
     * two sees the free build until currentPackageName is reassigned.
     */
    public static final String freePackageName="in.co.obtato.civilengineering.free",
            paidPackageName="in.co.obtato.civilengineering.paid",
            unitsConverterDBName="feelcom_units.sqlite",
            commonDB="feelcom_common_07.sqlite",
            steelSectionsDB="feelcom_steel_sections_07.sqlite",
            tasksDBName="feelcom_tasks.sqlite",
            photoGalleryLocation="https://www.appsite.example/images/gallery/",
            articlesLocation="https://www.appsite.example/amp/",
            articlesThumbLocation="https://www.appsite.example/images/thumbs/",
            chatFirebaseReference="Civil Engineering/QuickChat",
            chatViewTitle="Civil Chat",
            tipOfTheDayAPI="https://www.appsite.example/api/tips/civilapp_tip_of_the_day.php",
            emailAPI="https://www.appsite.example/api/email/app_feedback_email.php",
            tablesAPI="https://www.appsite.example/api/getdatabasetable.php",
            articlesDatabaseAPIUrl="https://www.appsite.example/api/getdatabasetable.php";

    public static final String TAG="MainActivity", defaultArticlesCategory="Welding";

    //Main Menu Names
    public static final String nptelVideoMenuName="NPTEL Lectures", videoMenuName="Civil Eng. Videos",
            dictionaryMenu="Civil Eng. Terms", photosMenuName="Photo Gallery",
            symbolsMenuName="Civil Eng. Symbols", articlesMenuName="Online Articles",
            blogMenuName="The Civil Eng. Blog", shortcutsMenuName="Software Shortcuts",
            calculatorsMenuName="Civil Engg. Calculators", qaMenuName="Civil Eng. QA",
            chatMenuName="Civil Eng. Chat", tasksMenuName="Civil Eng. TODO",
            mcqMenuName="Civil Eng. MCQs", standardsMenuName="Standards Lists";

    /**
     * Only names are kept here; each is a plain String that callers pass wherever a table name is
     * needed.
     */
    public static final String mainMenuTable="civilapp_main_menu", youtubeTableName="civilapp_youtube",
            nptelTableName="civilapp_nptel", checklistsTable="civilapp_checklists",
            dictionaryTable="civilapp_dictionary", photosTableName="civilapp_photos",
            symbolsTableName="civilapp_symbols", articlesCategoryTableName="feelcom_articles_categories",
            articlesTableName="civilapp_articles", shortcutsTableName="civilapp_shortcuts",
            qaTableName="civilapp_qa", appMCQTable="civilapp_mcqs", appContentsTable="civilapp_contents",
            standardsTableName="civilapp_standards", steelSectionsTypeListTable="civilapp_steel_tables";

    /**
     * Fully qualified names, in the same form the grid fragment hands to loadFragmentByName; that
     * fragment also copies mainFragmentClass into parentFragmentClass as its back-navigation
     * parent.
     */
    public static final String mainFragmentClass="in.co.obtato.feelcom.mainframe.FeelComICICIFragment",
            titlesFragmentClass="in.co.obtato.feelcom.mainframe.FeelComTitlesFragment",
            simpleTitlesFragmentClass="in.co.obtato.feelcom.mainframe.FeelComSimpleTitlesFragment";

    /**
     * Being static final booleans, these act as build switches: branches testing them are fixed
     * when the using classes are compiled.
     */
    public static final boolean hasDrawer=true, showToolbarTitle=true, hasArticlesCategories=true;

    public static final String remoteMessageKey="ceapp_message",
            remoteMessageLinkKey="ceapp_link",
            remoteMessageClickableKey="ceapp_clickable",
            remoteMessagePaidViewableKey="ceapp_paid_viewable",
            remoteMessageFreeViewableKey="ceapp_free_viewable";

    /**
     * Fields given no initializer here, such as searchTerm or webviewTitle, start as null, so
     * readers must cope with null until some screen assigns them. currentFragmentClass starts with
     * the same value as mainFragmentClass, and the grid fragment overwrites it with its own
     * canonical name.
     */
    public static String searchTerm, currentTableName="mytable", firebaseCustomDataOperation,
            firebaseCustomDataFilter, firebaseCustomDataTitle, firebaseCustomDataImage,
            firebaseCustomDataDetails, commentSubject, emailString, currentSteelSectionTableName="Eurocode_ASB",
            symbolToSearch,currentColumnNamesArray="mytable",
            afterLoginFragment = "in.co.obtato.feelcom.modules.chat.FeelComMainQuickChatFragment",
            currentFragmentClass="in.co.obtato.feelcom.mainframe.FeelComICICIFragment",
            parentFragmentClass="none", currentFilter="", targetClass="", currentHeaderImage= "image",
            currentDimensionHeaderImage="",currentSteelSectionType="", webviewTitle, localWebPage,
            internetWebPage, entryPoint="", currentCategory="", currentMenu="", gridAndDrawerItemClass="",
            HTMLString;

    /**
     * Initializers run in textual order, so latestVersion reads currentVersion after it is already
     * set: both start at 7. previousVersion and notifiedVersion get the int default 0.
     */
    public static int currentVersion=7, previousVersion, backpressCount=0, youtubeVideosSelectionIndex=0,
            nptelVideosFirstVisibleIndex=0, articlesCategoryListIndex=0, articlesCategoryListFirstVisibleIndex=0,
            articlesListFirstVisibleIndex=0, articlesListIndex=0, notifiedVersion, nptelVideosSelectionIndex,
            simpleTitlesFirstVisibleIndex=0, simpleTitlesIndex=0, mainTitlesFirstVisibleIndex=0, updateTableCount=0, mainTitlesIndex=0,
            latestVersion= AppStaticGlobals.currentVersion, qaCategoryListIndex=0, qaCategoryListFirstVisibleIndex=0,
            shortcutCategoryListIndex=0,youtubeVideosFirstVisibleIndex=0, shortcutCategoryListFirstVisibleIndex=0,
            mcqCategoryListIndex=0, mcqCategoryListFirstVisibleIndex=0, shapeCodeIndex=0, currentSteelSelectionIndex=0,
            currentSelectionIndex=0;

    /**
     * All flags start false and are never set here; they change only when other code assigns them.
     */
    public static boolean updateAvailable=false, fromSymbolSearch=false, startedFromNotification=false,
            backPressLocked=false, messageClickable=false, messagePaidViewable=false, subjectSet=false,
            messageFreeViewable=false;

    /**
     * Exactly 26 single-letter strings, A through Z in order, so currentAlphabet's default "A" is
     * the entry at index 0.
     */
    public static final String[] alphabets={"A","B","C","D","E","F","G","H","I","J","K","L","M","N","O","P","Q","R","S","T","U",
            "V","W","X","Y","Z"};
    public static String fullDeepLink="https://www.appsite.example/";

    /**
     * The grid fragment sets currentDeepLink to a path such as "rebar-bend-shape-code-23" when
     * shape code 23 is tapped. currentProStatus starts as "no", and remoteMessage and messageLink
     * start with text used until reassigned.
     */
    public static String currentDeepLink="/",currentSteelSectionDesignation, currentSteelSectionRecordID,
            currentPackageName="in.co.obtato.civilengineering.free", currentSubject, recordIDofTheDay="",
            currentType="", currentDynamicLink, textToShare = "Civil Engineering app", currentProStatus="no", remoteMessage="Welcome to Civil Engineering App, Please provide your feedback/suggestions using feedback form.",
            messageLink="https://www.appsite.example", currentTitle="", checklistMenuName="Civil Eng. Checklists",
            currentSteelSectionsTableColumnsArray="",currentSteelSectionsStandard="European Steel Standards";

    /**
     * The grid fragment replaces shapeCode with the tapped code taken from its list, such as "23",
     * right before loading the length calculator.
     */
    public static String shapeCode="sc23", currentAlphabet = "A";

}
