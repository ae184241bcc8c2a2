/*
 * Reads the Firebase Dynamic Link carried by the activity's launch intent, strips the site prefix
 * to leave a slug, and routes the slug to a screen. A few substring patterns open fixed fragments
 * directly after setting the shared AppStaticGlobals fields they need; any other slug starts the
 * database lookup chain in AsyncLoadDeepLinkData. deepLinkToTitle separately turns a hyphenated
 * slug into title case text.
 */
package in.co.obtato.feelcom.support.deeplinks;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

import in.co.obtato.application.AppStaticGlobals;
import in.co.obtato.feelcom.mainframe.MainActivity;
import in.co.obtato.feelcom.support.fragment.FeelComFragmentFunctions;

public class FCDeepLinkFunctions {
    private MainActivity activity;

    public FCDeepLinkFunctions(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Listeners are registered with the activity, so the Tasks API removes them when that activity
     * stops.
     */
    public void handleDynamicLink() {
        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(activity.getIntent())
                .addOnSuccessListener(activity, new OnSuccessListener<PendingDynamicLinkData>() {
                    @Override
                    public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
                        // Null means the intent carried no dynamic link, and then nothing is
                        // opened.
                        if (pendingDynamicLinkData != null) {
                            FeelComFragmentFunctions fragmentFunctions;
                            AppStaticGlobals.currentType = "type";
                            AppStaticGlobals.currentDeepLink = pendingDynamicLinkData.getLink().toString();
                            // Leaves only the slug, so for a link ending in
                            // "rebar-bend-shape-code-21" the slug is "rebar-bend-shape-code-21".
                            AppStaticGlobals.currentDeepLink = AppStaticGlobals.currentDeepLink.replace("https://www.deeplink-host.example/", "");

                            // Checks run in this order using contains, so the first pattern found
                            // anywhere in the slug wins; here "rebar-bend-shape-code-21" gives
                            // shapeCode "21".
                            if (AppStaticGlobals.currentDeepLink.contains("rebar-bend-shape-code-")) {
                                AppStaticGlobals.shapeCode = AppStaticGlobals.currentDeepLink.replace("rebar-bend-shape-code-", "");
                                fragmentFunctions = new FeelComFragmentFunctions(activity);
                                fragmentFunctions.loadFragmentByName("in.co.obtato.application.calculators.BendShapeLengthCalculator");
                            } else {
                                if (AppStaticGlobals.currentDeepLink.contains("civil-engineering-dictionary-terms-")) {
                                    // The remainder is upper-cased as the dictionary letter, so
                                    // "civil-engineering-dictionary-terms-b" selects "B".
                                    AppStaticGlobals.currentAlphabet = AppStaticGlobals.currentDeepLink.replace("civil-engineering-dictionary-terms-", "").toUpperCase();
                                    fragmentFunctions = new FeelComFragmentFunctions(activity);
                                    fragmentFunctions.loadFragmentByName("in.co.obtato.feelcom.content.dictionary.DictionaryTermsList");
                                } else {
                                    // Each of the three steel standards sets its display name and
                                    // opens the same type list fragment.
                                    if (AppStaticGlobals.currentDeepLink.contains("indian-steel-sections")) {
                                        AppStaticGlobals.currentSteelSectionsStandard = "Indian Steel Sections";
                                        fragmentFunctions = new FeelComFragmentFunctions(activity);
                                        fragmentFunctions.loadFragmentByName("in.co.obtato.application.dimensions.SteelSectionsTypeListFragment");
                                    } else {
                                        if (AppStaticGlobals.currentDeepLink.contains("european-steel-sections")) {
                                            AppStaticGlobals.currentSteelSectionsStandard = "European Steel Sections";
                                            fragmentFunctions = new FeelComFragmentFunctions(activity);
                                            fragmentFunctions.loadFragmentByName("in.co.obtato.application.dimensions.SteelSectionsTypeListFragment");
                                        } else {
                                            if (AppStaticGlobals.currentDeepLink.contains("american-steel-sections")) {
                                                AppStaticGlobals.currentSteelSectionsStandard = "American Steel Sections";
                                                fragmentFunctions = new FeelComFragmentFunctions(activity);
                                                fragmentFunctions.loadFragmentByName("in.co.obtato.application.dimensions.SteelSectionsTypeListFragment");
                                            } else {
                                                if (AppStaticGlobals.currentDeepLink.contains("units-converter")) {
                                                    fragmentFunctions = new FeelComFragmentFunctions(activity);
                                                    fragmentFunctions.loadFragmentByName("in.co.obtato.feelcom.tools.calculator.FeelComUnitsConverter");
                                                } else {
                                                    // Every other slug is resolved from the local
                                                    // databases; the task reads the currentDeepLink set
                                                    // above.
                                                    AsyncLoadDeepLinkData asyncLoadDeepLinkData = new AsyncLoadDeepLinkData();
                                                    asyncLoadDeepLinkData.execute(activity);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                })
                .addOnFailureListener(activity, new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // A failed lookup is ignored and no screen is opened.
                        return;
                    }
                });
    }

    /**
     * Replaces hyphens with spaces, then title-cases the first character of each word and
     * lower-cases the rest; "steel-BEAM-sizes" becomes "Steel Beam Sizes". Null input returns
     * null.
     */
    public static String deepLinkToTitle(String input) {
        if (input == null)
            return null;
        char[] titleChars = input.replaceAll("-", " ").toCharArray();
        // True while at the start of a word; starting true capitalises the first non-space
        // character, and repeated spaces are skipped until the next letter.
        boolean found = true;
        for (int i = 0; i < titleChars.length; i++) {
            if (found) {
                if (!Character.isWhitespace(titleChars[i])) {
                    titleChars[i] = Character.toTitleCase(titleChars[i]);
                    found = false;
                }
            } else {
                if(Character.isWhitespace(titleChars[i])) {
                    found = true;
                } else {
                    titleChars[i] = Character.toLowerCase(titleChars[i]);
                }
            }
        }
        return String.valueOf(titleChars);
    }
}
