/*
 * Shows a remote tip page in a WebView with a loading progress bar and a share button.
 * onCreateView inflates the layout, records the fragment class and the deep-link name in shared
 * static globals, hands the web view to the hosting activity and starts the load. The inner chrome
 * client then forwards each progress update to setValue, which moves the bar.
 */
package in.co.obtato.feelcom.content.tip;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import in.co.obtato.application.AppStaticGlobals;
import in.co.obtato.application.R;
import in.co.obtato.feelcom.mainframe.MainActivity;
import in.co.obtato.feelcom.tools.share.ShareTipOfDayButtonClicker;

public class FeelComTipOfTheDay extends Fragment {

    public MainActivity activity;
    View fragmentView;
    ProgressBar progress;
    WebView webview;
    ImageButton shareButton;

    public FeelComTipOfTheDay() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout
        fragmentView = inflater.inflate(R.layout.webview_internet_layout, container, false);
        // The cast requires the host to be MainActivity; any other host throws ClassCastException
        // here.
        activity = (MainActivity) getActivity();

        AppStaticGlobals.currentFragmentClass = getClass().getCanonicalName();
        activity.toolbar.setTitle(AppStaticGlobals.currentMenu);

        AppStaticGlobals.currentDeepLink = "tip-of-the-day";

        progress = fragmentView.findViewById(R.id.progressBar);
        progress.setMax(100);

        webview = fragmentView.findViewById(R.id.webview);
        activity.webview = webview; // the activity keeps a reference to the current web view

        webview.setWebChromeClient(new FeelComTipOfTheDay.MyWebViewClient());
        // An empty WebViewClient makes links tapped in the page load inside this WebView rather
        // than in a separate browser.
        webview.setWebViewClient(new WebViewClient() {
        });

        webview.loadUrl("https://www.tips-host.example/api/tips/civilapp_tip_of_the_day.php");
        // loadUrl returns at once, so this reset to 0 happens before any progress callback
        // arrives.
        progress.setProgress(0);

        shareButton = fragmentView.findViewById(R.id.shareButton);
        shareButton.setOnClickListener(new ShareTipOfDayButtonClicker(activity, webview));

        return fragmentView;
    }

    /**
     * The chrome client passes values from 0 to 100, which matches the maximum set on the bar.
     */
    public void setValue(int progress) {
        this.progress.setProgress(progress);
    }

    private class MyWebViewClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Reaches the enclosing fragment's bar; WebView delivers these callbacks on the UI
            // thread.
            FeelComTipOfTheDay.this.setValue(newProgress);
            super.onProgressChanged(view, newProgress);
        }
    }
}
