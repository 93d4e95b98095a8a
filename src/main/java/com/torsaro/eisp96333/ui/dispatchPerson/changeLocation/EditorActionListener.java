/*
 * Adapts the text view's editor-action callback to the activity's package-private onEditorAction
 * and returns its result unchanged.
 */
package com.torsaro.eisp96333.ui.dispatchPerson.changeLocation;

import android.view.KeyEvent;
import android.widget.TextView;

final class EditorActionListener implements TextView.OnEditorActionListener {
  private final ChangeLocationActivity object;

  private EditorActionListener(ChangeLocationActivity object) {
    this.object = object;
  }

  @Override
  public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
    // The returned flag decides whether the action counts as handled; the activity always returns
    // false.
    return object.onEditorAction(textView, actionId, event);
  }

  /** Create event handler that calls a method on a {@link ChangeLocationActivity}. */
  public static TextView.OnEditorActionListener of(ChangeLocationActivity object) {
    return new EditorActionListener(object);
  }
}
