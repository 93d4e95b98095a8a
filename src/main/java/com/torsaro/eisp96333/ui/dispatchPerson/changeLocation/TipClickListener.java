package com.torsaro.eisp96333.ui.dispatchPerson.changeLocation;

import android.view.View;

/**
 * Forwards tip card clicks to the activity, which hides both cards and shows the list again.
 */
final class TipClickListener implements View.OnClickListener {
  private final ChangeLocationActivity object;

  private TipClickListener(ChangeLocationActivity object) {
    this.object = object;
  }

  @Override
  public void onClick(View p) {
    object.onTipClicked(p);
  }

  /** Create event handler that calls a method on a {@link ChangeLocationActivity}. */
  public static View.OnClickListener of(ChangeLocationActivity object) {
    return new TipClickListener(object);
  }
}
