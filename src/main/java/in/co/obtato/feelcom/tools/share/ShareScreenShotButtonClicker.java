/*
 * Click listener that shares a screenshot of the view given to its constructor, not of the clicked
 * view, by handing that view to a new FeelComImageFunctions on each click.
 */
package in.co.obtato.feelcom.tools.share;

import android.view.View;

import in.co.obtato.feelcom.mainframe.MainActivity;
import in.co.obtato.feelcom.support.image.FeelComImageFunctions;

public class ShareScreenShotButtonClicker implements View.OnClickListener {

    private View view;
    private MainActivity activity;

    public ShareScreenShotButtonClicker(MainActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        FeelComImageFunctions imageFunctions = new FeelComImageFunctions(activity);
        imageFunctions.shareScreenShot(view);
    }
}
