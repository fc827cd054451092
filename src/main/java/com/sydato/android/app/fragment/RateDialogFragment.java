/*
 * Extends the yes/no dialog with a star bar. The constructor stores the starting rating and the
 * optional average in the arguments, onViewCreated reads them back into the views, and
 * getStarRating reads the bar while it exists and otherwise the rating the constructor stored.
 */
package com.sydato.android.app.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sydato.android.R;
import com.sydato.android.model.Ratings;

import java.util.Locale;

/**
 * Asks for a star rating (1 to 5), starting at the user's current rating, and shows the overall
 * average when there is one. The listener reads the chosen stars from {@link #getStarRating()}.
 */
public class RateDialogFragment extends YesNoDialogFragment {

    private static final String ARG_RATING = "ARG_RATING";
    private static final String ARG_AVERAGE = "ARG_AVERAGE";

    private RatingBar ratingBar;
    private int starRating;

    /**
     * When the system rebuilds the fragment it uses this constructor and then restores the saved
     * arguments, which is why the values travel in the arguments and not only in starRating.
     */
    public RateDialogFragment() {
        this(0, null);
    }

    public RateDialogFragment(int currentRating, @Nullable Ratings totalRating) {
        starRating = currentRating;
        Bundle args = new Bundle();
        args.putInt(ARG_RATING, currentRating);
        if (totalRating != null) {
            args.putFloat(ARG_AVERAGE, totalRating.getAverageRating());
        }
        setArguments(args);
    }

    public int getStarRating() {
        // The bar's float is rounded, so 3.5 stars gives 4; before the view exists, the
        // constructor's rating is returned.
        return ratingBar != null ? Math.round(ratingBar.getRating()) : starRating;
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_rate;
    }

    @Override
    public int getTitle() {
        return R.string.RATE_THIS;
    }

    @Override
    public int getPositiveText() {
        return R.string.SUBMIT;
    }

    @Override
    public int getNegativeText() {
        return R.string.CANCEL;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = requireArguments();
        ratingBar = view.findViewById(R.id.rate_stars);
        ratingBar.setRating(args.getInt(ARG_RATING));

        TextView average = view.findViewById(R.id.rate_average);
        // containsKey tells a missing average apart from a real 0.0, which would otherwise show as
        // "0.0".
        if (args.containsKey(ARG_AVERAGE)) {
            // Formatted to one decimal in the device's locale, so 3.67 shows as "3.7" (or "3,7").
            average.setText(getString(R.string.AVERAGE_RATING, String.format(Locale.getDefault(), "%.1f", args.getFloat(ARG_AVERAGE))));
        } else {
            average.setVisibility(View.GONE);
        }
    }
}
