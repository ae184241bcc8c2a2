/*
 * Gives typed access to the root LinearLayout, the abbreviations ListView and the FCOvalEditView
 * search box of fc_abbreviations_layout. Each inflate overload funnels into bind, which finds the
 * list first and then the search box under the root, and only then builds the binding. Any view
 * that is absent stops the lookup and ends in a NullPointerException naming its id.
 */
package in.co.obtato.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.co.obtato.application.R;
import in.co.obtato.common.fcviews.FCOvalEditView;

/**
 * Binds fc_abbreviations_layout: the search box above the list of abbreviations.
 */
public final class FcAbbreviationsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView abbreviationsListview;

  @NonNull
  public final FCOvalEditView searchView;

  /**
   * Private; bind is the only path in, so both fields are checked non-null first.
   */
  private FcAbbreviationsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ListView abbreviationsListview, @NonNull FCOvalEditView searchView) {
    this.rootView = rootView;
    this.abbreviationsListview = abbreviationsListview;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcAbbreviationsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated detached, with parent used only for layout params, and added afterwards
   * when attachToParent is true; in that case a null parent makes addView throw
   * NullPointerException.
   */
  @NonNull
  public static FcAbbreviationsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fc_abbreviations_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcAbbreviationsLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, list then search box, and id keeps the current one, so a break
    // here reports the first view that is missing, e.g. R.id.search_view when only the list is
    // found.
    missingId: {
      id = R.id.abbreviations_listview;
      ListView abbreviationsListview = ViewBindings.findChildViewById(rootView, id);
      if (abbreviationsListview == null) {
        break missingId;
      }

      id = R.id.search_view;
      FCOvalEditView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // Throws ClassCastException when the root view is not a LinearLayout.
      return new FcAbbreviationsLayoutBinding((LinearLayout) rootView, abbreviationsListview,
          searchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
