package recommendation;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;
import com.jalvivo.bettermeditation.R;

import binding.RootBinding;

/**
 * A card of the sleep tracker screen (layout/card_recommendation, included as the two recommendation cards and the
 * no-data card): its icon, title, subtitle and how-to-track line.
 */
public final class CardRecommendationBinding implements RootBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView howToTrack;

  private CardRecommendationBinding(@NonNull MaterialCardView rootView) {
    this.rootView = rootView;
    icon = rootView.findViewById(R.id.icon);
    title = rootView.findViewById(R.id.title);
    subtitle = rootView.findViewById(R.id.subtitle);
    howToTrack = rootView.findViewById(R.id.howToTrack);
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardRecommendationBinding bind(@NonNull View rootView) {
    return new CardRecommendationBinding((MaterialCardView) rootView);
  }
}
